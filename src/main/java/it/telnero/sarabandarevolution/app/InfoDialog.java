/*
 * Shows a modal information box whose title and HTML text depend on the number passed to
 * newInstance: 1 gives a warning, 2 the app version with song counts, 3 the game rules. onCreate
 * reads the number back from the arguments, onCreateView calls prepareContent to fill in the title
 * and text, and the OK button dismisses the dialog.
 */
package it.telnero.sarabandarevolution.app;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.songdb.SongDatabaseHelper;

import it.telnero.sarabandarevolution.database.enumerations.TypeSongEnum;

import java.text.MessageFormat;

public class InfoDialog extends DialogFragment {

    String infoText;
    int infoType;

    /**
     * Passes the kind through fragment arguments, so it is restored when the fragment is
     * recreated.
     */
    static InfoDialog newInstance(int num) {
        InfoDialog f = new InfoDialog();
        Bundle args = new Bundle();
        args.putInt("num", num);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onStart(){
        super.onStart();
        // android.R.id.title may be absent from the dialog's layout, hence the null check before
        // centring.
        TextView title = (TextView)requireDialog().findViewById(android.R.id.title);
        if(title!=null)
            title.setGravity(Gravity.CENTER);
    }

    /**
     * When creating, retrieve this instance's number from its arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infoType = getArguments().getInt("num");
    }

    /**
     * Inflates the info layout and shows the text chosen by the instance number.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_info, container, false);
        // Must run before setText, since it is what fills infoText.
        prepareContent();
        TextView infoTextView = rootView.findViewById(R.id.textInfo);
        // The strings carry HTML markup, which fromHtml renders.
        infoTextView.setText(Html.fromHtml(infoText));

        Button okButton = rootView.findViewById(R.id.infoOkButton);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InfoDialog.this.requireDialog().dismiss();
            }
        });
        return rootView;
    }

    /**
     * Sets the dialog title and infoText for the kind; any other number sets neither.
     */
    private void prepareContent() {
        switch (infoType) {
            case 1:
                requireDialog().setTitle(getString(R.string.info_warning));
                infoText = getString(R.string.info_warning_desc);
                break;
            case 2:
                requireDialog().setTitle(getString(R.string.app_name));
                // A short-lived helper, closed right after the counts.
                SongDatabaseHelper dbHelper = new SongDatabaseHelper(getActivity());
                String versionName = "";
                // Falls back to an empty version string if the package lookup fails.
                try {
                    versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Counts all, Italian and foreign songs, then from 2000 on, the 1990s, the 1980s,
                // and with the filter value 1 the songs before 1980, as info_app_info labels them.
                infoText = MessageFormat.format(getString(R.string.info_app_info), versionName, dbHelper.countSongs(TypeSongEnum.ALL.getValue(), 0), dbHelper.countSongs(TypeSongEnum.ITALIAN.getValue(), 0), dbHelper.countSongs(TypeSongEnum.FOREIGN.getValue(), 0), dbHelper.countSongs(TypeSongEnum.ALL.getValue(), 2000), dbHelper.countSongs(TypeSongEnum.ALL.getValue(), 1990), dbHelper.countSongs(TypeSongEnum.ALL.getValue(), 1980), dbHelper.countSongs(TypeSongEnum.ALL.getValue(), 1));
                dbHelper.close();
                break;
            case 3:
                requireDialog().setTitle(getString(R.string.info_rules));
                // The window pans so the rules text is not hidden by the keyboard.
                requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                // These numbers match the rules coded in GuessSongActivity: 90 s base time, six
                // answers, +1 s and -2 s timer changes, and twelve challenge songs. Both places
                // must change together.
                infoText = MessageFormat.format(getString(R.string.info_rules_desc), 90, 6, 1, 2, 12);
                break;
        }
    }
}
