/*
 * Robolectric tests of the challenge feature: the list's rows, icons and win/loss counts, the
 * new-challenge dialog, the premium limits, the challenge game and accepting or refusing a
 * challenge. Matches are seeded the way the app receives them: received feeds a type 1 push to
 * MyFcmListenerService, push sends any other message, and sent and played write through
 * SongDatabaseHelper. Server-side state is created with post through JsonHttpClient and checked
 * with GameServer.match. The helpers at the bottom read the screen: row populates the list and
 * finds a row by its user name, tap clicks that row, and dialog idles and then fetches the
 * fragment tagged "challenge". idle, launch and open are inherited from HostTest.
 */
package it.telnero.sarabandarevolution.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import app.model.BookEntry;
import app.songdb.SongDatabaseHelper;

import com.android.vending.billing.BillingSwitch;
import com.google.firebase.messaging.RemoteMessage;

import gameserver.GameServer;

import it.telnero.sarabandarevolution.app.fcm.MyFcmListenerService;
import it.telnero.sarabandarevolution.utilities.JsonHttpClient;

import java.text.MessageFormat;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

public class ChallengesTest extends HostTest {
    /**
     * Prefix of the intent extra keys; the tests append "IS_CHALLENGE" and "ID_MATCH" to read what
     * the list or dialog passed to the game.
     */
    static final String X = "it.telnero.sarabandarevolution.app.";

    @Test
    public void listShowsMatchesWithStatePointsAndCountsAndATapOpensTheMatchDialog() {
        // Match 1 is received and not yet played; match 2 is won 900 to 300; match 3 is lost 200
        // to 700; match 4 was sent and played, and then the type 3 push marks it refused.
        received(1, "Anna", 2, 400);
        received(2, "Bruno", 2, 300);
        played(2, 900);
        received(3, "Carla", 2, 700);
        played(3, 200);
        sent(4, "Dario", 2);
        played(4, 650);
        push("type", "3", "id_match", "4", "username_matching", "Dario");

        ChallengesListActivity list = Robolectric.buildActivity(ChallengesListActivity.class).setup().get();
        // Wins come first in the counts: match 2 is the one win and match 3 the one loss, while
        // the pending match 1 and the refused match 4 count as neither.
        assertEquals(s(R.string.challengeCounts, "1", "1"), text(list, R.id.challengeCounts));
        // The points text gives this player's score first and the opponent's second, and "?"
        // stands for a score this player has not yet made.
        assertRow(list, "Anna", R.drawable.ic_challenging, s(R.string.challenges_list_points, "?", "400"));
        assertRow(list, "Bruno", R.drawable.ic_winner, s(R.string.challenges_list_points, "900", "300"));
        assertRow(list, "Carla", R.drawable.ic_loser, s(R.string.challenges_list_points, "200", "700"));
        // A refused match shows the refused text instead of points and keeps the challenging icon.
        assertRow(list, "Dario", R.drawable.ic_challenging, s(R.string.challenges_list_refused));

        ChallengeDialog dialog = tap(list, "Bruno");
        assertEquals(s(R.string.info_challenge_win_title), title(dialog));
        assertEquals(s(R.string.info_challenge_text_winner, "Bruno"), text(dialog, R.id.challengeResult));
    }

