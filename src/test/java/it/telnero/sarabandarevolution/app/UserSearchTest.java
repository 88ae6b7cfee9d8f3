/*
 * Tests player search and FCM token registration against the server reached through
 * OnlineRecordsTest.post, whose pref and text helpers set preferences and read row text. Players
 * are registered with SetUserInformation first. The UI then goes from the main screen through the
 * challenges list to the users list, where the keyboard's search action runs the query. The token
 * test calls the service directly and polls the server, because the upload runs on another thread.
 */
package it.telnero.sarabandarevolution.app;

import static it.telnero.sarabandarevolution.app.OnlineRecordsTest.post;
import static it.telnero.sarabandarevolution.app.OnlineRecordsTest.pref;
import static it.telnero.sarabandarevolution.app.OnlineRecordsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.facebook.login.widget.ProfilePictureView;

import it.telnero.sarabandarevolution.app.fcm.MyFcmListenerService;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class UserSearchTest extends HostTest {

    /**
     * Each call registers one player on the server with a Google id, a Facebook id and a display
     * name.
     */
    static void register(String googleId, String facebookId, String name) throws Exception {
        post("SetUserInformation", new JSONObject().put("id_google", googleId).put("id_facebook", facebookId)
                .put("username_facebook", name).put("id_google_version", 1));
    }

    /**
     * Setting the text alone does not search. Sending IME_ACTION_SEARCH, as the keyboard's search
     * key does, starts it.
     */
    static void search(UsersListActivity screen, String text) {
        EditText field = screen.findViewById(R.id.SearchText);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void searchListsTheMatchingPlayersAndATapOffersTheChallenge() throws Exception {
        pref("id_facebook", "fb-me");
        // "Annalisa Me" also contains "ann", yet the expected rows leave it out, since it belongs
        // to the searching player fb-me.
        register("g-me", "fb-me", "Annalisa Me");
        register("g-anna", "fb-anna", "Anna Rossi");
        register("g-bruno", "fb-bruno", "Bruno Verdi");
        register("g-mari", "fb-mari", "Marianna Bianchi");
        // Anna beats Bruno
        int match = post("ChallengeUser", new JSONObject().put("id_facebook", "fb-anna").put("id_facebook_matched", "fb-bruno")
                .put("difficulty_level", 2)).getInt("id_match");
        // Anna finishes with 5000 points and Bruno then accepts with 3000. That one match gives
        // Anna's row the counts "1" and "0".
        post("ChallengeFinished", new JSONObject().put("id_match", match).put("points", 5000).put("id_google_matching", "g-anna").put("username_matching", "Anna Rossi"));
        post("ChallengeAccepted", new JSONObject().put("id_match", match).put("points", 3000).put("id_google_matching", "g-bruno").put("username_matching", "Bruno Verdi"));

        MainActivity main = launch();
        main.findViewById(R.id.buttonChallenges).performClick();
        ChallengesListActivity challenges = open(ChallengesListActivity.class, main);
        challenges.findViewById(R.id.buttonSearchUsers).performClick();
        UsersListActivity screen = open(UsersListActivity.class, challenges);
        ListView list = screen.findViewById(R.id.listUsersView);

        // One character: nothing is asked
        search(screen, "a");
        // With a one-character query no dialog appears and the list keeps no adapter, so no
        // request was made.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(list.getAdapter());

        // Mixed case still matches "Anna Rossi" and "Marianna Bianchi". "Bruno Verdi" has no "ann"
        // and is left out.
        search(screen, "aNN");
        List<String> rows = new ArrayList<>();
        // Only the laid-out child rows are read, which is enough for the two results.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.textViewUserName) + " / " + text(list.getChildAt(i), R.id.textViewNumChallenges));
        }
        String counts = screen.getString(R.string.numChallenges);
        assertEquals(Arrays.asList("Anna Rossi / " + MessageFormat.format(counts, "1", "0"),
                "Marianna Bianchi / " + MessageFormat.format(counts, "0", "0")), rows);

        // Row 1 is Marianna, the second result. Tapping it shows a ChallengeDialog under the tag
        // "challenge".
        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
        idle();
        ChallengeDialog dialog = (ChallengeDialog) screen.getSupportFragmentManager().findFragmentByTag("challenge");
        View view = dialog.getView();
        assertEquals(MessageFormat.format(screen.getString(R.string.info_challenge_text_challenge), "Marianna Bianchi"),
                ((TextView) view.findViewById(R.id.challengeResult)).getText().toString());
        // The profile picture is keyed by the player's Facebook id.
        assertEquals("fb-mari", ((ProfilePictureView) view.findViewById(R.id.facebookProfilePicture)).getProfileId());
    }

    /** The registered players, as the server lists them to someone else: "google id / facebook id". */
    static List<String> tokenPlayers() throws Exception {
        // The search is made as "fb-other", an id never registered, so the player under test,
        // fb-token, is not the searcher and appears in the list.
        JSONArray users = post("SearchUsers", new JSONObject().put("id_facebook", "fb-other")).getJSONArray("users");
        List<String> found = new ArrayList<>();
        for (int i = 0; i < users.length(); i++)
            found.add(users.getJSONObject(i).getString("id_google") + " / " + users.getJSONObject(i).getString("id_facebook"));
        return found;
    }

    @Test
    public void aNewTokenIsStoredAndSent() throws Exception {
        // What a login stored
        pref("id_facebook", "fb-token");
        pref("username_facebook", "Token Tester");
        // The service is created directly, with no incoming message, so its token callback can be
        // called by hand.
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();

        // The token is written to pref_google_id at once, before the upload that follows on
        // another thread.
        service.onNewToken("token-1");
        assertEquals("token-1", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("pref_google_id", ""));
        // Sent from a thread of its own
        for (int i = 0; i < 100 && tokenPlayers().isEmpty(); i++) Thread.sleep(50);
        assertEquals(Arrays.asList("token-1 / fb-token"), tokenPlayers());

        // A refreshed token replaces it, here and on the server
        service.onNewToken("token-2");
        assertEquals("token-2", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("pref_google_id", ""));
        // The same Facebook id now carries token-2. The list must equal that single entry, so the
        // row is replaced rather than added.
        for (int i = 0; i < 100 && !tokenPlayers().equals(Arrays.asList("token-2 / fb-token")); i++) Thread.sleep(50);
        assertEquals(Arrays.asList("token-2 / fb-token"), tokenPlayers());
    }
}
