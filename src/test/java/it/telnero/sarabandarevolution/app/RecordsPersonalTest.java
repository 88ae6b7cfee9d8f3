/*
 * Plays classic games through GameTest's helpers and checks the personal tab of the
 * RecordsActivity opened after each game. Records seeded straight into SongDatabaseHelper fill the
 * list. The tab must keep the ten best records whose settings match, rank them by points, and mark
 * a score that beats them all as a new record.
 */
package it.telnero.sarabandarevolution.app;

import static it.telnero.sarabandarevolution.app.GameTest.answer;
import static it.telnero.sarabandarevolution.app.GameTest.pass;
import static it.telnero.sarabandarevolution.app.GameTest.play;
import static it.telnero.sarabandarevolution.app.GameTest.press;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.songdb.SongDatabaseHelper;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RecordsPersonalTest extends HostTest {
    /**
     * Computed once for the class. Every expected row ends with this date in dd/MM/yyyy.
     */
    private static final String TODAY = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));

    /** Checks the personal tab: the score line, then each row as "rank points songs date". */
    private static void assertPersonalTab(RecordsActivity records, String score, String... rows) {
        View tab = records.fragments.get(0).getView();
        assertEquals(score, ((TextView) tab.findViewById(R.id.pointsResult)).getText().toString());
        ListView list = tab.findViewById(R.id.listRecordView);
        assertEquals(rows.length, list.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            // Rows come from the adapter's getView rather than laid-out children, so every row is
            // checked whether or not it fits on screen.
            View row = list.getAdapter().getView(i, null, list);
            String shown = "";
            for (int id : new int[] {R.id.textViewRecordPosition, R.id.textViewPoints, R.id.textViewSongsNumber, R.id.textViewDateRecord}) {
                shown += ((TextView) row.findViewById(id)).getText() + " ";
            }
            assertEquals((i + 1) + " " + rows[i] + " " + TODAY + " ", shown);
        }
    }

    @Before
    public void setUpClock() {
        GameTest.noFrameDelay();
    }

    @Test
    public void personalTabListsTheTopTenForTheSettingsAndMarksANewRecord() {
        SongDatabaseHelper db = new SongDatabaseHelper(RuntimeEnvironment.getApplication());
        // Eleven matching records, from 100 to 1100 points: one more than the tab lists, so the
        // lowest must drop out.
        for (int i = 1; i <= 11; i++) db.insertRecord(1, 3, i, 2, 100 * i);
        db.insertRecord(2, 3, 9, 2, 50000);     // survival
        db.insertRecord(1, 1, 9, 2, 50000);     // Italian songs
        db.insertRecord(1, 3, 9, 3, 50000);     // hard
        db.close();

        GuessSongActivity game = play(false);
        pass(11000);
        answer(game, true);                     // 2 × 1000 after 10 s
        pass(11000);
        answer(game, true);
        pass(100000);
        RecordsActivity records = open(RecordsActivity.class, game);
        // 4000 tops the list as a new record, leaving 300 to 1100 below it; 200 and 100 fall out
        // of the ten.
        assertPersonalTab(records, "Your score: 4000 New record!", "4000 2 songs",
                "1100 11 songs", "1000 10 songs", "900 9 songs", "800 8 songs", "700 7 songs",
                "600 6 songs", "500 5 songs", "400 4 songs", "300 3 songs");

        press(records, records.getString(R.string.play_again));
        game = open(GuessSongActivity.class, records);
        pass(11000);
        answer(game, true);
        pass(100000);
        // 2000 does not beat 4000, so it gets no "New record!" mark. It still ranks second and
        // pushes 300 out.
        assertPersonalTab(open(RecordsActivity.class, game), "Your score: 2000", "4000 2 songs", "2000 1 songs",
                "1100 11 songs", "1000 10 songs", "900 9 songs", "800 8 songs", "700 7 songs",
                "600 6 songs", "500 5 songs", "400 4 songs");
    }
}
