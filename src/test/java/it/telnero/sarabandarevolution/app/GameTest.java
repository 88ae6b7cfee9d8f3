/*
 * Robolectric tests of the song-guessing game: scoring by speed, difficulty and streaks, the
 * countdown, survival mode, the very hard question rotation and the song filters. Each test sets
 * preferences, starts the game through play (main menu, then Play) or through an intent, moves the
 * main looper's clock with pass, and answers with answer, which reads the current song from the
 * game's private field. Results are checked in the game's text fields and on the records screen
 * that the finished game opens. The frame delay is set to zero before every test, so clicks do not
 * move the clock and the time-based scores stay exact.
 */
package it.telnero.sarabandarevolution.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.model.BookEntry;
import app.songdb.SongDatabaseHelper;

import com.android.vending.billing.BillingSwitch;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

public class GameTest extends HostTest {
    /**
     * The six answer buttons, in the order that answer and the rotation test scan them.
     */
    static final int[] BUTTONS = {R.id.buttonSong1, R.id.buttonSong2, R.id.buttonSong3, R.id.buttonSong4, R.id.buttonSong5, R.id.buttonSong6};

    /** Views that change during an answer schedule a frame, which moves the host's clock on by the frame delay. */
    @Before
    public void setUpClock() {
        noFrameDelay();
    }

    static void noFrameDelay() {
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
    }

