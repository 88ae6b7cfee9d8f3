/*
 * Shows the Facebook friends' leaderboard for the difficulty, game type and song type stored in
 * the default shared preferences. populateViews builds the request URL and titles from those
 * preferences, then either starts FriendsRecordsTask, which posts the stored friend ids and user
 * id and fills the list from the reply, or offers the Facebook login button. A successful login or
 * a token change calls fetchUserProfile, which stores the user's id and name and then calls
 * loadFriendIds; that stores the friend ids and calls populateViews again, so the task runs with
 * them. The shared preferences carry the ids between these steps, and the recordsUrl field carries
 * the URL from populateViews into the task.
 */
package it.telnero.sarabandarevolution.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import app.listadapters.RecordAdapter;

import it.telnero.sarabandarevolution.utilities.ConnectionChecker;
import it.telnero.sarabandarevolution.utilities.JsonHttpClient;
import it.telnero.sarabandarevolution.utilities.LabelUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordsFriendsFragment extends Fragment {

    /**
     * Leaderboard endpoint with the three preference codes as par1 to par3; populateViews sets it
     * before it starts FriendsRecordsTask, and the task reads it on its background thread.
     */
    private String recordsUrl;
    /**
     * A new one is created with each view; it receives the results that onActivityResult forwards
     * and passes them to the login button's callback.
     */
    private CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the result of the login flow started with setFragment(this)
        // never reaches the FacebookCallback registered in populateViews, so onSuccess would not
        // run.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any current Facebook access token counts as logged in, because only null is checked and
     * expiry is not.
     */
    public boolean isLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_records_friends, container, false);
        callbackManager = CallbackManager.Factory.create();
        // Each later change of the current token, including one caused by a login, triggers a
        // profile fetch for the new token.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                fetchUserProfile(currentAccessToken);
            }
        };
        populateViews(rootView);
        return rootView;
    }

    /**
     * Runs on each view build and again after loadFriendIds stores friend ids. It rereads the
     * preferences every time, so the titles, URL and button state follow the current settings and
     * login.
     */
    public void populateViews(View rootView) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // The codes are stored as strings and parsed here, so a stored value that is not an
        // integer throws NumberFormatException.
        int difficultyLevel = Integer.parseInt(prefs.getString("pref_difficulty_level", "2"));
        int gameType = Integer.parseInt(prefs.getString("pref_game_type", "1"));
        int songsType = Integer.parseInt(prefs.getString("pref_songs_type", "3"));
        boolean permitsFacebook = prefs.getBoolean("allow_facebook", true);

        // MessageFormat fills the placeholders in order: with the defaults, game type 1,
        // difficulty 2 and songs type 3 give par1=1&par2=2&par3=3.
        recordsUrl = MessageFormat.format("https://www.game-server.example/SarabandaRevolution/GetTopFriendsRecords.php?par1={0}&par2={1}&par3={2}",
                gameType,
                difficultyLevel,
                songsType);

        TextView difficultyLevelTitle = (TextView) rootView.findViewById(R.id.difficultyLevelTitle);
        difficultyLevelTitle.setText(Html.fromHtml(MessageFormat.format(getString(R.string.difficultyLevelViewTitle), LabelUtils.getDifficultyLabel(getActivity(), difficultyLevel), LabelUtils.getSongTypeLabel(getActivity(), songsType))));
        TextView gameTypeTitle = (TextView) rootView.findViewById(R.id.typeGameTitle);
        gameTypeTitle.setText(Html.fromHtml(MessageFormat.format(getString(R.string.typeGameViewTitle), LabelUtils.getGameTypeLabel(getActivity(), gameType))));
        TextView recordViewTitle = (TextView) rootView.findViewById(R.id.recordViewTitle);
        final ListView listRecordView = (ListView) rootView.findViewById(R.id.listFriendsRecordView);
        LoginButton loginButton = (LoginButton) rootView.findViewById(R.id.authButton);
        Button inviteFriendsOnFb = (Button) rootView.findViewById(R.id.inviteFriendsOnFb);

        // When offline, both Facebook buttons are hidden and no request is made, and the list
        // title keeps its layout text.
        if (ConnectionChecker.isConnected(getActivity())) {
            if (permitsFacebook && isLoggedIn()) {
                inviteFriendsOnFb.setVisibility(View.GONE);
                loginButton.setVisibility(View.GONE);
                // Runs on the thread pool instead of the default serial executor, so it does not
                // queue behind other AsyncTasks in the process.
                new FriendsRecordsTask(getActivity(), listRecordView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                recordViewTitle.setText(getString(R.string.friendsRecordViewTitle));
            } else {
                recordViewTitle.setText(getString(R.string.noFacebookAvailable));
                inviteFriendsOnFb.setVisibility(View.GONE);
                if (permitsFacebook) {
                    // Enlarged Facebook icon for the login button
                    Drawable drawable = getResources().getDrawable(R.drawable.com_facebook_button_icon);
                    // Scales the bounds by 1.45; for example, a 24-pixel intrinsic size becomes
                    // (int) 34.8 = 34 pixels. setCompoundDrawables draws the icon at these bounds.
                    drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * 1.45F), (int)(drawable.getIntrinsicHeight() * 1.45F));
                    loginButton.setCompoundDrawables(drawable, null, null, null);
                    loginButton.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.fb_margin_override_textpadding));
                    loginButton.setPadding(
                            getResources().getDimensionPixelSize(R.dimen.fb_margin_override_lr),
                            getResources().getDimensionPixelSize(R.dimen.fb_margin_override_top),
                            0,
                            getResources().getDimensionPixelSize(R.dimen.fb_margin_override_bottom));
                    // The Graph friends request in loadFriendIds depends on the user_friends
                    // permission asked for here.
                    loginButton.setReadPermissions(Arrays.asList("public_profile", "user_friends"));
                    loginButton.setFragment(this);
                    // Registered again on every populateViews call that takes this branch;
                    // onSuccess starts the same profile fetch as the token tracker.
                    loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                        // A cancelled or failed login changes nothing stored and leaves the login
                        // button shown.
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(FacebookException exception) {
                            exception.printStackTrace();
                        }

                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            fetchUserProfile(loginResult.getAccessToken());
                        }
                    });
                    loginButton.setVisibility(View.VISIBLE);

                } else
                    loginButton.setVisibility(View.GONE);
            }
        } else {
            loginButton.setVisibility(View.GONE);
            inviteFriendsOnFb.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the token tracker so that token changes no longer reach a view that is being torn
        // down; onCreateView starts a new one each time the view is built.
        accessTokenTracker.stopTracking();
    }

    /**
     * Posts the stored friend ids to the leaderboard endpoint and shows the returned rows in the
     * list. A progress dialog is shown from onPreExecute until onPostExecute.
     */
    private class FriendsRecordsTask extends AsyncTask<String, Void, JSONObject> {

        /**
         * Used for the preferences, the dialog and the adapter; onPostExecute checks whether it
         * has been destroyed before touching the UI.
         */
        Activity activity;
        private final ListView listView;
        private ProgressDialog progressDialog;

        FriendsRecordsTask(Activity activity, ListView listView) {
            this.listView = listView;
            this.activity = activity;
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                // friends_facebook holds the JSON array text written by loadFriendIds; until one
                // is stored, the default "[]" sends an empty array.
                JSONArray friendIds = new JSONArray(prefs.getString("friends_facebook", "[]"));
                JSONObject jsonObject = new JSONObject();
                // On a new object, accumulate acts like put, so the body has the shape
                // {"friends_facebook":[...],"id_facebook":"..."}.
                jsonObject.accumulate("friends_facebook", friendIds);
                jsonObject.accumulate("id_facebook", prefs.getString("id_facebook", ""));
                return JsonHttpClient.postJson(recordsUrl, jsonObject);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // A screen closed or rotated meanwhile took the dialog's window and the list along.
            if (activity.isDestroyed())
                return;
            // The dialog is dismissed before parsing, so it also closes on null or malformed
            // replies.
            progressDialog.dismiss();
            try {
                List<Map<String, String>> scoreList = new ArrayList<>();
                // On a null result no adapter is set, so the list keeps whatever it showed before.
                if (result != null) {
                    // A reply without a records array, or a row missing any of the four keys,
                    // throws JSONException. It is swallowed below and leaves the previous adapter
                    // in place.
                    JSONArray jsonArray = result.getJSONArray("records");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String points = object.getString("points");
                        String username = object.getString("username");
                        String dateRecord = object.getString("date_record");
                        String idFacebook = object.getString("id_facebook");
                        Map<String, String> item = new HashMap<>();
                        // The rank is the row's index plus one, so the server's order sets the
                        // positions. id_facebook goes into the map but is not among the keys
                        // mapped to views below.
                        item.put("position", Integer.toString(i + 1));
                        item.put("points", points);
                        item.put("userName", username);
                        item.put("dateRecord", dateRecord);
                        item.put("id_facebook", idFacebook);
                        scoreList.add(item);
                    }

                    RecordAdapter adapter = new RecordAdapter(activity, scoreList,
                            R.layout.list_world_record,
                            new String[] {"position", "points", "userName", "dateRecord"},
                            new int[] {R.id.textViewRecordPosition, R.id.textViewPoints, R.id.textViewUserName, R.id.textViewDateRecord});
                    //Associo la mia lista di record all'oggetto view listView
                    this.listView.setAdapter(adapter);
                }
            } catch (JSONException e) {
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.friendsRecordProgress));
            progressDialog.setIndeterminate(false);
            // Because the dialog is cancelable, back closes it, but the task keeps running and its
            // rows are still shown.
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
    }

    /**
     * Asks the Graph API for the user's profile with the given token; executeAsync delivers the
     * reply to the callback on the main thread.
     */
    private void fetchUserProfile(final AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A reply that comes after the fragment has left its activity is dropped.
                        if (accessToken == AccessToken.getCurrentAccessToken() && isAdded()) {
                            // A failed request gives a null object, so nothing is stored and no
                            // friend list is fetched.
                            if (object != null) {
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                                SharedPreferences.Editor edit = prefs.edit();
                                edit.putString("id_facebook", object.optString("id"));
                                edit.putString("username_facebook", object.optString("name"));
                                // The display name is filled from Facebook only when none is set,
                                // so a name the player chose is kept.
                                if (prefs.getString("pref_display_text", "").isEmpty())
                                    edit.putString("pref_display_text", object.optString("name"));
                                // apply updates the in-memory preferences at once, so
                                // loadFriendIds and the records task already see the new id.
                                edit.apply();
                                // The views are rebuilt once the friend ids are stored, so that
                                // the records task posts the new ones.
                                loadFriendIds();
                            }
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,first_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Fetches the user's friends, stores their ids as JSON array text under friends_facebook, then
     * rebuilds the views. With no current token it does nothing.
     */
    private void loadFriendIds() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            GraphRequest request = GraphRequest.newMyFriendsRequest(
                    accessToken,
                    new GraphRequest.GraphJSONArrayCallback() {
                        @Override
                        public void onCompleted(JSONArray jsonArray, GraphResponse response) {
                            if (!isAdded())
                                return;
                            // A failed request gives a null jsonArray; the friend ids stored
                            // before are kept.
                            if (jsonArray != null) {
                                try {
                                    JSONArray friendIds = new JSONArray();
                                    for(int i = 0; i < jsonArray.length(); i++){
                                        // Only each friend's id is kept; for example,
                                        // [{"id":"a"},{"id":"b"}] becomes ["a","b"].
                                        friendIds.put(jsonArray.getJSONObject(i).optString("id"));
                                    }
                                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                                    edit.putString("friends_facebook", friendIds.toString());
                                    edit.apply();
                                }
                                catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The rebuild also runs after a failed request. populateViews then
                            // starts FriendsRecordsTask when the device is connected and Facebook
                            // is allowed.
                            if (getView() != null)
                                populateViews(getView());
                        }
                    });
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id");
            request.setParameters(parameters);
            request.executeAsync();
        }
    }
}
