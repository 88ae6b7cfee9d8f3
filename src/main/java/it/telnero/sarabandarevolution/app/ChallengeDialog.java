/*
 * Shows one challenge with an opponent as a dialog, in one of four states chosen by challengeType:
 * a new challenge to send, an incoming challenge to accept or refuse, a finished or waiting match,
 * or a refused match. onCreate copies the newInstance arguments into fields, and onCreateView
 * passes the inflated layout to setupViews, which loads the match from SongDatabaseHelper or
 * builds it from those fields and wires the buttons. sendChallenge checks the premium limits, then
 * SendChallengeTask posts to the server, stores the match and hands its id to the host activity
 * chosen by fromUsersList. Refusals go to the local database and RefuseChallengeTask, and wins can
 * be shared on Facebook.
 */
package it.telnero.sarabandarevolution.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.widget.ProfilePictureView;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.widget.ShareButton;

import app.songdb.SongDatabaseHelper;
import app.model.RecordEntry;

import it.telnero.sarabandarevolution.database.enumerations.TypeChallengeEnum;
import it.telnero.sarabandarevolution.database.enumerations.TypeDifficultEnum;
import it.telnero.sarabandarevolution.database.enumerations.TypePurchaseDialogEnum;
import it.telnero.sarabandarevolution.utilities.JsonHttpClient;
import it.telnero.sarabandarevolution.utilities.LabelUtils;
import it.telnero.sarabandarevolution.utilities.MyApplication;

import java.text.MessageFormat;

import org.json.JSONObject;

public class ChallengeDialog extends DialogFragment {
    /**
     * Created in onCreate and registered with the share button, so Facebook delivers the share
     * result to the callback set up in setupViews.
     */
    private CallbackManager callbackManager;
    /**
     * Built in onCreate and stopped in onDestroy; its change handler does nothing.
     */
    private AccessTokenTracker accessTokenTracker;
    String facebookId;
    String userName;
    String googleId;
    /**
     * A value of zero or less means no stored match; SendChallengeTask overwrites it with the id
     * the server returns.
     */
    int  matchId;
    /**
     * Comes from the arguments; 0 makes setupViews derive it from the stored match, and the switch
     * there handles only 1 to 4.
     */
    int challengeType;
    /**
     * Always replaced in setupViews, either by the stored match or by a new entry filled from the
     * opponent fields.
     */
    RecordEntry matchData;
    /**
     * Sent to the server with a new challenge and checked by sendChallenge against the premium
     * limits.
     */
    int difficultyLevel;
    /**
     * Taken from getActivity() in onCreate and used by the tasks, toasts and button handlers,
     * which cast it to the host class chosen by fromUsersList.
     */
    Activity activity;
    /**
     * True sends results to UsersListActivity and false to ChallengesListActivity; the host must
     * really be that class, or the casts throw ClassCastException.
     */
    boolean fromUsersList;

    /**
     * Builds the Facebook share payload for a won match: an Open Graph object with type, a title
     * naming the opponent, fixed page and image URLs and a description, wrapped in a win action
     * that carries the difficulty label, both scores and the opponent name. It reads matchData, so
     * it must run after setupViews has loaded the match.
     */
    private ShareOpenGraphContent createShareContent(){
        ShareOpenGraphObject.Builder builderObject = new ShareOpenGraphObject.Builder();
        builderObject.putString("og:type", "exampleapp_sbrev:challenge");
        builderObject.putString("og:title", getString(
                R.string.facebook_publication_new_win_challenge, matchData.getUsernameMatching()));
        builderObject.putString("og:url", "https://www.sbrev-backend.example/SarabandaRevolution/android_page.php");
        builderObject.putString("og:image", "https://www.sbrev-backend.example/SarabandaRevolution/sarabanda_new_record.png");
        builderObject.putString("og:description", getString(R.string.facebook_publication_new_win_challenge_desc));
        ShareOpenGraphObject openGraphObject = builderObject.build();

        ShareOpenGraphAction.Builder actionBuilder = new ShareOpenGraphAction.Builder();
        actionBuilder.setActionType("exampleapp_sbrev:win");
        actionBuilder.putObject("challenge", openGraphObject);
        actionBuilder.putString("level", LabelUtils.getDifficultyLabel(activity, matchData.getDifficultyLevel()));
        actionBuilder.putLong("points", matchData.getPoints());
        actionBuilder.putLong("matching_points", matchData.getUserMatchingPoints());
        actionBuilder.putString("matching_user", matchData.getUsernameMatching());
        ShareOpenGraphAction action = actionBuilder.build();

        ShareOpenGraphContent.Builder contentBuilder = new ShareOpenGraphContent.Builder();
        // The preview property name must equal the key the object was attached under in the
        // action, "challenge", or the share has no preview object.
        contentBuilder.setPreviewPropertyName("challenge");
        contentBuilder.setAction(action);

        return contentBuilder.build();
    }

