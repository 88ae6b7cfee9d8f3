/*
 * Tests the settings screen opened from the main menu and the info and rules dialogs opened from
 * the action bar. Header rows are tapped by their shown title, and each sub-screen is identified
 * by a preference key it contains and by the activity title. The expected info text is rebuilt by
 * counting rows of the app's own songs.db by type and year, so the same string can be checked in
 * the Info preference and in the info dialog. The difficulty and ringtone tests check what lands
 * in the default shared preferences and the summaries shown afterwards.
 */
package it.telnero.sarabandarevolution.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings, and the info and rules dialogs from the action bar. */
public class SettingsTest extends HostTest {
    /** The device's media store, holding one notification sound whatever its id. */
    public static class MediaStore extends ContentProvider {
        /**
         * Returning true reports the provider as started, so Robolectric can register it under its
         * authority.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{uri.getLastPathSegment(), "Chime"});
            return cursor;
        }
        /**
         * Writes and type lookups do nothing, because the tests only read from this provider.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The settings screen as the main menu's options item opens it. */
    private static SettingsActivity openSettings() {
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.action_option);
        // Clicking the menu item only records the started intent. Building the activity from that
        // same intent and calling setup() runs its create, start and resume steps with whatever
        // extras the menu sent.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return settings;
    }

