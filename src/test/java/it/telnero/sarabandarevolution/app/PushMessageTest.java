/*
 * Feeds push messages to the app through ChallengesTest's helpers and follows each one to the
 * notification it posts and to the challenges list that notification opens. For a new, an accepted
 * and a refused challenge, the test checks the notification's title, text and content intent. That
 * intent builds ChallengesListActivity, and the dialog it opens must describe the updated match.
 * With notifications turned off in the preferences, the match is still updated but the
 * notification manager stays empty.
 */
package it.telnero.sarabandarevolution.app;

import static it.telnero.sarabandarevolution.app.ChallengesTest.context;
import static it.telnero.sarabandarevolution.app.ChallengesTest.dialog;
import static it.telnero.sarabandarevolution.app.ChallengesTest.played;
import static it.telnero.sarabandarevolution.app.ChallengesTest.push;
import static it.telnero.sarabandarevolution.app.ChallengesTest.received;
import static it.telnero.sarabandarevolution.app.ChallengesTest.row;
import static it.telnero.sarabandarevolution.app.ChallengesTest.s;
import static it.telnero.sarabandarevolution.app.ChallengesTest.sent;
import static it.telnero.sarabandarevolution.app.ChallengesTest.text;
import static it.telnero.sarabandarevolution.app.ChallengesTest.title;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushMessageTest extends HostTest {

    @Test
    public void eachMessageUpdatesTheMatchAndPostsANotificationThatOpensTheListOnIt() {
        received(7, "Olga Rossi", 3, 20000);
        ChallengeDialog dialog = openFromNotification(s(R.string.notification_user_challenged_title),
                s(R.string.notification_user_challenged_message, "Olga"));
        assertEquals(s(R.string.info_challenge_user_challenged_title), title(dialog));
        assertEquals(s(R.string.info_challenge_text_challenged, "Olga Rossi"), text(dialog, R.id.challengeResult));
        assertEquals("Difficulty: " + s(R.string.difficulty_hard), text(dialog, R.id.difficultyLevelInfo));

        sent(8, "Bruno Bianchi", 2);
        played(8, 900);
        // Type 2 carries the rival's points_matched. The rival's 400 is below the 900 played on
        // match 8, so the dialog reports a win.
        push("type", "2", "id_match", "8", "username_matching", "Bruno Bianchi", "points_matched", "400");
        dialog = openFromNotification(s(R.string.notification_user_challenge_accepted_title),
                s(R.string.notification_user_challenge_accepted_message, "Bruno"));
        assertEquals(s(R.string.info_challenge_win_title), title(dialog));
        assertEquals(s(R.string.info_challenge_text_winner, "Bruno Bianchi"), text(dialog, R.id.challengeResult));

        sent(9, "Carla Verdi", 2);
        played(9, 500);
        // Type 3 carries no points, and the match is shown as refused.
        push("type", "3", "id_match", "9", "username_matching", "Carla Verdi");
        dialog = openFromNotification(s(R.string.notification_user_challenge_refused_title),
                s(R.string.notification_user_challenge_refused_message, "Carla"));
        assertEquals(s(R.string.info_challenge_challenge_refused_title), title(dialog));
        assertEquals(s(R.string.info_challenge_text_refuse, "Carla Verdi"), text(dialog, R.id.challengeResult));
    }

    private static ChallengeDialog openFromNotification(String title, String text) {
        NotificationManager manager = context().getSystemService(NotificationManager.class);
        // One posted notification is expected after each push, so get(0) is the notification to
        // check.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        // The content intent may hold a back stack; the last saved intent is the one that opens on
        // top.
        Intent open = intents[intents.length - 1];
        assertEquals(ChallengesListActivity.class.getName(), open.getComponent().getClassName());
        // The list is built from the notification's own intent, so the dialog shown is the one
        // that intent opens.
        return dialog(Robolectric.buildActivity(ChallengesListActivity.class, open).setup().get());
    }

    @Test
    public void withNotificationsOffTheMatchIsStillUpdatedAndNothingIsPosted() {
        // Turning this preference off must suppress only the notification, not the match update.
        ChallengesTest.prefs().edit().putBoolean("pref_notifications_allow", false).commit();
        received(7, "Olga Rossi", 3, 20000);

        assertEquals(0, shadowOf(context().getSystemService(NotificationManager.class)).size());
        ChallengesListActivity list = Robolectric.buildActivity(ChallengesListActivity.class).setup().get();
        // The row shows "?" for the points not yet played and 20000 for the score given to
        // received().
        assertEquals(s(R.string.challenges_list_points, "?", "20000"), text(row(list, "Olga Rossi"), R.id.textViewPoints));
    }
}
