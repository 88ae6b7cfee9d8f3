package it.telnero.sarabandarevolution.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.model.BookEntry;
import app.songdb.SongDatabaseHelper;

import com.facebook.AccessToken;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpsServer;

import it.telnero.sarabandarevolution.utilities.JsonHttpClient;

import gameserver.GameServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class OnlineRecordsTest extends HostTest {
    static final String SERVER = "https://www.records-host.example/SarabandaRevolution/";

    static JSONObject post(String endpoint, JSONObject body) throws Exception {
        return JsonHttpClient.postJson(SERVER + endpoint + ".php", body);
    }

    static void pref(String key, String value) {
        // commit() writes synchronously, so the value is already stored when the activity launched
        // next reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    /** Stores a record on the server; answers the row the records tabs show for it (date as dd/MM/yyyy HH:mm:ss). */
    static String record(int game, int difficulty, int songs, long points, String facebookId, String name) throws Exception {
        // The songs field is always sent as 5, while id_typeSong carries the songs-type setting.
        // The answer returns the server-assigned date_record.
        JSONObject stored = post("SetNewRecord", new JSONObject().put("id_typeGame", game).put("id_typeSong", songs)
                .put("songs", 5).put("difficulty_level", difficulty).put("points", points)
                .put("id_facebook", facebookId).put("username_facebook", name));
        // Turns the server's yyyy-MM-dd HH:mm:ss timestamp into the dd/MM/yyyy HH:mm:ss form the
        // tab displays, so the expected text matches the screen exactly.
        String date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(stored.getString("date_record")));
        // The position is left off here because rows() puts it first; tests compare against "1 " +
        // this string.
        return points + " " + name + " " + date;
    }

    /** The records screen opened from the main menu, on the given tab (0 personal, 1 friends, 2 world). */
    static View recordsTab(int tab) {
        // Every call launches a new MainActivity, so a test can reopen the tab after changing the
        // sign-in or the preferences and see the new state.
        MainActivity main = launch();
        main.findViewById(R.id.buttonRecords).performClick();
        // open() asserts that the click started RecordsActivity, then builds it from that same
        // intent.
        RecordsActivity records = open(RecordsActivity.class, main);
        ((TabLayout) records.findViewById(R.id.sliding_tabs)).getTabAt(tab).select();
        // Runs what the tab selection and its load posted to the main looper, so the returned view
        // already shows the loaded rows.
        idle();
        // fragments is indexed like the tabs, so the same number picks the fragment of the
        // selected tab.
        return records.fragments.get(tab).getView();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Each row as "position points user date". */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Reads the child views the ListView has laid out, not the adapter, so only rows actually
        // created on screen are compared.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.textViewRecordPosition) + " " + text(row, R.id.textViewPoints) + " "
                    + text(row, R.id.textViewUserName) + " " + text(row, R.id.textViewDateRecord));
        }
        return rows;
    }

    @Test
    public void worldTabListsTheServersTopRecordsOfTheSettings() throws Exception {
        // These settings mean game type 2, difficulty 3 and songs type 1; record() takes its
        // arguments in the order game, difficulty, songs.
        pref("pref_game_type", "2");
        pref("pref_difficulty_level", "3");
        pref("pref_songs_type", "1");
        String anna = record(2, 3, 1, 12000, "fb-anna", "Anna");
        String bruno = record(2, 3, 1, 30000, "fb-bruno", "Bruno");
        record(3, 2, 1, 90000, "fb-carla", "Carla");   // same values, other order of game, difficulty, songs
        record(2, 1, 3, 80000, "fb-dario", "Dario");
        record(1, 3, 1, 70000, "fb-elena", "Elena");

        ListView list = recordsTab(2).findViewById(R.id.listWorldRecordView);

        // Only Anna and Bruno match all three settings, ranked by points: Bruno's 30000 before
        // Anna's 12000. The higher scores stored under other settings are left out.
        assertEquals(Arrays.asList("1 " + bruno, "2 " + anna), rows(list));
    }

    @Test
    public void friendsTabWithoutSessionOffersTheLogin() {
        View tab = recordsTab(1);
        // HostTest clears the AccessToken, so the tab offers the login button, shows the
        // noFacebookAvailable title and sets no adapter.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.authButton).getVisibility());
        assertEquals(tab.getContext().getString(R.string.noFacebookAvailable), text(tab, R.id.recordViewTitle));
        assertNull(((ListView) tab.findViewById(R.id.listFriendsRecordView)).getAdapter());

        // Signed in but Facebook not allowed: neither login nor records
        AccessToken.setCurrentAccessToken(new AccessToken());
        // The stored id alone is not enough: with allow_facebook false, the list stays without an
        // adapter.
        pref("id_facebook", "fb-me");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("allow_facebook", false).commit();
        // A fresh launch makes the tab read the new token and preferences.
        tab = recordsTab(1);
        assertEquals(View.GONE, tab.findViewById(R.id.authButton).getVisibility());
        assertNull(((ListView) tab.findViewById(R.id.listFriendsRecordView)).getAdapter());
    }

    @Test
    public void friendsTabWithSessionListsTheFriendsRecords() throws Exception {
        // What an earlier login stored: the user's id and the friends' ids
        pref("id_facebook", "fb-me");
        // friends_facebook holds the friends' ids as a JSON array string.
        pref("friends_facebook", new JSONArray().put("fb-anna").put("fb-bruno").toString());
        String me = record(1, 2, 3, 15000, "fb-me", "Me");
        String anna = record(1, 2, 3, 22000, "fb-anna", "Anna");
        // Stranger's 40000 is left out because that id is not in friends_facebook. Anna's 50000
        // record below is at difficulty 3 rather than 2, so it is left out too.
        record(1, 2, 3, 40000, "fb-stranger", "Stranger");
        String bruno = record(1, 2, 3, 9000, "fb-bruno", "Bruno");
        record(1, 3, 3, 50000, "fb-anna", "Anna");
        AccessToken.setCurrentAccessToken(new AccessToken());

        View tab = recordsTab(1);

        assertEquals(View.GONE, tab.findViewById(R.id.authButton).getVisibility());
        assertEquals(tab.getContext().getString(R.string.friendsRecordViewTitle), text(tab, R.id.recordViewTitle));
        ListView list = tab.findViewById(R.id.listFriendsRecordView);
        // The user's own record is ranked among the friends' records: 22000, 15000 and 9000 give
        // Anna, Me, Bruno.
        assertEquals(Arrays.asList("1 " + anna, "2 " + me, "3 " + bruno), rows(list));
        // The second row is the user's, so its picture view carries the stored id fb-me.
        assertEquals("fb-me", ((ProfilePictureView) list.getChildAt(1).findViewById(R.id.facebookProfilePicture)).getProfileId());
    }

    /** Plays a classic game from the main menu: right answers, each after 11 s (2 × 1000 points), then the time runs out. */
    static void playRightAnswers(int answers) {
        MainActivity main = launch();
        main.findViewById(R.id.buttonPlay).performClick();
        GuessSongActivity game = open(GuessSongActivity.class, main);
        for (int i = 0; i < answers; i++) {
            // idleFor moves the paused main looper's clock forward and runs everything due in that
            // span, so the song has played 11 s when the answer is clicked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(11000));
            // Nothing on screen names the playing song before the answer
            String title = ReflectionHelpers.<BookEntry>getField(game, "currentSong").getTitle();
            // Of the six buttons, only the one whose text equals currentSong's title is clicked.
            for (int id : new int[]{R.id.buttonSong1, R.id.buttonSong2, R.id.buttonSong3, R.id.buttonSong4, R.id.buttonSong5, R.id.buttonSong6}) {
                Button button = game.findViewById(id);
                if (button.getText().toString().equals(title)) button.performClick();
            }
        }
        // The final 92 s without an answer lets the time run out, so the end-of-game handling has
        // run by the time the helper returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(92000));
    }

    /** The points and exported flag of each local record, oldest first. */
    static List<String> localRecords() {
        SongDatabaseHelper db = new SongDatabaseHelper(RuntimeEnvironment.getApplication());
        List<String> rows = new ArrayList<>();
        // Rows are sorted by id_record. An exported value of 1 appends " exported"; any other
        // value leaves only the points.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT points, exported FROM records_tb ORDER BY id_record", null)) {
            while (c.moveToNext()) rows.add(c.getLong(0) + (c.getInt(1) == 1 ? " exported" : ""));
        }
        db.close();
        return rows;
    }

    static JSONArray worldTop() throws Exception {
        // The three query parameters select the settings that the uploaded classic-game records
        // are expected under; "records" is the server's top list for them.
        return JsonHttpClient.fetchJson(SERVER + "GetTopRecords.php?par1=1&par2=2&par3=3").getJSONArray("records");
    }

    @Test
    public void aNewLocalTopIsUploadedAndMarkedExported() throws Exception {
        pref("id_facebook", "fb-me");
        pref("username_facebook", "Me Myself");

        playRightAnswers(2);

        // Two right answers make 4000 points, the first local record, so it is uploaded and then
        // flagged exported.
        assertEquals(Arrays.asList("4000 exported"), localRecords());
        JSONArray top = worldTop();
        assertEquals(1, top.length());
        assertEquals(4000, top.getJSONObject(0).getLong("points"));
        assertEquals("fb-me", top.getJSONObject(0).getString("id_facebook"));
        assertEquals("Me Myself", top.getJSONObject(0).getString("username"));
        assertEquals(2, top.getJSONObject(0).getInt("songs"));

        // Below the local top: it stays here
        playRightAnswers(1);

        // 2000 is below the local best of 4000, so it is stored unexported and the server still
        // holds a single record.
        assertEquals(Arrays.asList("4000 exported", "2000"), localRecords());
        assertEquals(1, worldTop().length());
    }

    @Test
    public void aRecordTheServerNeverGotStaysUnexported() {
        pref("id_facebook", "fb-me");
        pref("username_facebook", "Me Myself");
        // The server is down; the next test starts it again
        ReflectionHelpers.<HttpsServer>getStaticField(GameServer.class, "server").stop(0);
        ReflectionHelpers.setStaticField(GameServer.class, "server", null);

        playRightAnswers(2);

        // The 4000 record keeps exported at 0 because the upload never reached the server.
        assertEquals(Arrays.asList("4000"), localRecords());
    }

    @Test
    public void withoutFacebookIdTheUserIsToldAndNothingIsSent() throws Exception {
        // No id_facebook preference is stored, so the game ends with the noFacebookAvailable
        // toast, keeps the 2000 record unexported and leaves the server's top list empty.
        playRightAnswers(1);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.uploadRecord_noFacebookAvailable), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("2000"), localRecords());
        assertEquals(0, worldTop().length());
    }
}
