/*
 * Handles Firebase messages and token refreshes for player challenges. onMessageReceived turns the
 * data payload into a Bundle and reads its type. It then updates the local match database: type 1
 * inserts a received challenge, 2 stores the result points, 3 marks a refusal. If notifications
 * are allowed, it posts a notification that opens ChallengesListActivity for that match.
 * onNewToken stores a changed token and posts the user's ids and app version to the server on a
 * new thread. The context and preferences fields are set only in onNewToken, so
 * sendUserInformation needs onNewToken to have run first.
 */
package it.telnero.sarabandarevolution.app.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.songdb.SongDatabaseHelper;

import it.telnero.sarabandarevolution.app.ChallengesListActivity;
import it.telnero.sarabandarevolution.app.R;
import it.telnero.sarabandarevolution.database.enumerations.TypeChallengeEnum;
import it.telnero.sarabandarevolution.utilities.GooglePlayHelper;
import it.telnero.sarabandarevolution.utilities.JsonHttpClient;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFcmListenerService extends FirebaseMessagingService {

    /**
     * Set only in onNewToken and read by sendUserInformation to show its warning dialog.
     */
    private Context context;

    /**
     * Set only in onNewToken; showChallengeNotification has a parameter of the same name that
     * hides this field.
     */
    private SharedPreferences preferences;

    /**
     * Copies every string pair into a Bundle; a null map yields an empty Bundle, so later lookups
     * fall back to their defaults.
     */
    private Bundle toBundle(Map<String, String> map) {
        Bundle bundle = new Bundle(map != null ? map.size() : 0);

        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }

        return bundle;
    }

    /**
     * Called before every notification. Registering an existing channel id again does not create a
     * duplicate channel.
     */
    private void createNotificationChannel(String channelId) {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.info_notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

    }

    /**
     * Blocks on a network call, so onNewToken runs it on its own thread. The server reply is
     * ignored.
     */
    private void sendUserInformation(){
        try {

            JSONObject userData = new JSONObject();
            userData.accumulate("id_google", preferences.getString("pref_google_id", ""));
            userData.accumulate("id_facebook", preferences.getString("id_facebook", ""));
            userData.accumulate("username_facebook", preferences.getString("username_facebook", ""));
            // Integer.MIN_VALUE is sent when no app version has been stored.
            userData.accumulate("id_google_version", preferences.getInt("pref_app_version", Integer.MIN_VALUE));

            String url = "https://www.quizserver.example/SarabandaRevolution/SetUserInformation.php";
            JsonHttpClient.postJson(url, userData);

        } catch(IOException e){

            String err = e.getMessage();
            if (err != null && !err.isEmpty()){
                // Only an exact "SERVICE_NOT_AVAILABLE" message is swapped for the localized
                // startup error; other messages are shown as they are, and a null or empty message
                // shows nothing.
                if (err.equals("SERVICE_NOT_AVAILABLE")){
                    err = getString(R.string.google_play_error_startup);
                }

                GooglePlayHelper.showWarningDialog(this.context, err);
            }
        } catch (JSONException e) {}
    }

    /**
     * Posts with the fixed notification id 1, so each new challenge notification replaces the
     * previous one instead of stacking. Sound and vibration come from the preferences argument,
     * which hides the field of the same name.
     */
    private void showChallengeNotification(int challengeType, String title, String message, String ticker, int matchId, SharedPreferences preferences){
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //intent to start an activity opening the list of challenges (with the specified match opened)
        Intent resultIntent = new Intent(this, ChallengesListActivity.class);
        resultIntent.putExtra("it.telnero.sarabandarevolution.app.IS_CHALLENGE", true);
        // These keys match what UsersListActivity.startChallengeMatch puts on its intent, plus the
        // challenge type, so the list screen can open the right match.
        resultIntent.putExtra("it.telnero.sarabandarevolution.app.ID_MATCH", matchId);
        resultIntent.putExtra("it.telnero.sarabandarevolution.app.INTENT_TYPE_CHALLENGE_MESSAGE", challengeType);

        // activity stack manager so we can use the activity properly when the user press Up button
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

        // adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(ChallengesListActivity.class);

        // adds the intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);

        //get the pending intent
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        // The same fixed id is used for channel creation and the builder; notifications on API 26+
        // need an existing channel.
        String CHANNEL_ID = "Sarabanda_Revolution_ID";
        createNotificationChannel(CHANNEL_ID);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder.setSmallIcon(R.drawable.ic_notification_icon);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),R.drawable.ic_launcher)); // l'icona a sx con una privew + grande
        mBuilder.setContentTitle(title);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();

        // The expanded view shows the full message through BigTextStyle, and the collapsed view
        // shows the content text set below.
        bigText.bigText(message);
        mBuilder.setStyle(bigText);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentText(message);
        mBuilder.setTicker(ticker);

        //set options
        boolean vibrate = preferences.getBoolean("pref_notifications_new_message_vibrate", true);
        // Without a chosen ringtone the default notification sound plays.
        String ringtone = preferences.getString("pref_notifications_new_message_ringtone", Settings.System.DEFAULT_NOTIFICATION_URI.toString());
        // The stored value is parsed as a URI, so a stored ringtone choice must be a valid URI
        // string.
        mBuilder.setSound(Uri.parse(ringtone));
        // Vibration is on unless the user turned it off; lights stay on either way.
        if (vibrate)
            mBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS | NotificationCompat.DEFAULT_VIBRATE);
        else
            mBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);

        //set intent
        mBuilder.setContentIntent(resultPendingIntent);

        // issue the notification
        // Will display the notification in the notification bar
        mNotificationManager.notify(1, mBuilder.build());
    }

    /**
     * Called when message is received.
     *
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Stays 0 when the payload has no id_match.
        int matchId = 0;

        Bundle data = toBundle(message.getData());
        Log.i("FirebaseMessaging", "Received: " + data.toString());

        // Opened per message and closed after the switch, before the notification is built.
        SongDatabaseHelper db = new SongDatabaseHelper(MyFcmListenerService.this);

        String messageTitle = "";
        String messageBody = "";
        String messageTicker = "";

        //type of the message:
        //1 is the challenge to the user
        //2 is the challenge result
        //3 is the challenge refused
        int messageType = Integer.parseInt(data.getString("type", "1"));
        // Stays 0 for an unknown message type, which still posts a notification with empty texts
        // if notifications are allowed.
        int challengeType = 0;

        // A non-numeric id_match or type throws NumberFormatException and ends the handler, so no
        // notification is shown.
        matchId = Integer.parseInt(data.getString("id_match", "0"));
        String usernameMatching = data.getString("username_matching", "");
        // Only the first word of the name goes into the texts; for example "Alex Smith" becomes
        // "Alex", and a single word is kept whole.
        String userName = usernameMatching.contains(" ") ? usernameMatching.substring(0, usernameMatching.indexOf(' ')) : usernameMatching;
        switch (messageType){
            case 1: //challenge from another user received
                // A missing difficulty defaults to 1 and missing points to 0.
                db.insertMatch(matchId, data.getString("id_facebook_matching"),
                        usernameMatching,
                        data.getString("id_google_matching"),
                        Integer.parseInt(data.getString("difficulty_level", "1")),
                        Long.parseLong(data.getString("user_matching_points", "0")), -1L
                        );

                messageTitle = getString(R.string.notification_user_challenged_title);
                messageBody = MessageFormat.format(getString(R.string.notification_user_challenged_message), userName);
                messageTicker = MessageFormat.format(getString(R.string.notification_user_challenged_ticker), userName);
                challengeType = TypeChallengeEnum.CHALLENGE_ACCEPT.getValue();
                break;
            case 2: //match finished with result
                // Missing points default to 0.
                db.updateMatchUserPoints(matchId, Long.parseLong(data.getString("points_matched", "0")));

                messageTitle = getString(R.string.notification_user_challenge_accepted_title);
                messageBody = MessageFormat.format(getString(R.string.notification_user_challenge_accepted_message),
                        userName);
                messageTicker = MessageFormat.format(getString(R.string.notification_user_challenge_accepted_ticker), userName);
                challengeType = TypeChallengeEnum.CHALLENGE_FINISHED.getValue();
                break;
            case 3: //the user refused the challenge
                db.refuseMatch(matchId);

                messageTitle = getString(R.string.notification_user_challenge_refused_title);
                messageBody = MessageFormat.format(getString(R.string.notification_user_challenge_refused_message),
                        userName);
                messageTicker = MessageFormat.format(getString(R.string.notification_user_challenge_refused_message),
                        userName);
                challengeType = TypeChallengeEnum.CHALLENGE_REFUSED.getValue();
                break;
            // An unknown type leaves the database unchanged.
            default:

                break;
        }

        db.close();

        // Read from the application context; notifications are on unless the user turned them off.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        boolean allowNotifications = preferences.getBoolean("pref_notifications_allow", true);
        if (allowNotifications){
            showChallengeNotification(challengeType, messageTitle,messageBody,messageTicker, matchId, preferences);
        }
    }

    /*
     * This is called when a new InstanceID token is generated.
     */
    @Override
    public void onNewToken(final String refreshedToken) {
        // Both fields are set here because sendUserInformation, run later on another thread, reads
        // them.
        this.context = this;

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        GooglePlayHelper google = new GooglePlayHelper();

        // Without Play services the new token is neither stored nor sent.
        if (google.checkPlayServices(this)) {

            String storedToken = google.getStoredGoogleId(this);
            // The token is stored and sent to the server when it differs from the stored one, so a
            // refreshed token replaces the old one there too.
            if (!storedToken.equals(refreshedToken)){
                // The token is stored before the upload starts, so a failed upload is not retried
                // on the next refresh with the same token.
                new GooglePlayHelper().storeGoogleId(this.context, refreshedToken);

                // A plain thread carries the blocking HTTP post out of this callback.
                Thread thread = new Thread(){
                    public void run(){
                        MyFcmListenerService.this.sendUserInformation();
                    }
                };
                thread.start();
            }
        }
    }
}