    static void setting(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    /**
     * Presses Play on the main menu (after it restored the purchases) and opens the game it starts;
     * a premium player bought the premium account on this device before.
     */
    static GuessSongActivity play(boolean premium) {
        // Ownership is recorded before launch, so the main menu finds the purchase when it
        // restores purchases.
        if (premium) BillingSwitch.own("premium_account");
        MainActivity main = launch();
        main.findViewById(R.id.buttonPlay).performClick();
        return open(GuessSongActivity.class, main);
    }

    static void pass(long millis) {
        // idleFor moves the clock forward and runs every task that falls due, which includes the
        // game's countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void press(Activity a, String label) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** The playing song; nothing on screen names it before the answer, so it is read from the game's private field. */
    static BookEntry song(GuessSongActivity game) {
        return ReflectionHelpers.getField(game, "currentSong");
    }

    /** Presses the button holding the playing song's value for the question shown (right) or another one. */
    static void answer(GuessSongActivity game, boolean right) {
        String asked = text(game, R.id.textViewTypeGuess);
        // The question label decides which attribute is correct: the artist, the year, or
        // otherwise the title.
        String value = asked.equals(game.getString(R.string.authorTry)) ? song(game).getAuthor()
                : asked.equals(game.getString(R.string.yearTry)) ? Integer.toString(song(game).getYear()) : song(game).getTitle();
        for (int id : BUTTONS) {
            Button button = game.findViewById(id);
            // equals(value) == right clicks the matching button for a right answer and the first
            // non-matching button for a wrong one.
            if (button.getText().toString().equals(value) == right) {
                button.performClick();
                return;
            }
        }
        fail("no button for " + value);
    }

    /** The personal tab's score line of the records screen that the finished game opened. */
    static String personalScore(Activity game) {
        RecordsActivity records = open(RecordsActivity.class, game);
        // Tab 0 of the records screen is the personal tab.
        return ((TextView) records.fragments.get(0).getView().findViewById(R.id.pointsResult)).getText().toString();
    }

    @Test
    public void classicGameRunsOutOfTimeOnTheRecordsWithItsScore() {
        GuessSongActivity game = play(false);
        // A non-premium game shows the ad view.
        assertEquals(View.VISIBLE, game.findViewById(R.id.adView).getVisibility());
        pass(12000);
        answer(game, true);                 // after 10 s: flat 2 × 1000
        pass(1500);
        BookEntry song = song(game);
        answer(game, true);                 // 20000 - 1500 × 2
        // After a right answer, the song line reveals title, artist and year.
        assertEquals(song.getTitle() + " - " + song.getAuthor() + " (" + song.getYear() + ")", text(game, R.id.textViewSongTry));
        pass(500);
        answer(game, false);
        // 2000 + 17000 = 19000; the wrong answer adds nothing.
        assertEquals("19000", text(game, R.id.numSongGuessed));
        // The clock stays at 90 s in total (two right answers add 1 s each and the wrong one takes
        // 2 s), so 90 s more is sure to end it.
        pass(90000);
        assertEquals(game.getString(R.string.time_end), text(game, R.id.countDownSeconds));
        // No ad is served, so the game goes straight to the records
        assertEquals("Your score: 19000 New record!", personalScore(game));
    }

    @Test
    public void songsWhoseAudioCannotBeOpenedAreStillAsked() {
        // A provider that returns null gives no data source any media info, so no song's audio can
        // be opened.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> null);
        GuessSongActivity game = play(false);
        pass(12000);
        answer(game, true);
        pass(12000);
        answer(game, true);
        // Both answers come more than 10 s after their song started, so each earns the flat 2 ×
        // 1000: 4000 in total.
        assertEquals("4000", text(game, R.id.numSongGuessed));
    }

    @Test
    public void pointsFollowSpeedDifficultyAndRightAnswersInARow() {
        setting("pref_difficulty_level", "3");
        GuessSongActivity game = play(false);
        int[] delays = {11000, 1000, 4000, 500, 100, 100, 100, 100, 100, 100};
        boolean[] right = {true, true, true, false, true, true, true, true, true, true};
        // 3 × 1000 after 10 s; 30000 - ms × 3; +30000 on the 3rd in a row, +30000 × 2 on the 6th
        long[] points = {3000, 30000, 78000, 78000, 107700, 137400, 197100, 226800, 256500, 346200};
        for (int i = 0; i < delays.length; i++) {
            // At level 3 every question asks for the title.
            assertEquals(game.getString(R.string.songTry), text(game, R.id.textViewTypeGuess));
            // The wrong fourth answer restarts the run, so the tenth answer is the sixth in a row:
            // 29700 + 60000 lifts 256500 to 346200.
            pass(delays[i]);
            answer(game, right[i]);
            assertEquals(Long.toString(points[i]), text(game, R.id.numSongGuessed));
            if (i == 2) assertEquals("3 in a row: +30000 points", text(game, R.id.bonusSongGuessed));
        }
        assertEquals("6 in a row: +60000 points", text(game, R.id.bonusSongGuessed));
        assertEquals(View.VISIBLE, game.findViewById(R.id.bonusSongGuessed).getVisibility());
    }

    @Test
    public void rightAnswersAddOneSecondAndWrongOnesTakeTwo() {
        GuessSongActivity game = play(false);
        // The start time anchors the countdown check below against the clock moved by pass.
        long start = SystemClock.uptimeMillis();
        boolean[] answers = {true, true, false, false, false};
        for (boolean right : answers) {
            pass(1000);
            answer(game, right);
        }
        // 90 s + 2 × 1 s - 3 × 2 s = 86 s
        pass(start + 85500 - SystemClock.uptimeMillis());
        assertEquals(0.5, Double.parseDouble(text(game, R.id.countDownSeconds)), 0.15);
        // No records screen has started yet while time remains.
        assertNull(shadowOf(game).getNextStartedActivity());
        // One more second passes the end, so the game shows the time-end text and opens the
        // records.
        pass(1000);
        assertEquals(game.getString(R.string.time_end), text(game, R.id.countDownSeconds));
        assertEquals(RecordsActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void survivalGameEndsOnTheFirstMissOnTheRecordsWithItsScore() {
        setting("pref_game_type", "2");
        GuessSongActivity game = play(true);
        // A premium game hides the ad view.
        assertEquals(View.GONE, game.findViewById(R.id.adView).getVisibility());
        // In survival the counter shows the spare misses left, here 0.
        assertEquals("0", text(game, R.id.countDownSeconds));
        pass(120000);                       // no countdown in survival
        answer(game, true);                 // 2 × 1000 after 10 s
        pass(1000);
        answer(game, true);                 // 20000 - 1000 × 2
        // The right answers have not ended the game.
        assertNull(shadowOf(game).getNextStartedActivity());
        // A miss with no spare misses left ends the game at once.
        answer(game, false);
        assertTrue(game.isFinishing());
        RecordsActivity records = open(RecordsActivity.class, game);
        View personal = records.fragments.get(0).getView();
        assertEquals("Your score: 20000 New record!", ((TextView) personal.findViewById(R.id.pointsResult)).getText().toString());
        assertEquals(View.GONE, personal.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void survivalSpareMissesLastUntilTheCountGoesBelowZero() {
        setting("pref_game_type", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuessSongActivity.class)
                .putExtra("it.telnero.sarabandarevolution.app.BONUS_ENDURANCE", 2);
        GuessSongActivity game = Robolectric.buildActivity(GuessSongActivity.class, intent).setup().get();
        assertEquals("2", text(game, R.id.countDownSeconds));
        for (String left : new String[] {"1", "0"}) {
            pass(1000);
            answer(game, false);
            assertEquals(left, text(game, R.id.countDownSeconds));
            // Down to 0 spares, the buttons stay enabled and the game goes on.
            assertTrue(game.findViewById(R.id.buttonSong1).isEnabled());
        }
        pass(1000);
        answer(game, false);
        // The third miss takes the count below zero, which disables the buttons and opens the
        // records with a score of 0.
        assertFalse(game.findViewById(R.id.buttonSong1).isEnabled());
        assertTrue(personalScore(game).startsWith("Your score: 0"));
    }

    @Test
    public void veryHardRotatesArtistTitleAndYearOnTheButtons() {
        // At level 4 the questions cycle through artist, title and year, checked here over two
        // full rounds.
        setting("pref_difficulty_level", "4");
        GuessSongActivity game = play(false);
        int[] asked = {R.string.authorTry, R.string.songTry, R.string.yearTry, R.string.authorTry, R.string.songTry, R.string.yearTry};
        for (int question : asked) {
            assertEquals(game.getString(question), text(game, R.id.textViewTypeGuess));
            BookEntry song = song(game);
            String value = question == R.string.authorTry ? song.getAuthor() : question == R.string.yearTry ? Integer.toString(song.getYear()) : song.getTitle();
            Set<String> shown = new HashSet<>();
            int matches = 0;
            for (int id : BUTTONS) {
                String label = ((Button) game.findViewById(id)).getText().toString();
                shown.add(label);
                if (label.equals(value)) matches++;
                if (question == R.string.yearTry) assertTrue(label, label.matches("\\d{4}"));
            }
            // The six labels are distinct and exactly one is the right value; year labels have to
            // be four digits.
            assertEquals(6, shown.size());
            assertEquals(1, matches);
            // For artist and year questions, the song's title never appears among the buttons.
            if (question != R.string.songTry) assertFalse(shown.contains(song.getTitle()));
            pass(1000);
            answer(game, true);
        }
    }

    @Test
    public void easyGameWithItalianSongsAsksThemFromTwoThousandOn() {
        // Song type 1 at level 1; every song asked must be from 2000 on and have id_typeSong 1 in
        // songs_tb.
        setting("pref_songs_type", "1");
        setting("pref_difficulty_level", "1");
        GuessSongActivity game = play(false);
        SongDatabaseHelper catalogue = new SongDatabaseHelper(game);
        SQLiteDatabase songs = catalogue.getReadableDatabase();
        for (int i = 0; i < 8; i++) {
            BookEntry song = song(game);
            assertTrue(song.getYear() >= 2000);
            // try-with-resources closes each cursor before the next answer.
            try (Cursor type = songs.rawQuery("SELECT id_typeSong FROM songs_tb WHERE id_song = ?", new String[] {Long.toString(song.getId())})) {
                assertTrue(type.moveToFirst());
                assertEquals(1, type.getInt(0));
            }
            pass(1000);
            answer(game, true);
        }
        // Eight answers leave the timed game running, so no other activity has been started.
        assertNull(shadowOf(game).getNextStartedActivity());
        catalogue.close();
    }
}