    /** Taps the row titled title on the screen shown, and returns the screen shown then. */
    private static PreferenceFragmentCompat tap(SettingsActivity settings, String title) {
        // The fragment is looked up in the R.id.settings container on each call, because tapping a
        // header replaces the fragment held there.
        RecyclerView list = ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings)).getListView();
        // Only rows currently laid out as RecyclerView children are scanned. If the title is not
        // among them, nothing is clicked and the current screen is returned unchanged.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(android.R.id.title);
            // Rows without an android.R.id.title view are skipped. Matching is on the exact whole
            // text, and every row that matches gets clicked.
            if (text != null && text.getText().toString().equals(title)) list.getChildAt(i).performClick();
        }
        idle();
        // The container is queried again after idling, since the click may have swapped in a
        // sub-screen fragment.
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /** The app info text, with the songs counted from the song table by type and year. */
    private static String expectedInfo(Context context) throws Exception {
        int all = 0, italian = 0, foreign = 0, from2000 = 0, nineties = 0, eighties = 0, older = 0;
        // The same songs.db the app uses is opened read-only, so the expected counts follow
        // whatever the table holds at test time.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("songs.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor songs = db.rawQuery("SELECT id_typeSong, year FROM songs_tb", null)) {
            while (songs.moveToNext()) {
                int year = songs.getInt(1);
                all++;
                // Only type 1 and type 2 are counted here, so a song of any other type adds to all
                // alone, and italian + foreign can be less than all.
                if (songs.getInt(0) == 1) italian++;
                if (songs.getInt(0) == 2) foreign++;
                // The else-if chain puts each song in exactly one band, so the four bands always
                // sum to all. For example, 2000 goes to from2000, 1999 to nineties, 1980 to
                // eighties and 1979 to older.
                if (year >= 2000) from2000++;
                else if (year >= 1990) nineties++;
                else if (year >= 1980) eighties++;
                else older++;
            }
        }
        db.close();
        // The version comes from the installed package info, so the expectation tracks the build
        // under test.
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        // The whole string is compared with assertEquals, so every label, line break and blank
        // line must match the app's text exactly.
        return "Version " + version + "\n\nSongs: " + all + "\nItalian: " + italian + "\nForeign: " + foreign
                + "\nFrom 2000: " + from2000 + "\n1990s: " + nineties + "\n1980s: " + eighties + "\nBefore 1980: " + older;
    }

    /**
     * Only substrings are checked, in any order. The full text is passed as the failure message so
     * a mismatch shows what was actually displayed.
     */
    private static void assertRules(String rules) {
        for (String number : new String[]{"in 90 seconds", "among 6 answers", "adds 1 s", "takes 2 s", "answer 12 songs"}) {
            assertTrue(rules, rules.contains(number));
        }
    }

    @Test
    public void everySettingsScreenOpensFromTheHeaders() throws Exception {
        SettingsActivity settings = openSettings();
        assertEquals("Settings", settings.getTitle().toString());

        // After each sub-screen, onSupportNavigateUp plus idle returns to the header list, which
        // must be showing for the next tap to find its row.
        assertTrue(tap(settings, "General").findPreference("pref_game_type") != null);
        assertEquals("General", settings.getTitle().toString());
        settings.onSupportNavigateUp();
        idle();
        assertEquals("Settings", settings.getTitle().toString());
        assertTrue(tap(settings, "Notifications").findPreference("pref_notifications_new_message_ringtone") != null);
        settings.onSupportNavigateUp();
        idle();
        assertTrue(tap(settings, "Difficulty").findPreference("pref_difficulty_level") != null);
        settings.onSupportNavigateUp();
        idle();
        // The info text sits in the pref_info summary and must equal the counts read straight from
        // the database.
        String info = tap(settings, "Info").findPreference("pref_info").getSummary().toString();
        assertEquals(expectedInfo(settings), info);
        assertEquals("Info", settings.getTitle().toString());
        settings.onSupportNavigateUp();
        idle();
        assertRules(tap(settings, "How to play").findPreference("pref_howto").getSummary().toString());
        assertEquals("How to play", settings.getTitle().toString());
    }

    @Test
    public void veryHardIsRefusedToAPlayerWithoutPremium() {
        SettingsActivity settings = openSettings();
        PreferenceFragmentCompat difficulty = tap(settings, "Difficulty");

        // Hard is picked first and then Very hard. The list dialog is reopened for each pick,
        // since a click in it closes it.
        for (String level : new String[]{"Hard", "Very hard"}) {
            tap(settings, "Difficulty level");
            // This tag is the one androidx preference fragments use for the dialog of a list
            // preference.
            DialogFragment choice = (DialogFragment) difficulty.getParentFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
            ListView levels = ((androidx.appcompat.app.AlertDialog) choice.getDialog()).getListView();
            for (int i = 0; i < levels.getCount(); i++) {
                // The position is passed as the item id too. Only the row whose text equals the
                // level is clicked.
                if (levels.getItemAtPosition(i).toString().equals(level)) levels.performItemClick(levels.getChildAt(i), i, i);
            }
            idle();
        }

        // The latest alert dialog is the warning raised by the Very hard pick, the last one made.
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(settings.getString(R.string.info_premium_dialog_get_premium_difficult_level), shadowOf(warning).getMessage().toString());
        // The refused pick leaves the stored value at "3", whose summary stays "Hard", so Very
        // hard was never saved.
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(settings).getString("pref_difficulty_level", null));
        assertEquals("Hard", difficulty.findPreference("pref_difficulty_level").getSummary().toString());
    }

    @Test
    public void aPickedRingtoneIsStoredAndShown() {
        Robolectric.setupContentProvider(MediaStore.class, "media");
        SettingsActivity settings = openSettings();
        PreferenceFragmentCompat notifications = tap(settings, "Notifications");
        // The last segment "7" becomes the first value of the provider's row, and the title
        // resolves to "Chime".
        Uri chime = Uri.parse("content://media/internal/audio/media/7");

        tap(settings, "Ringtone");
        // The ringtone row starts the system picker for a result instead of showing an inline
        // dialog.
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // Nothing chosen yet: the picker opens on the default notification sound
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
        // The picker's answer is delivered back to the settings activity as an OK result carrying
        // the picked uri.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, chime));
        idle();
        // The uri is stored as its string form.
        assertEquals(chime.toString(), PreferenceManager.getDefaultSharedPreferences(settings).getString("pref_notifications_new_message_ringtone", null));
        assertEquals("Chime", notifications.findPreference("pref_notifications_new_message_ringtone").getSummary().toString());

        // The picker opens on the stored tone; picking silent stores an empty value
        tap(settings, "Ringtone");
        picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The second picker opens on the uri just stored, not on the default notification sound.
        assertEquals(chime, picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
        // The (Uri) cast is needed because a bare null would be ambiguous among the putExtra
        // overloads. A null picked uri means silent.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, (Uri) null));
        idle();
        // Silent is stored as an empty string, not removed, so the null default is not returned.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(settings).getString("pref_notifications_new_message_ringtone", null));
        assertEquals(settings.getString(R.string.pref_ringtone_silent), notifications.findPreference("pref_notifications_new_message_ringtone").getSummary().toString());
    }

    @Test
    public void infoAndRulesDialogsOpenFromTheActionBar() throws Exception {
        MainActivity main = launch();

        // The info dialog is a DialogFragment added under the tag "info".
        shadowOf(main).clickMenuItem(R.id.action_info);
        idle();
        Dialog info = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("info")).getDialog();
        assertEquals(main.getString(R.string.app_name), shadowOf(info).getTitle().toString());
        String text = ((TextView) info.findViewById(R.id.textInfo)).getText().toString();
        assertEquals(expectedInfo(main), text);
        // The OK button both dismisses the dialog and removes its fragment, as the two checks
        // below confirm.
        info.findViewById(R.id.infoOkButton).performClick();
        idle();
        assertFalse(info.isShowing());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("info"));

        // The rules dialog is tagged "howTo" and reuses the textInfo view id of the info dialog.
        shadowOf(main).clickMenuItem(R.id.action_rules);
        idle();
        Dialog rules = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("howTo")).getDialog();
        assertEquals(main.getString(R.string.info_rules), shadowOf(rules).getTitle().toString());
        assertRules(((TextView) rules.findViewById(R.id.textInfo)).getText().toString());
    }
}
