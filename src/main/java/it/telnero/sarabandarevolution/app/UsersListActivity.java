/*
 * Lets the player search other users by name and challenge one of them. Pressing the keyboard's
 * search action with at least two characters typed starts a SearchUsersTask. The task posts the
 * stored Facebook id to the search endpoint, with the query in the URL. It then fills the list
 * from the "users" array of the reply. Tapping a row opens a ChallengeDialog built from the ids
 * and name shown in that row. The ad banner is hidden for premium users; otherwise it is loaded
 * and follows the activity's pause, resume and destroy.
 */
package it.telnero.sarabandarevolution.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import it.telnero.sarabandarevolution.database.enumerations.TypeChallengeEnum;
import it.telnero.sarabandarevolution.utilities.JsonHttpClient;
import it.telnero.sarabandarevolution.utilities.MyApplication;

import app.listadapters.UserAdapter;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsersListActivity extends AppCompatActivity {

    /**
     * Holds this activity, set in onCreate, so the editor listener can hand it to a new
     * SearchUsersTask.
     */
    private Activity activity;
    private ListView usersListView;
    private EditText searchText;

    private com.google.android.gms.ads.AdView adView;

    /**
     * Runs one search: onPreExecute shows a progress dialog, doInBackground makes the blocking
     * HTTP call off the main thread, and onPostExecute replaces the list adapter and row click
     * listener on the main thread. Each search creates a fresh task, because an AsyncTask can be
     * executed only once.
     */
    private class SearchUsersTask extends AsyncTask<String, Void, JSONObject> 
    {
        private final ListView listView;
        private final String query;
        Activity activity;
        /**
         * Created in onPreExecute and dismissed in onPostExecute, which AsyncTask runs in that
         * order, so it is never null when dismissed.
         */
        private ProgressDialog progressDialog;

        SearchUsersTask(Activity activity, ListView listView, String query){
            this.listView = listView;
            this.activity = activity;
            this.query = query;
        }

        @Override
        protected JSONObject doInBackground(String... strings) {

            try{
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                JSONObject json = new JSONObject();
                // The request body carries only the caller's Facebook id from default preferences,
                // or an empty string when none is stored.
                json.accumulate("id_facebook", preferences.getString("id_facebook", ""));

                // The query is form-encoded as UTF-8 so spaces and symbols survive in the URL; for
                // example "ab cd" is sent as "ab+cd".
                String url = MessageFormat.format("https://www.quizserver.example/SarabandaRevolution/SearchUsers.php?par1={0}", URLEncoder.encode(query, "UTF-8"));
                return JsonHttpClient.postJson(url, json);
            }
            catch (Exception ex){
                // Any failure (encoding, network or parsing) becomes null, which onPostExecute
                // treats as no result.
                return null;
            }

        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // A screen closed or rotated meanwhile took the dialog's window and the list along.
            if (activity.isDestroyed())
                return;
            // Dismissed before parsing, so the dialog closes even when the reply is malformed.
            progressDialog.dismiss();
            try {

                List<HashMap<String,String>> usersList = new ArrayList<>();

                // A null result leaves the previous adapter and click listener untouched, so the
                // old results stay on screen.
                if(result != null){
                    // A reply without this key throws JSONException, which is caught below before
                    // the list is touched.
                    JSONArray users = result.getJSONArray("users"); // estraggo il JSONArray con chiave iniziale "users"

                    for (int i = 0; i < users.length(); i++) {

                        JSONObject u = users.getJSONObject(i);
                        // getString throws when any of these keys is missing in any entry, so one
                        // malformed user aborts the whole update and keeps the old list.
                        String id = u.getString("id");
                        String username = u.getString("username");
                        String idGoogle = u.getString("id_google");
                        String idFacebook = u.getString("id_facebook");
                        String matchesWin = u.getString("matchesWin");
                        String matchesLoses = u.getString("matchesLoses");
                        String matchesTotal = u.getString("matchesTotal");

                        // The keys here must match the adapter's from array below; note "userName"
                        // here against "username" in the reply.
                        HashMap<String,String> map = new HashMap<>();
                        map.put("id", id);
                        map.put("userName", username);
                        map.put("id_google", idGoogle);
                        map.put("id_facebook", idFacebook);
                        map.put("matchesWin", matchesWin);
                        map.put("matchesLoses", matchesLoses);
                        map.put("matchesTotal", matchesTotal);
                        usersList.add(map);
                    }

                    // The from and to arrays pair by position: userName goes to textViewUserName,
                    // id_google to textViewGoogleId, id_facebook to textViewFacebookId.
                    UserAdapter usersAdapter = new UserAdapter(this.activity,
                                                            usersList,
                                                            R.layout.list_users,
                                                            new String[]{"userName","id_google","id_facebook"} ,
                                                            new int[] {R.id.textViewUserName,R.id.textViewGoogleId, R.id.textViewFacebookId});

                    listView.setAdapter(usersAdapter);

                    //listener for touch
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {

                            // The challenge data is read back from the row's bound text views
                            // rather than from usersList, so it depends on the adapter filling
                            // these three views.
                            TextView t = view.findViewById((R.id.textViewFacebookId));
                            String userFacebookId = t.getText().toString();
                            t = view.findViewById((R.id.textViewGoogleId));
                            String userGoogleId = t.getText().toString();
                            t = view.findViewById((R.id.textViewUserName));
                            String userName = t.getText().toString();

                            // A new challenge has no match yet, hence match id 0; the dialog is
                            // shown through the outer activity's fragment manager.
                            ChallengeDialog.newInstance(TypeChallengeEnum.NEW_CHALLENGE.getValue(), 0, userFacebookId, userGoogleId, userName, true)
                                    .show(getSupportFragmentManager(), "challenge");
                        }
                    });
                }

            } catch (JSONException e) {
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is cancelable, but cancelling it only hides it: the request keeps running
            // and onPostExecute still fills the list.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.usersSearchProgress));
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
    }

    private void showInfoDialog(){
        InfoDialog.newInstance(2).show(getSupportFragmentManager(), "info");
    }

    public void showHowToDialog(){
        InfoDialog.newInstance(3).show(getSupportFragmentManager(), "howTo");
    }

    public void openSettings(){
        startActivity(new Intent(this, SettingsActivity.class));
    }

    public void showPremiumPurchaseDialog(int itemId){
        PremiumPurchaseDialog.newInstance(itemId).show(getSupportFragmentManager(), "premiumPurchase");
    }

    /**
     * Starts the guessing screen in challenge mode for the given match, then finishes this screen
     * so Back does not return to the search. The extra keys are the same ones the notification
     * intent in MyFcmListenerService uses.
     */
    public void startChallengeMatch(int matchId){
        Intent intent = new Intent(this, GuessSongActivity.class);
        intent.putExtra("it.telnero.sarabandarevolution.app.IS_CHALLENGE", true);
        intent.putExtra("it.telnero.sarabandarevolution.app.ID_MATCH", matchId);
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        finish();
    }

    /**
     * Takes a View so it matches the onClick handler signature; the menu handler passes null.
     */
    public void PurchaseBonus(View view){
        BonusPurchaseDialog.newInstance(1).show(getSupportFragmentManager(), "purchase_selection");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_list);

        // Inizializzo adView
        adView = findViewById(R.id.adView);

        //inizializzo gli ads
        if (((MyApplication) getApplication()).getPremium())
            adView.setVisibility(View.GONE);
        else{
            // The "G" rating goes to AdMob as a network extras bundle, limiting the ads this
            // request may return.
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "G");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            AdRequest adRequest = builder.build();

            // inizializzo la pubblicità
            adView.loadAd(adRequest);
        }

        // Stored before the listener below can run, since the listener reads this field.
        this.activity = this;
        this.usersListView = findViewById(R.id.listUsersView);

        this.searchText = findViewById(R.id.SearchText);
        this.searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed. A query shorter than two characters is
                // swallowed without a search: "a" does nothing, "ab" runs one.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchText.getText().length() >= 2){
                        new SearchUsersTask(activity, usersListView, searchText.getText().toString()).execute();
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Returning true makes the inflated menu visible.
        inflater.inflate(R.menu.action_bar, menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null)
            adView.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // These are separate ifs, but item ids are distinct, so at most one branch runs; every
        // item still reaches super.
        if (id == R.id.action_info){
            showInfoDialog();
        }

        if (id == R.id.action_purchase) {
            PurchaseBonus(null);
        }

        if (id == R.id.action_option){
            openSettings();
        }

        if (id == R.id.action_rules){
            showHowToDialog();
        }

        // Super's result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check guards against the lifecycle running when the view was not found.
        if (adView != null)
            adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }
}