    /**
     * Fills the layout for the current challengeType and binds each button, calling
     * requireDialog() for titles, which works because DialogFragment has already created its
     * dialog when onCreateView runs. A type of 0 is derived: refused above 0 gives
     * CHALLENGE_REFUSED whatever the points, otherwise points of 120 give CHALLENGE_FINISHED and
     * points of -1 give CHALLENGE_ACCEPT.
     */
    private void setupViews(View v){
        // Final because the refuse handler below uses this same helper after the method has
        // returned.
        final SongDatabaseHelper songDatabase = new SongDatabaseHelper(getActivity());
        matchData = new RecordEntry();
        // A positive matchId loads the stored match, and the difficulty is its difficulty level.
        // Otherwise this is a new challenge: the difficulty comes from preferences (default "2")
        // and the opponent fields come from the arguments.
        if (matchId > 0) {
            matchData = songDatabase.getMatch(matchId);
            difficultyLevel = matchData.getDifficultyLevel();
        }
        else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // The preference is stored as a string, so it is parsed here; a non-numeric value
            // throws NumberFormatException.
            difficultyLevel = Integer.parseInt(prefs.getString("pref_difficulty_level", "2"));
            matchData.setIdFacebookMatching(facebookId);
            matchData.setUsernameMatching(userName);
            matchData.setIdGoogleMatching(googleId);
        }
        // The refuse button below opens it again.
        songDatabase.close();
        // Without an explicit type, derive it from the stored match state
        if (challengeType == 0)
            challengeType=(matchData.getRefused() > 0) ? TypeChallengeEnum.CHALLENGE_REFUSED.getValue() : (matchData.getPoints() >= 0) ?
                    TypeChallengeEnum.CHALLENGE_FINISHED.getValue() : TypeChallengeEnum.CHALLENGE_ACCEPT.getValue();
        TextView txtDifficultyLevel = v.findViewById(R.id.difficultyLevelInfo);
        // The difficulty label is put into the resource text, and the result is parsed as HTML so
        // that markup in the string resource is rendered.
        txtDifficultyLevel.setText(Html.fromHtml(MessageFormat.format(getString(R.string.info_challenge_difficultyLevel),
                LabelUtils.getDifficultyLabel(getActivity(), difficultyLevel))));
        TextView txtResult = v.findViewById(R.id.challengeResult);
        ProfilePictureView pictureView = v.findViewById(R.id.facebookProfilePicture);
        pictureView.setCropped(true);
        // Shows the opponent's Facebook picture; for a new challenge the id comes from the
        // arguments.
        pictureView.setProfileId(matchData.getIdFacebookMatching());
        ImageView trophyView = v.findViewById(R.id.winLoseIcon);
        Button btn1 = v.findViewById(R.id.buttonChallenge1);
        Button btn2 = v.findViewById(R.id.buttonChallenge2);
        ShareButton btnShare = v.findViewById(R.id.buttonShareOnFb);
        // Branches match plain numbers; a derived enum value reaches a branch only if it equals
        // one of them, and otherwise default returns with the share button still visible.
        switch (challengeType) {
            case 1:
                requireDialog().setTitle(getString(R.string.info_challenge_new_challenge_title));
                txtResult.setText(MessageFormat.format(getString(R.string.info_challenge_text_challenge), matchData.getUsernameMatching()));
                trophyView.setVisibility(View.GONE);
                btn1.setText(getString(R.string.info_challenge_button_challenge));
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // sendChallenge may dismiss this dialog and open the purchase dialog
                        // instead of contacting the server.
                        sendChallenge();
                    }
                });
                btn2.setText(getString(R.string.info_challenge_button_undo));
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requireDialog().dismiss();
                    }
                });
                break;
            case 2:
                requireDialog().setTitle(getString(R.string.info_challenge_user_challenged_title));
                txtResult.setText(MessageFormat.format(getString(R.string.info_challenge_text_challenged), matchData.getUsernameMatching()));
                trophyView.setVisibility(View.GONE);
                btn1.setText(getString(R.string.info_challenge_button_challenge_accepted));
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requireDialog().dismiss();
                        // The match id goes to the start method of whichever list screen opened
                        // the dialog.
                        if (fromUsersList)
                            ((UsersListActivity)activity).startChallengeMatch(matchId);
                        else
                            ((ChallengesListActivity)activity).startChallengeGame(matchId);
                    }
                });
                btn2.setText(getString(R.string.info_challenge_button_refuse));
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The refusal is written to the local database first, then sent to the
                        // server without waiting. The challenges list, when it opened the dialog,
                        // is reloaded right away, so it shows the local state even if the server
                        // call fails.
                        songDatabase.refuseMatch(matchId);
                        songDatabase.close();
                        new RefuseChallengeTask(activity).execute();
                        requireDialog().dismiss();
                        if (!fromUsersList)
                            ((ChallengesListActivity)activity).loadChallenges();
                    }
                });
                break;
            case 3:
                // Opponent points of -1 mark a match the opponent has not played yet. insertMatch in
                // SendChallengeTask stores -1 for both trailing values, so a new challenge shows
                // the waiting state.
                if (matchData.getUserMatchingPoints() != -1) {
                    // A positive winner flag selects the winning text and trophy; only this branch
                    // keeps the share button.
                    if (matchData.getWinner() > 0) {
                        requireDialog().setTitle(getString(R.string.info_challenge_win_title));
                        txtResult.setText(MessageFormat.format(getString(R.string.info_challenge_text_winner), matchData.getUsernameMatching()));
                        trophyView.setImageResource(R.drawable.ic_winner);
                        btn1.setText(getString(R.string.info_challenge_button_challenge_ok));
                        btn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requireDialog().dismiss();
                            }
                        });
                        btn2.setVisibility(View.GONE);
                        // The share content is built from matchData now, so the button shares this
                        // match's scores and opponent.
                        btnShare.setShareContent(createShareContent());
                        btnShare.setText(getString(R.string.info_challenge_button_share));
                        // The share callback is bound to callbackManager. Facebook reports cancel
                        // as onCancel(), error as onError() and success as onSuccess(), and each case only shows a
                        // toast.
                        btnShare.registerCallback(callbackManager, new FacebookCallback<com.facebook.share.Sharer.Result>() {
                            @Override
                            public void onCancel() {
                                Toast.makeText(activity, getString(R.string.facebook_publication_cancel),
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(FacebookException e) {
                                Toast.makeText(activity, getString(R.string.facebook_publication_error),
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(com.facebook.share.Sharer.Result result) {
                                Toast.makeText(activity, getString(R.string.facebook_publication_ok),
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                        // Returns before the end of the method, where the share button is hidden,
                        // so the button stays visible only for a won match.
                        return;
                    } else {
                        requireDialog().setTitle(getString(R.string.info_challenge_lose_title));
                        txtResult.setText(MessageFormat.format(getString(R.string.info_challenge_text_loser), matchData.getUsernameMatching()));
                        trophyView.setImageResource(R.drawable.ic_loser);
                        btn1.setText(getString(R.string.info_challenge_button_challenge_ok));
                        btn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requireDialog().dismiss();
                            }
                        });
                        btn2.setText(getString(R.string.info_challenge_button_revenge));
                        btn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies the opponent of the lost match into the fields that
                                // SendChallengeTask sends and stores, so the revenge goes to the
                                // same person at the current difficultyLevel.
                                facebookId = matchData.getIdFacebookMatching();
                                userName = matchData.getUsernameMatching();
                                googleId = matchData.getIdGoogleMatching();
                                sendChallenge();
                            }
                        });
                    }
                } else {
                    requireDialog().setTitle(getString(R.string.info_challenge_waiting_challenger_title));
                    // The points are passed as a string so MessageFormat applies no locale number
                    // grouping; 1200 shows as 1200 rather than 1,200.
                    txtResult.setText(MessageFormat.format(getString(R.string.info_challenge_text_waiting),
                            Long.toString(matchData.getPoints()), matchData.getUsernameMatching()));
                    trophyView.setVisibility(View.GONE);
                    btn1.setText(getString(R.string.info_challenge_button_challenge_ok));
                    btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requireDialog().dismiss();
                        }
                    });
                    btn2.setVisibility(View.GONE);
                }
                break;
            case 4:
                requireDialog().setTitle(getString(R.string.info_challenge_challenge_refused_title));
                // A known opponent score (not -1) shows the text for the local user having refused;
                // otherwise the opponent's name fills the refusal text.
                txtResult.setText((matchData.getUserMatchingPoints() >= 0) ? getString(R.string.info_challenge_text_me_refuse) :
                        MessageFormat.format(getString(R.string.info_challenge_text_refuse), matchData.getUsernameMatching()));
                trophyView.setImageResource(R.drawable.ic_loser);
                btn1.setText(getString(R.string.info_challenge_button_challenge_ok));
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requireDialog().dismiss();
                    }
                });
                btn2.setVisibility(View.GONE);
                break;
            default:
                // Unknown types leave the layout as inflated, with the share button still shown.
                return;
        }
        // Reached by every branch that breaks; the won branch has already returned.
        btnShare.setVisibility(View.GONE);
    }

    /**
     * Applies the limits for non-premium users before sending. A non-premium user with 2 matches
     * today and difficulty below VERY_HARD gets code DAILY_CHALLENGES_FINISHED; at exactly
     * VERY_HARD the code becomes DIFFICULT_LEVEL_PREMIUM even when the daily limit is also
     * reached; above VERY_HARD with fewer than 2 matches the code stays 0. Premium users go
     * straight to SendChallengeTask.
     */
    private void sendChallenge() {
        SongDatabaseHelper songDatabase = new SongDatabaseHelper(activity);
        int matchesFinished = songDatabase.countMatchesToday();
        songDatabase.close();
        if (!((MyApplication)getActivity().getApplication()).getPremium() &&
                (matchesFinished >= 2 || difficultyLevel >= TypeDifficultEnum.VERY_HARD.getValue())) {
            int code = (matchesFinished >= 2) ? TypePurchaseDialogEnum.DAILY_CHALLENGES_FINISHED.getValue() : 0;
            code = (difficultyLevel == TypeDifficultEnum.VERY_HARD.getValue()) ?
                    TypePurchaseDialogEnum.DIFFICULT_LEVEL_PREMIUM.getValue() : code;
            // The dialog closes before the host activity shows its purchase dialog with the chosen
            // code.
            requireDialog().dismiss();
            if (fromUsersList) ((UsersListActivity)activity).showPremiumPurchaseDialog(code);
            else ((ChallengesListActivity)activity).showPremiumPurchase(code);
        }
        else
            new SendChallengeTask(activity).execute();
    }

    /**
     * Posts a challenge and, on success, records it locally and starts the game, with a progress
     * dialog shown from onPreExecute until onPostExecute.
     */
    private class SendChallengeTask extends AsyncTask<String, Void, JSONObject> {

        private ProgressDialog progressDialog;
        Activity activity;

        SendChallengeTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            JSONObject json = null;
            try {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                json = new JSONObject();
                // The local user's id comes from preferences, empty when none is stored; the
                // opponent is identified only by facebookId.
                json.accumulate("id_facebook", prefs.getString("id_facebook", ""));
                json.accumulate("difficulty_level", difficultyLevel);
                json.accumulate("id_facebook_matched", facebookId);
                String URLString = "https://www.sbrev-backend.example/SarabandaRevolution/ChallengeUser.php";
                json = JsonHttpClient.postJson(URLString, json);
            }
            catch (Exception e) {
                json = null;
            }
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // The progress dialog is dismissed before parsing, so it closes even when the response
            // is null or lacks id_match. A screen closed or rotated meanwhile took its window along.
            if (!activity.isDestroyed())
                progressDialog.dismiss();
            try {
                // A null json or a missing id_match throws here and the catch below swallows it,
                // so the challenge dialog stays open and nothing is stored.
                matchId=Integer.parseInt(json.getString("id_match"));
                SongDatabaseHelper songDatabase = new SongDatabaseHelper(activity);
                // The two -1 values mark a match with no opponent result yet; setupViews reads a
                // opponent points of -1 as the waiting state.
                songDatabase.insertMatch(matchId, facebookId, userName, googleId,
                        difficultyLevel, -1, -1);
                songDatabase.close();
                // Reached only after the match is stored, so the host receives an id that already
                // exists in the local database.
                requireDialog().dismiss();
                if (fromUsersList)
                    ((UsersListActivity)activity).startChallengeMatch(matchId);
                else
                    ((ChallengesListActivity)activity).startChallengeGame(matchId);
            }
            catch (Exception e){
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.info_challenge_contacting_server));
            progressDialog.setIndeterminate(false);
            // Not cancelable, so the user cannot leave the progress dialog until the response
            // arrives.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }

    /**
     * Tells the server that the local user refused this match; the response is not used.
     */
    private class RefuseChallengeTask extends AsyncTask<String, Void, JSONObject> {

        Activity activity;

        RefuseChallengeTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            JSONObject json = null;
            try {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                json = new JSONObject();
                // The server request uses getIdMatch() from the stored match as the id, not the
                // matchId argument.
                json.accumulate("id_match", matchData.getIdMatch());
                // Sends the local user's Facebook name from preferences, or an empty string when
                // none is stored.
                json.accumulate("username_matching", prefs.getString("username_facebook", ""));
                json.accumulate("id_google_matching", matchData.getIdGoogleMatching());
                String URLString = "https://www.sbrev-backend.example/SarabandaRevolution/ChallengeRefused.php";
                json = JsonHttpClient.postJson(URLString, json);
            }
            catch (Exception e) {
                json = null;
            }
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // Only passes the result to the base implementation; nothing in the dialog reacts to
            // the server answer.
            try{ super.onPostExecute(json); }
            catch(Exception e){}
        }

    }

    /**
     * Packs the values under the keys onCreate reads back; unlike fields set directly, the
     * arguments bundle survives the fragment being recreated.
     */
    static ChallengeDialog newInstance(int challengeType, int matchId, String facebookId,
                                       String googleId, String userName, boolean fromUsersList) {
        ChallengeDialog f = new ChallengeDialog();
        Bundle args = new Bundle();
        args.putInt("typeDialog", challengeType);
        args.putInt("matchId", matchId);
        args.putString("id_facebook", facebookId);
        args.putString("id_google", googleId);
        args.putString("userName", userName);
        args.putBoolean("fromUsersList", fromUsersList);
        f.setArguments(args);
        return f;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, which is why the
     * state travels in the arguments bundle.
     */
    public ChallengeDialog() {}

    @Override
    public void onStart() {
        super.onStart();
        // android.R.id.title is the platform dialog's title view; when the theme has none, the
        // lookup returns null and centering is skipped.
        TextView textView = requireDialog().findViewById(android.R.id.title);
        if (textView != null) textView.setGravity(Gravity.CENTER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only for instances built through newInstance; a missing int
        // key reads as 0, which setupViews treats as no stored match or as a type to derive.
        challengeType= getArguments().getInt("typeDialog");
        matchId = getArguments().getInt("matchId");
        facebookId = getArguments().getString("id_facebook");
        googleId = getArguments().getString("id_google");
        userName = getArguments().getString("userName");
        fromUsersList = getArguments().getBoolean("fromUsersList", false);
        activity = getActivity();
        callbackManager = CallbackManager.Factory.create();
        // Constructing the tracker starts it tracking token changes, and onDestroy stops it.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_challenge_dialog, container, false);
        // setupViews runs on every view creation, so the match is read from the database again
        // whenever the view is rebuilt.
        setupViews(v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tracker started in onCreate so that it no longer receives token changes.
        accessTokenTracker.stopTracking();
    }
}