    @Test
    public void newChallengeToARandomOrASearchedPlayerStoresTheServerMatchAndStartsTheGame() throws Exception {
        // Only two players are registered, so the random pick below has a single candidate;
        // difficulty "3" is what challenge later expects on the server's match.
        player("fb-me", "Me Myself");
        player("fb-olga", "Olga Rossi");
        signIn("3");
        // A match between two others already on the server: the app's match takes the next id.
        post("ChallengeUser", new JSONObject().put("id_facebook", "fb-ugo").put("id_facebook_matched", "fb-ivo").put("difficulty_level", 1));

        ChallengesListActivity list = Robolectric.buildActivity(ChallengesListActivity.class).setup().get();
        // button searches the whole content tree for the label, because the random-user button is
        // found by its text rather than by an id.
        button(list.findViewById(android.R.id.content), s(R.string.random_user)).performClick();
        int random = challenge(list, "Olga Rossi", "fb-olga");

        // This player is registered only after the random challenge, so it could not have been the
        // random pick.
        player("fb-bruno", "Bruno Bianchi");
        list = Robolectric.buildActivity(ChallengesListActivity.class).setup().get();
        list.findViewById(R.id.buttonSearchUsers).performClick();
        // The search screen is built from the intent that the list actually started, which keeps
        // the real navigation path.
        UsersListActivity users = Robolectric.buildActivity(UsersListActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        EditText search = users.findViewById(R.id.SearchText);
        search.setText("bru");
        // The search action sends the query "bru"; idle lets the reply arrive before the results
        // list is read.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        ListView found = users.findViewById(R.id.listUsersView);
        // populateItems turns the adapter's rows into child views so that item 0, the one search
        // hit, can be clicked.
        shadowOf(found).populateItems();
        shadowOf(found).performItemClick(0);
        int searched = challenge(users, "Bruno Bianchi", "fb-bruno");

        // A fresh list reads the stored matches again; each row's id has to equal the id its game
        // was started with, which ties the local store to the server's id.
        list = Robolectric.buildActivity(ChallengesListActivity.class).setup().get();
        assertEquals(Integer.toString(random), text(row(list, "Olga Rossi"), R.id.textViewIdChallenge));
        assertEquals(Integer.toString(searched), text(row(list, "Bruno Bianchi"), R.id.textViewIdChallenge));
    }

    /** Challenges from the open new-challenge dialog; returns the match id that the started game got. */
    private static int challenge(FragmentActivity screen, String name, String facebookId) throws Exception {
        // dialog idles first, so the fragment transaction that shows the dialog has been committed
        // before the lookup by tag.
        ChallengeDialog dialog = dialog(screen);
        assertEquals(s(R.string.info_challenge_new_challenge_title), title(dialog));
        assertEquals(s(R.string.info_challenge_text_challenge, name), text(dialog, R.id.challengeResult));
        // The first button confirms the challenge; idle lets the server call finish and the game
        // activity start before the started intent is read.
        dialog.requireView().findViewById(R.id.buttonChallenge1).performClick();
        idle();
        Intent game = shadowOf(screen).getNextStartedActivity();
        assertEquals(GuessSongActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getBooleanExtra(X + "IS_CHALLENGE", false));
        // A missing extra yields 0, which would not match the match posted for this challenge.
        int id = game.getIntExtra(X + "ID_MATCH", 0);
        JSONObject onServer = GameServer.match(id);
        assertEquals("fb-me", onServer.getString("id_facebook"));
        assertEquals(facebookId, onServer.getString("id_facebook_matched"));
        // The level is fixed at 3, so this helper fits only after signIn("3").
        assertEquals(3, onServer.getInt("difficulty_level"));
        return id;
    }

    @Test
    public void veryHardOrTwoMatchesTodayGiveANonPremiumPlayerThePremiumOfferInsteadOfTheServer() throws Exception {
        player("fb-me", "Me Myself");
        player("fb-olga", "Olga Rossi");
        signIn("4");
        assertOffer(challengeRandomPlayer(), s(R.string.info_premium_dialog_get_premium_difficult_level));
        // No match has been posted yet in this test, so the first accepted challenge would be
        // stored as match 1.
        assertNull(GameServer.match(1));

        // One match today (a received challenge counts): the challenge reaches the server.
        signIn("2");
        received(50, "Ugo", 1, 100);
        assertNotNull(shadowOf(challengeRandomPlayer()).getNextStartedActivity());
        assertNotNull(GameServer.match(1));

        // Two today: the daily offer, and very hard's offer over it.
        assertOffer(challengeRandomPlayer(), s(R.string.info_premium_dialog_get_premium_description, 2));
        signIn("4");
        assertOffer(challengeRandomPlayer(), s(R.string.info_premium_dialog_get_premium_difficult_level));
        assertNull(GameServer.match(2));

        // A premium player has neither limit: premium bought before the app starts, which restores it.
        BillingSwitch.own("premium_account");
        launch();
        assertNotNull(shadowOf(challengeRandomPlayer()).getNextStartedActivity());
        // The match that premium lets through is posted at level 4, the very hard setting restored
        // by signIn("4").
        assertEquals(4, GameServer.match(2).getInt("difficulty_level"));
    }

    /**
     * Builds a fresh list, picks a random player, waits, and confirms in the dialog. It returns
     * the list so the caller can check either the started game or the premium dialog.
     */
    private static ChallengesListActivity challengeRandomPlayer() {
        ChallengesListActivity list = Robolectric.buildActivity(ChallengesListActivity.class).setup().get();
        button(list.findViewById(android.R.id.content), s(R.string.random_user)).performClick();
        idle();
        dialog(list).requireView().findViewById(R.id.buttonChallenge1).performClick();
        idle();
        return list;
    }

    private static void assertOffer(ChallengesListActivity list, String offer) {
        // The premium offer is its own fragment, tagged "premiumPurchase", separate from the
        // challenge dialog.
        DialogFragment premium = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("premiumPurchase");
        assertEquals(offer, text(premium.requireView(), R.id.getPremiumText));
        // No started activity shows that the offer replaced the game and the server call.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void challengeGameTakesTwelveAnswersAtTheMatchDifficultyThenStoresSendsAndShowsTheResult() throws Exception {
        player("fb-me", "Me Myself");
        player("fb-olga", "Olga Rossi");
        signIn("1");
        // The match is set to level 4 while the settings say level 1, so the question type below
        // shows which level the game uses; the opponent scored 1000.
        int id = challengeFromServer("fb-olga", "Olga Rossi", 4, 1000);
        ShadowMediaPlayer[] playing = new ShadowMediaPlayer[1];
        // Each new MediaPlayer overwrites playing[0], so after every answer it holds the player of
        // the song now being asked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> playing[0] = shadow);

        Intent start = new Intent(context(), GuessSongActivity.class)
                .putExtra(X + "IS_CHALLENGE", true).putExtra(X + "ID_MATCH", id);
        GuessSongActivity game = Robolectric.buildActivity(GuessSongActivity.class, start).setup().get();
        // In a challenge this field counts the answers still to give, not seconds.
        assertEquals("12", text(game, R.id.countDownSeconds));
        // The match's level (very hard, not the settings' easy): the first question asks the artist.
        assertEquals(s(R.string.authorTry), text(game, R.id.textViewTypeGuess));
        answer(game, songOf(playing[0]), songOf(playing[0]).getAuthor());
        // Only this first answer is right, so the score read here is what the server must hold at
        // the end, and the 11 wrong answers must leave it unchanged.
        long points = Long.parseLong(text(game, R.id.numSongGuessed));
        for (int answers = 1; answers < 12; answers++) {
            // The game stays open until the twelfth answer.
            assertFalse(game.isFinishing());
            answer(game, songOf(playing[0]), null);
        }
        idle();
        assertTrue(game.isFinishing());

        // The points against the opponent's 1000: sent, stored with the winner, and the list opens
        // on the result.
        assertEquals(points, GameServer.match(id).getLong("points_matched"));
        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(ChallengesListActivity.class.getName(), result.getComponent().getClassName());
        ChallengesListActivity list = Robolectric.buildActivity(ChallengesListActivity.class, result).setup().get();
        // Only a score strictly above the opponent's 1000 wins; a tie counts as a loss, as
        // winnerNeedsBothPointsAndATieLoses shows.
        boolean won = points > 1000;
        assertEquals(s(won ? R.string.info_challenge_win_title : R.string.info_challenge_lose_title), title(dialog(list)));
        assertEquals(s(R.string.challengeCounts, won ? "1" : "0", won ? "0" : "1"), text(list, R.id.challengeCounts));
    }

    /** The song that the player hears. */
    private static BookEntry songOf(ShadowMediaPlayer player) {
        // Matches the resource entry name of the player's source against each song's file; an
        // AssertionError naming the file means no song in the catalogue uses it.
        String file = context().getResources().getResourceEntryName(player.getSourceResId());
        for (BookEntry song : new SongDatabaseHelper(context()).getAllSongs()) {
            if (song.getFile().equals(file)) return song;
        }
        throw new AssertionError(file);
    }

    /** Presses the answer given, or (with null) one that is none of the song's title, artist or year. */
    private static void answer(Activity game, BookEntry song, String answer) {
        // Scans the six buttons in order and clicks the first one that fits. With null, that is a
        // button matching none of the title, artist or year, so the answer is wrong whatever was
        // asked.
        for (int id : new int[] {R.id.buttonSong1, R.id.buttonSong2, R.id.buttonSong3, R.id.buttonSong4, R.id.buttonSong5, R.id.buttonSong6}) {
            Button button = game.findViewById(id);
            String text = button.getText().toString();
            if (answer != null ? text.equals(answer)
                    : !text.equals(song.getTitle()) && !text.equals(song.getAuthor()) && !text.equals(Integer.toString(song.getYear()))) {
                button.performClick();
                return;
            }
        }
        // Reached only when no button carries the requested text.
        fail("no such answer");
    }

    @Test
    public void receivedChallengeIsAcceptedIntoTheGameOrRefusedToTheServer() throws Exception {
        player("fb-me", "Me Myself");
        signIn("2");
        // Both challenges use level 2, which is the level signIn("2") set.
        int olga = challengeFromServer("fb-olga", "Olga Rossi", 2, 15000);
        int bruno = challengeFromServer("fb-bruno", "Bruno Bianchi", 2, 8000);

        ChallengesListActivity list = Robolectric.buildActivity(ChallengesListActivity.class).setup().get();
        ChallengeDialog dialog = tap(list, "Olga Rossi");
        assertEquals(s(R.string.info_challenge_user_challenged_title), title(dialog));
        // The first button accepts, and the game starts with this match's id; the server's state
        // is not changed by accepting.
        dialog.requireView().findViewById(R.id.buttonChallenge1).performClick();
        Intent game = shadowOf(list).getNextStartedActivity();
        assertEquals(GuessSongActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getBooleanExtra(X + "IS_CHALLENGE", false));
        assertEquals(olga, game.getIntExtra(X + "ID_MATCH", 0));

        list = Robolectric.buildActivity(ChallengesListActivity.class).setup().get();
        // The second button refuses; idle lets the refusal reach the server before the row and the
        // server state are checked.
        tap(list, "Bruno Bianchi").requireView().findViewById(R.id.buttonChallenge2).performClick();
        idle();
        assertEquals(s(R.string.challenges_list_refused), text(row(list, "Bruno Bianchi"), R.id.textViewPoints));
        assertEquals("refused", GameServer.match(bruno).getString("state"));
        // The accepted match is still "waiting" on the server because only refusing changes the
        // state there.
        assertEquals("waiting", GameServer.match(olga).getString("state"));
    }

    @Test
    public void winnerNeedsBothPointsAndATieLoses() {
        // Received challenges, then the own game (which stores its points after the opponent's).
        received(1, "Anna", 2, 500);
        // Received matches: 501 against 500 wins, 500 against 500 loses, 499 against 500 loses,
        // and match 4, never played, stays challenging.
        played(1, 501);
        received(2, "Bruno", 2, 500);
        played(2, 500);
        received(3, "Carla", 2, 500);
        played(3, 499);
        received(4, "Dario", 2, 500);
        // Challenges sent and played, then the opponent's result message.
        sent(5, "Elsa", 2);
        played(5, 700);
        // Sent matches: this player's 700 against 699 wins, 700 against 700 loses, and match 7,
        // with no result message, stays challenging. The counts are 2 wins (matches 1 and 5) and 3
        // losses (2, 3 and 6).
        push("type", "2", "id_match", "5", "username_matching", "Elsa", "points_matched", "699");
        sent(6, "Fabio", 2);
        played(6, 700);
        push("type", "2", "id_match", "6", "username_matching", "Fabio", "points_matched", "700");
        sent(7, "Gina", 2);
        played(7, 700);

        ChallengesListActivity list = Robolectric.buildActivity(ChallengesListActivity.class).setup().get();
        assertEquals(s(R.string.challengeCounts, "2", "3"), text(list, R.id.challengeCounts));
        String[] names = {"Anna", "Bruno", "Carla", "Dario", "Elsa", "Fabio", "Gina"};
        int[] icons = {R.drawable.ic_winner, R.drawable.ic_loser, R.drawable.ic_loser, R.drawable.ic_challenging,
                R.drawable.ic_winner, R.drawable.ic_loser, R.drawable.ic_challenging};
        for (int i = 0; i < names.length; i++) {
            // The name is the assertion message, so a failure points at the row whose icon is
            // wrong.
            assertEquals(names[i], icons[i], icon(row(list, names[i])));
        }
    }

    @Test
    public void storedStatePicksTheDialog() {
        // Received and unplayed gives the challenged dialog; sent and played with no reply gives
        // waiting with this player's 900; 700 against 700 gives a loss; refused by this player
        // gives "me refuse"; a type 3 push gives refused by the opponent.
        received(1, "Anna", 2, 400);
        sent(2, "Bruno", 2);
        played(2, 900);
        received(3, "Carla", 2, 700);
        played(3, 700);
        // The challenger scored nothing, and this player refuses.
        received(4, "Dario", 2, 0);
        sent(5, "Elsa", 2);
        played(5, 300);
        push("type", "3", "id_match", "5", "username_matching", "Elsa");

        ChallengesListActivity list = Robolectric.buildActivity(ChallengesListActivity.class).setup().get();
        tap(list, "Dario").requireView().findViewById(R.id.buttonChallenge2).performClick();
        idle();
        String[][] expected = {
                {"Anna", s(R.string.info_challenge_user_challenged_title), s(R.string.info_challenge_text_challenged, "Anna")},
                {"Bruno", s(R.string.info_challenge_waiting_challenger_title), s(R.string.info_challenge_text_waiting, "900", "Bruno")},
                {"Carla", s(R.string.info_challenge_lose_title), s(R.string.info_challenge_text_loser, "Carla")},
                {"Dario", s(R.string.info_challenge_challenge_refused_title), s(R.string.info_challenge_text_me_refuse)},
                {"Elsa", s(R.string.info_challenge_challenge_refused_title), s(R.string.info_challenge_text_refuse, "Elsa")},
        };
        for (String[] state : expected) {
            ChallengeDialog dialog = tap(list, state[0]);
            assertEquals(state[0], state[1], title(dialog));
            assertEquals(state[0], state[2], text(dialog, R.id.challengeResult));
            // Dismissing and idling removes this dialog before the next tap, so the lookup by tag
            // finds the new dialog rather than the old one.
            dialog.dismiss();
            idle();
        }
    }

    // ---- seeding, as the app itself receives and stores matches

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    /** What the app's login stores, and the difficulty setting. */
    static void signIn(String difficulty) {
        // commit writes synchronously, so the ids and the difficulty are in place before any
        // activity reads them.
        prefs().edit().putString("id_facebook", "fb-me").putString("username_facebook", "Me Myself")
                .putString("pref_google_id", "g-me").putString("pref_difficulty_level", difficulty).commit();
    }

    static JSONObject post(String endpoint, JSONObject json) throws Exception {
        // The endpoint name selects the script, and the JSON reply is returned for callers such as
        // challengeFromServer, which read id_match from it.
        return JsonHttpClient.postJson("https://www.quizserver.example/SarabandaRevolution/" + endpoint + ".php", json);
    }

    static void player(String facebookId, String name) throws Exception {
        // The Google id is derived as "g-" plus the Facebook id, the same form that
        // challengeFromServer uses for id_google_matching.
        post("SetUserInformation", new JSONObject().put("id_google", "g-" + facebookId).put("id_facebook", facebookId)
                .put("username_facebook", name).put("id_google_version", 1));
    }

    /** Another player challenges this one and plays; the server's push message (type 1) arrives. */
    static int challengeFromServer(String facebookId, String name, int difficulty, long points) throws Exception {
        // The server assigns the match id; ChallengeFinished then records the opponent's points
        // before the local push arrives.
        int id = post("ChallengeUser", new JSONObject().put("id_facebook", facebookId).put("id_facebook_matched", "fb-me")
                .put("difficulty_level", difficulty)).getInt("id_match");
        post("ChallengeFinished", new JSONObject().put("id_match", id).put("points", points)
                .put("id_google_matching", "g-" + facebookId).put("username_matching", name));
        received(id, name, difficulty, points);
        return id;
    }

    static void push(String... data) {
        // data alternates keys and values, so it needs an even length; with an odd count, data[i +
        // 1] is out of bounds and throws ArrayIndexOutOfBoundsException.
        RemoteMessage.Builder message = new RemoteMessage.Builder("me");
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        // The message is delivered straight to a newly set up service, the same entry point that
        // real pushes reach.
        Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(message.build());
    }

    static void received(int id, String name, int difficulty, long points) {
        // The opponent's Facebook and Google ids are derived from the name with the "fb-" and "g-"
        // prefixes.
        push("type", "1", "id_match", Integer.toString(id), "id_facebook_matching", "fb-" + name,
                "username_matching", name, "id_google_matching", "g-" + name,
                "difficulty_level", Integer.toString(difficulty), "user_matching_points", Long.toString(points));
    }

    /** Stored as the new-challenge dialog stores the server's match. */
    static void sent(int id, String name, int difficulty) {
        new SongDatabaseHelper(context()).insertMatch(id, "fb-" + name, name, "g-" + name, difficulty, -1, -1);
    }

    /** Stored as the challenge game stores its points. */
    static void played(int id, long points) {
        // Sets this player's score for the match, the same update the challenge game makes.
        new SongDatabaseHelper(context()).updateMatchPoints(id, points);
    }

    // ---- reading the screen

    static String s(int id, Object... args) {
        // MessageFormat fills the {0} and {1} placeholders; numbers passed as numbers get locale
        // grouping (1000 becomes "1,000"), which is why most callers pass scores as strings.
        return MessageFormat.format(context().getString(id), args);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(DialogFragment dialog, int id) {
        return text(dialog.requireView(), id);
    }

    static String title(DialogFragment dialog) {
        // Reads the title from the shadow of the dialog window, since it is not a view in the
        // fragment's layout.
        return shadowOf(dialog.requireDialog()).getTitle().toString();
    }

    static int icon(View row) {
        // Returns the resource id the icon was created from, so it can be compared with R.drawable
        // ids.
        return shadowOf(((ImageView) row.findViewById(R.id.winLoseIcon)).getDrawable()).getCreatedFromResId();
    }

    static Button button(View view, String text) {
        // A depth-first search that returns the first Button whose text equals the label, or null;
        // callers click the result directly.
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return (Button) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static ChallengeDialog dialog(FragmentActivity activity) {
        // Idling first commits pending fragment transactions; the cast expects the "challenge"
        // fragment to be a ChallengeDialog.
        idle();
        return (ChallengeDialog) activity.getSupportFragmentManager().findFragmentByTag("challenge");
    }

    static View row(ChallengesListActivity list, String name) {
        ListView view = list.findViewById(R.id.listChallengeView);
        // populateItems creates the row views, so the list's children can be searched by their
        // user name text.
        shadowOf(view).populateItems();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (text(view.getChildAt(i), R.id.textViewUserName).equals(name)) return view.getChildAt(i);
        }
        throw new AssertionError("no row for " + name);
    }

    static void assertRow(ChallengesListActivity list, String name, int icon, String points) {
        View row = row(list, name);
        assertEquals(name, icon, icon(row));
        assertEquals(name, points, text(row, R.id.textViewPoints));
    }

    static ChallengeDialog tap(ChallengesListActivity list, String name) {
        ListView view = list.findViewById(R.id.listChallengeView);
        // The child index is used as the adapter position, which holds because the populated list
        // starts at its first item.
        shadowOf(view).performItemClick(view.indexOfChild(row(list, name)));
        return dialog(list);
    }
}
