/*
 * Hosts the settings screens: a header list whose preferences each open a PreferenceFragmentCompat
 * sub-screen inside the R.id.settings container. onPreferenceStartFragment builds the chosen
 * fragment, pushes it on the back stack and uses the preference title as the activity title. A
 * back-stack listener restores the main title at the headers, and the title is saved and restored
 * across recreation. The static premiumEnabled flag, refreshed in onCreate, is read by the
 * difficulty screen to refuse level "4" without premium. The notification screen keeps a ringtone
 * URI in shared preferences through the system ringtone picker, while the info and rules screens
 * put formatted resource text in a preference summary.
 */
package it.telnero.sarabandarevolution.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.songdb.SongDatabaseHelper;
import it.telnero.sarabandarevolution.database.enumerations.TypeSongEnum;
import it.telnero.sarabandarevolution.utilities.GooglePlayHelper;
import it.telnero.sarabandarevolution.utilities.MyApplication;

import java.text.MessageFormat;

public class SettingsActivity extends AppCompatActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    /**
     * Static so the static nested fragments can read it; it holds the value from the latest
     * onCreate, and the difficulty listener checks it at the moment of each change.
     */
    private static boolean premiumEnabled;

    @Override
    public boolean onSupportNavigateUp() {
        // Up first closes an open sub-screen; only when nothing is left to pop does it fall
        // through to the default Up handling.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return true;
        }
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        // Instantiate the new Fragment
        final Bundle args = pref.getExtras();
        // pref.getFragment() is the fragment class name declared on the header preference; the
        // factory creates it by reflection, which needs a public no-argument constructor, as the
        // public static nested classes have.
        final Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(
                getClassLoader(),
                pref.getFragment());
        // The preference's extras bundle becomes the new fragment's arguments.
        fragment.setArguments(args);
        fragment.setTargetFragment(caller, 0);
        // Replace the existing Fragment with the new Fragment
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.settings, fragment)
                .addToBackStack(null)
                .commit();

        // This title is what onSaveInstanceState stores, so a recreated activity shows it again.
        setTitle(pref.getTitle());
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before fragments are created or restored, so the difficulty listener sees the
        // current premium status.
        premiumEnabled = ((MyApplication) getApplication()).getPremium();
        setContentView(R.layout.activity_settings);
        setTitle(R.string.title_activity_settings);
        // A recreated activity shows the sub-screen it had, with that screen's title.
        if (savedInstanceState != null) {
            setTitle(savedInstanceState.getCharSequence("Opzioni"));
        }

        // On recreation the fragment manager restores the shown fragments and back stack itself,
        // so adding the header fragment again would put a second one on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings, new SettingsActivity.HeaderFragment())
                    .commit();
        }

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // An empty back stack means no sub-screen remains and the header list is showing.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    // back at the headers, restore the activity title
                    setTitle(R.string.title_activity_settings);
                }
            }
        });

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar returns null when the theme provides no action bar.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Back pops an open sub-screen, or finishes the activity when the headers are showing.
            this.onBackPressed();
            // Handled here, so onSupportNavigateUp does not go back once more.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save current activity title
        super.onSaveInstanceState(outState);
        // The title is stored under this key, and onCreate reads it back.
        outState.putCharSequence("Opzioni", getTitle());
    }


    /**
     * This fragment shows the preference headers.
     */
    public static class HeaderFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.pref_headers, rootKey);
        }
    }


    /**
     * This fragment shows general preferences only.
     */
    public static class GeneralPreferenceFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.pref_general, rootKey);
        }
    }

    /**
     * This fragment shows notification preferences only.
     */
    public static class NotificationPreferenceFragment extends PreferenceFragmentCompat {

        private String getRingtoneUri() {
            final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
            final Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Falls back to the default notification sound's URI when nothing is stored, while a
            // stored value is a URI string or "" for silent.
            return sharedPref.getString("pref_notifications_new_message_ringtone", defaultSoundUri.toString());
        }

        /**
         * An empty stored value shows the silent label; otherwise the summary is the ringtone's
         * title, or is cleared to null when RingtoneManager cannot resolve the URI.
         */
        private void updateRingtoneSummary() {
            final Preference ringtonePref = findPreference("pref_notifications_new_message_ringtone");
            if (ringtonePref != null) {
                final String ringtoneUri = getRingtoneUri();
                if (TextUtils.isEmpty(ringtoneUri)) {
                    ringtonePref.setSummary(R.string.pref_ringtone_silent);
                } else {
                    // Get RingtoneManager Ringtone object using already obtained
                    // URI of selected ringtone
                    final Ringtone ringtone = RingtoneManager.getRingtone(
                            ringtonePref.getContext(), Uri.parse(ringtoneUri));

                    String name = null;
                    if (ringtone != null) {
                        // Get name to be displayed for the selected ringtone
                        name = ringtone.getTitle(ringtonePref.getContext());
                    }
                    // Display the name of selected ringtone in the summary text of the preference
                    ringtonePref.setSummary(name);
                }
            }
        }

        private void saveRingtone(String uri) {
            SharedPreferences.Editor sharedPrefEdit = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
            sharedPrefEdit.putString("pref_notifications_new_message_ringtone", uri);
            // apply updates the in-memory preferences at once and writes to disk later, so
            // updateRingtoneSummary on the next line already reads the new value.
            sharedPrefEdit.apply();
            updateRingtoneSummary();
        }

        /**
         * Matched in onActivityResult to recognize the picker's reply.
         */
        private static final int REQUEST_CODE_ALERT_RINGTONE = 1;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.pref_notifications, rootKey);
            updateRingtoneSummary();
        }

        @Override
        public boolean onPreferenceTreeClick(Preference preference) {
            // Only the ringtone preference is intercepted to open the system picker; every other
            // click gets the default handling.
            if (preference.getKey().equals("pref_notifications_new_message_ringtone")) {
                final Intent pickIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);

                pickIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                // The picker lists both a Default entry and a Silent entry, with Default meaning
                // the system notification sound.
                pickIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                pickIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
                pickIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI);
                // Currently selected ringtone
                final String existingValue = getRingtoneUri();
                Uri existingUri;
                if (existingValue != null) {
                    // An empty stored string is the silent choice, passed as a null existing URI
                    // so the picker marks Silent as selected.
                    if (existingValue.length() == 0) {
                        // Silent <empty string>
                        existingUri = null;
                    } else {
                        existingUri = Uri.parse(existingValue);
                    }
                } else {
                    // No ringtone has been selected, set to the default
                    existingUri = Settings.System.DEFAULT_NOTIFICATION_URI;
                }
                pickIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existingUri);
                // Started from the fragment so the reply reaches this fragment's onActivityResult
                // with the same request code.
                startActivityForResult(pickIntent, REQUEST_CODE_ALERT_RINGTONE);
                return true;
            } else {
                return super.onPreferenceTreeClick(preference);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only the request code and non-null data are checked. A null picked URI, as the
            // picker returns for Silent, is saved as the empty string, the value getRingtoneUri
            // and updateRingtoneSummary treat as silent.
            if ((requestCode == REQUEST_CODE_ALERT_RINGTONE) && (data != null)) {
                // URI of the selected ringtone
                Uri currentTone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                String newValue;
                if (currentTone != null) {
                    newValue = currentTone.toString();
                } else {
                    newValue = "";
                }
                saveRingtone(newValue);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * This fragment shows difficulty preferences only.
     */
    public static class DifficultyPreferenceFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.pref_difficulty, rootKey);

            // The highest difficulty level is reserved for premium users
            final ListPreference listPreference = (ListPreference) findPreference("pref_difficulty_level");
            if (listPreference != null) {

                listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        // newValue is the chosen entry value as a string; returning false rejects
                        // the change, so the stored level stays as it was, and the dialog tells
                        // the user why.
                        if (((String) newValue).equals("4")) {
                            if (!premiumEnabled) {
                                GooglePlayHelper.showWarningDialog(preference.getContext(), preference.getContext().getResources().getString(R.string.info_premium_dialog_get_premium_difficult_level));
                                return false;
                            }
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * This fragment shows the app information.
     */
    public static class InfoPreferenceFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.pref_info, rootKey);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The preference list is built by super.onCreateView, so findPreference below can
            // locate the info preference.
            View rootView = super.onCreateView(inflater, container, savedInstanceState);

            SongDatabaseHelper dbHelper = new SongDatabaseHelper(getActivity());
            String infoAppInfo;
            String versionName = "";
            PackageInfo pInfo;

            try {
                pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                // If the package lookup fails, versionName stays the empty string and the text is
                // still built.
                versionName = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Arguments fill placeholders {0} to {7} of the resource string in order: the version
            // name, then seven song counts from the database helper, each asked with a song type
            // value and a second number.
            infoAppInfo = MessageFormat.format(getString(R.string.info_app_info),
                    versionName,
                    dbHelper.countSongs(TypeSongEnum.ALL.getValue(), 0),
                    dbHelper.countSongs(TypeSongEnum.ITALIAN.getValue(), 0),
                    dbHelper.countSongs(TypeSongEnum.FOREIGN.getValue(), 0),
                    dbHelper.countSongs(TypeSongEnum.ALL.getValue(), 2000),
                    dbHelper.countSongs(TypeSongEnum.ALL.getValue(), 1990),
                    dbHelper.countSongs(TypeSongEnum.ALL.getValue(), 1980),
                    dbHelper.countSongs(TypeSongEnum.ALL.getValue(), 1));

            // The helper is closed as soon as the counts are taken, before any view work.
            dbHelper.close();

            // The summary is plain text, so line-break tags become newlines and bold and closing
            // link tags are dropped.
            infoAppInfo = infoAppInfo.replace("<br>", "\n").replace("<b>", "").replace("</b>", "").replace("</a>", "");

            final EditTextPreference infoPref = findPreference("pref_info");
            infoPref.setSummary(infoAppInfo);
            return rootView;
        }
    }

    /**
     * This fragment shows the game rules.
     */
    public static class HowToPreferenceFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.pref_howto, rootKey);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = super.onCreateView(inflater, container, savedInstanceState);

            // The five numbers fill placeholders {0} to {4} of the rules text in order.
            String infoRulesDesc = MessageFormat.format(getString(R.string.info_rules_desc),
                    90,
                    6,
                    1,
                    2,
                    12);

            // Same plain-text conversion as on the info screen, here without removing the closing
            // link tag.
            infoRulesDesc = infoRulesDesc.replace("<br>", "\n").replace("<b>", "").replace("</b>", "");

            final EditTextPreference howToPref = findPreference("pref_howto");
            howToPref.setSummary(infoRulesDesc);
            return rootView;
        }
    }
}
