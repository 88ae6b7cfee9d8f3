/*
 * Shows the world top-records list for the game type, difficulty and song type stored in the
 * default shared preferences, with a banner ad below it. onCreateView reads the three settings,
 * builds the request URL into recordsUrl, fills the two title views and calls loadRecords.
 * loadRecords starts WorldRecordsTask only when a connection is available. The task fetches JSON
 * on a pool thread, then on the main thread turns the "records" array into rows for a
 * SimpleAdapter on the list view. The ad view's pause, resume and destroy follow the fragment's
 * own lifecycle callbacks.
 */
package it.telnero.sarabandarevolution.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import it.telnero.sarabandarevolution.utilities.ConnectionChecker;
import it.telnero.sarabandarevolution.utilities.JsonHttpClient;
import it.telnero.sarabandarevolution.utilities.LabelUtils;
import it.telnero.sarabandarevolution.utilities.MyApplication;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordsWorldFragment extends Fragment {

    private ListView listView;
    /**
     * Built in onCreateView before loadRecords runs; the task reads it from its background thread,
     * so it must be set before any task starts.
     */
    private String recordsUrl;
    private AdView adView;

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) adView.pause();
    }

    public void loadRecords() {
        // Without a connection nothing starts and the list keeps its content. The thread-pool
        // executor lets this task run alongside other AsyncTasks instead of queuing serially.
        if (ConnectionChecker.isConnected(getActivity())) {
            new WorldRecordsTask(getActivity(), listView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_records_world, container, false);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Preferences hold these numbers as strings; the defaults apply only when a key was never
        // set, and a non-numeric stored value throws NumberFormatException here.
        int difficultyLevel = Integer.parseInt(sharedPref.getString("pref_difficulty_level", "2"));
        int gameType = Integer.parseInt(sharedPref.getString("pref_game_type", "1"));
        int songsType = Integer.parseInt(sharedPref.getString("pref_songs_type", "3"));

        // The settings fill par1, par2 and par3 in that order, so game type 1, difficulty 2 and
        // songs type 3 give par1=1&par2=2&par3=3.
        recordsUrl = MessageFormat.format("https://api.example/SarabandaRevolution/GetTopRecords.php?par1={0}&par2={1}&par3={2}", gameType, difficultyLevel, songsType);

        TextView difficultyLevelTitle = rootView.findViewById(R.id.difficultyLevelTitle);
        // The resource string takes the difficulty and song-type labels as its first two
        // arguments, and the result is then parsed as HTML into styled text.
        difficultyLevelTitle.setText(Html.fromHtml(MessageFormat.format(getString(R.string.difficultyLevelViewTitle), LabelUtils.getDifficultyLabel(getActivity(), difficultyLevel), LabelUtils.getSongTypeLabel(getActivity(), songsType))));

        TextView gameTypeTitle = rootView.findViewById(R.id.typeGameTitle);
        gameTypeTitle.setText(Html.fromHtml(MessageFormat.format(getString(R.string.typeGameViewTitle), LabelUtils.getGameTypeLabel(getActivity(), gameType))));

        listView = rootView.findViewById(R.id.listWorldRecordView);

        loadRecords();

        // Banner ad, hidden for premium users
        adView = rootView.findViewById(R.id.adView);
        if (((MyApplication) getActivity().getApplication()).getPremium()) {
            adView.setVisibility(View.GONE);
        } else {
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "G");

            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            AdRequest adRequest = builder.build();

            adView.loadAd(adRequest);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) adView.destroy();
    }

    /**
     * Inner, non-static class: it reads recordsUrl and calls the enclosing fragment's getString,
     * so the fragment must still be attached when onPreExecute runs.
     */
    private class WorldRecordsTask extends AsyncTask<String, Void, JSONObject> {
        private ProgressDialog pDialog;
        Activity activity;

        private final ListView listView;

        WorldRecordsTask(Activity activity, ListView listView) {
            this.listView = listView;
            this.activity = activity;
        }

        @Override
        protected JSONObject doInBackground(String... strings) {

            JSONObject jsonObject = null;
            try {
                // Any exception, network or parsing, is swallowed and yields null, which
                // onPostExecute treats as nothing to show.
                jsonObject = JsonHttpClient.fetchJson(recordsUrl);
            } catch (Exception e) {
                // request failed, null is returned
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // A screen closed or rotated meanwhile took the dialog's window and the list along.
            // Otherwise the dialog shown in onPreExecute is dismissed before the null check; a null
            // result from a failed request just leaves the list as it was.
            if (activity.isDestroyed())
                return;
            pDialog.dismiss();

            if (result == null) {
                return;
            }
            try {
                List<Map<String, String>> data = new ArrayList<>();

                // A missing "records" key or a non-object entry throws JSONException, caught
                // below, and the list then keeps its earlier adapter.
                JSONArray records = result.getJSONArray("records");
                for (int i = 0; i < records.length(); i++) {
                    JSONObject record = records.getJSONObject(i);

                    String points = record.getString("points");

                    String userName = record.getString("username");
                    String dateRecord = record.getString("date_record");
                    // Takes characters 0-3 as year, 5-6 as month and 8-9 as day, and rebuilds them
                    // as day/month/year followed by everything from index 11 on.
                    dateRecord = dateRecord.substring(8, 10) + "/" + dateRecord.substring(5, 7) + "/" + dateRecord.substring(0, 4) + " " + dateRecord.substring(11);

                    Map<String, String> row = new HashMap<>();
                    // Rank comes from array order alone, so the server's ordering decides the
                    // ranking and the first entry is position 1.
                    row.put("position", Integer.toString(i + 1));
                    row.put("points", points);
                    row.put("userName", userName);
                    row.put("dateRecord", dateRecord);
                    data.add(row);
                }

                SimpleAdapter simpleAdapter = new SimpleAdapter(activity, data,
                        R.layout.list_world_record,
                        new String[]{"position", "points", "userName", "dateRecord"},
                        new int[]{R.id.textViewRecordPosition, R.id.textViewPoints, R.id.textViewUserName, R.id.textViewDateRecord});

                this.listView.setAdapter(simpleAdapter);
            } catch (JSONException e) {
                // json error
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request starts and dismissed in onPostExecute; being cancelable,
            // back hides it while the task keeps running.
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage(getString(R.string.worldRecordProgress));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }
    }
}
