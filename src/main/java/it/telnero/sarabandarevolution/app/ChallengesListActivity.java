/*
 * Shows the locally stored challenge matches with win and loss totals, lets the user open a dialog
 * for any match, and finds a random opponent to start a new challenge with. loadChallenges opens a
 * SongDatabaseHelper and a matches cursor that back the list adapter. It closes the previous pair
 * first, and onDestroy closes the last pair. onResume reloads the list and totals each time the
 * screen returns. RandomUserTask posts the stored id_facebook preference to a server in the
 * background, then opens a new-challenge dialog for the first user returned. A banner ad is loaded
 * unless the app reports premium.
 */
package it.telnero.sarabandarevolution.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.listadapters.ChallengeListAdapter;
import app.songdb.SongDatabaseHelper;
import it.telnero.sarabandarevolution.database.enumerations.TypeChallengeEnum;
import it.telnero.sarabandarevolution.utilities.ConnectionChecker;
import it.telnero.sarabandarevolution.utilities.JsonHttpClient;
import it.telnero.sarabandarevolution.utilities.MyApplication;

import java.text.MessageFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengesListActivity extends AppCompatActivity {

    private AdView adView;
    /**
     * Set together with matches by loadChallenges; both stay null until the first load, and
     * closeChallenges relies on that.
     */
    private SongDatabaseHelper songDatabase;
    private Cursor matches;

    /**
     * Takes the clicked View to serve as a layout click handler; a new task is built per click
     * because an AsyncTask instance can run only once.
     */
    public void GetRandomUser(View view) {
        new RandomUserTask(this).execute();
    }

    public void initAds() {

        // Look up the AdView as a resource and load a request.
        adView = findViewById(R.id.adView);

        // Premium users get the ad view hidden, and no ad request is built at all.
        if(((MyApplication) getApplication()). getPremium())
            adView.setVisibility(View.GONE);
        else {
            Bundle extras = new Bundle();
            // The AdMob extras bundle caps served ad content at the G rating for this request.
            extras.putString("max_ad_content_rating", "G");

            // Create an ad request.
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

            AdRequest adRequest = adRequestBuilder.build();

            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }
    }

    /**
     * The list reads its cursor while it is shown, so its cursor and helper are closed only when a
     * reload replaces them or the screen is destroyed.
     */
    private void closeChallenges() {
        if (songDatabase != null) {
            matches.close();
            songDatabase.close();
        }
    }

    protected void loadChallenges() {
        // On the first call songDatabase is null and nothing is closed; on later calls the old
        // cursor and helper are released before being replaced.
        closeChallenges();
        songDatabase = new SongDatabaseHelper(this);

        TextView challengeCounts = findViewById(R.id.challengeCounts);
        // The two counts are passed as strings, so MessageFormat inserts them verbatim without
        // locale grouping. For example, 3 wins and 5 losses fill placeholders {0}=3 and {1}=5.
        challengeCounts.setText(MessageFormat.format(getString(R.string.challengeCounts), Integer.toString(songDatabase.countWinnings()), Integer.toString(songDatabase.countLosings())));

        // set up the ListView
        ListView lv = findViewById(R.id.listChallengeView);

        matches = songDatabase.getMatches();


        // Cursor columns map by position to row views: winner to the icon, id_facebook_matching to
        // the points text, username_matching to the name and date_match to the date.
        ListAdapter challengeListAdapter = new ChallengeListAdapter(
                this,
                R.layout.list_challenges,
                matches,
                new String[] { "winner", "id_facebook_matching", "username_matching", "date_match" },
                new int[] {R.id.winLoseIcon, R.id.textViewPoints, R.id.textViewUserName, R.id.textViewDateRecord },
                0
        );

        lv.setAdapter(challengeListAdapter);

        // set the action
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                TextView textViewId = v.findViewById(R.id.textViewIdChallenge);

                // The match id is read from the row's id text view rather than from the id
                // argument; text that is not an integer would throw NumberFormatException here.
                int matchId = Integer.parseInt(textViewId.getText().toString());
                // Message type 0 and empty opponent ids open the dialog for an existing match,
                // identified only by matchId.
                showChallengeDialog(0,matchId, "", "", "");
            }

        });


    }

    private void showChallengeDialog(int challengeType, int matchId, String facebookId, String googleId , String username ) {

        // Every challenge dialog on this screen goes through here and shares the "challenge"
        // fragment tag.
        ChallengeDialog newFragment = ChallengeDialog.newInstance(challengeType, matchId, facebookId, googleId, username, false );
        newFragment.show(getSupportFragmentManager(), "challenge");
    }

    private void showInfoDialog(){
        InfoDialog newFragment = InfoDialog.newInstance(2);
        newFragment.show(getSupportFragmentManager(), "info");
    }

    public void showHowToDialog(){
        InfoDialog newFragment = InfoDialog.newInstance(3);

        newFragment.show(getSupportFragmentManager(), "howTo");
    }

    public void openSettings() {

        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    public void showPremiumPurchase(int typePurchaseSelection){
        PremiumPurchaseDialog newFragment = PremiumPurchaseDialog.newInstance(typePurchaseSelection);
        newFragment.show(getSupportFragmentManager(), "premiumPurchase");
    }

    public void startChallengeGame(int matchId) {
        Intent intent = new Intent(this, GuessSongActivity.class);
        intent.putExtra("it.telnero.sarabandarevolution.app.IS_CHALLENGE", true);
        // These are the same extra keys onCreate reads, so IS_CHALLENGE with ID_MATCH is how a
        // match is handed between screens.
        intent.putExtra("it.telnero.sarabandarevolution.app.ID_MATCH", matchId);
        startActivity(intent);

        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        // Finishing removes this list from the back stack, so backing out of the game does not
        // land here.
        finish();
    }

    public void PurchaseBonus(View view) {

        // Also called from the action bar with a null view, which is fine because the view is not
        // used.
        BonusPurchaseDialog newFragment = BonusPurchaseDialog.newInstance(1);
        newFragment.show(getSupportFragmentManager(), "purchase_selection");
    }

    public void SearchUsers(View view) {

        Intent intent = new Intent(this, UsersListActivity.class);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_challenges_list);
        Intent intent = getIntent();

        // When true, the screen was started to open one particular match, whose id and message
        // type are read after the list loads.
        boolean isChallenge = intent.getBooleanExtra("it.telnero.sarabandarevolution.app.IS_CHALLENGE", false);



        //INIT ADS
        initAds();

        // Connectivity is checked only once, at creation; the user search button stays hidden
        // until the screen is recreated.
        if (!ConnectionChecker.isConnected(this)) {
            Button buttonSearchUsers = findViewById(R.id.buttonSearchUsers);
            buttonSearchUsers.setVisibility(View.GONE);
        }

        // onResume follows onCreate and calls loadChallenges again, so on a fresh start the second
        // load closes the first load's cursor and helper.
        loadChallenges();

        if (isChallenge) {
            int matchId = intent.getIntExtra("it.telnero.sarabandarevolution.app.ID_MATCH", 0);
            // A missing type defaults to 0, the same value used when a list row is tapped.
            int challengeType = intent.getIntExtra("it.telnero.sarabandarevolution.app.INTENT_TYPE_CHALLENGE_MESSAGE", 0);
            showChallengeDialog(challengeType, matchId, "", "", "");
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_bar, menu);
        return true;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        if (adView != null) {
            adView.destroy();
        }
        closeChallenges();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the newest intent; the challenge extras themselves are read
        // only in onCreate.
        setIntent(intent);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // A menu item has a single id, so at most one of these branches runs; every item still
        // passes through to the superclass.
        if ( id == R.id.action_info) {
            showInfoDialog();
        }

        if ( id == R.id.action_purchase) {
            PurchaseBonus(null);
        }
        if ( id == R.id.action_option) {
            openSettings();
        }
        if ( id == R.id.action_rules) {
            showHowToDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading here picks up matches and totals that changed while another screen was in
        // front.
        loadChallenges();
        if (adView != null) {
            adView.resume();
        }
    }

    private class RandomUserTask extends AsyncTask<String, Void, JSONObject> {

        private ProgressDialog progressDialog;
        /**
         * The task keeps this reference until it finishes and uses it for preferences, the
         * progress dialog and the destroyed check.
         */
        Activity activity;

        RandomUserTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected JSONObject doInBackground(String... args) {

            // The request body holds a single id_facebook field, which is empty when no id has
            // been saved.
            JSONObject json = new JSONObject();

            try {

                SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(activity);

                json.accumulate("id_facebook", preferences.getString("id_facebook", ""));

                return JsonHttpClient.postJson("https://api.quizhost.example/SarabandaRevolution/GetRandomUser.php", json);

            } catch (Exception e) {
                // Any failure, network or JSON, becomes null, and onPostExecute treats that as
                // nothing to show.
                return null;
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.userRandomSearchProgress));
            progressDialog.setIndeterminate(false);
            // Cancelling only dismisses the dialog; the task keeps running, and its result is
            // still handled when it arrives.
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // A screen closed or rotated meanwhile took the dialog's window along.
            if (activity.isDestroyed())
                return;
            // The dialog is dismissed before the result is checked, so it also closes when the
            // request failed.
            progressDialog.dismiss();

            if (jsonObject == null)
                return;

            try {
                // Only the first user in the array is used; an empty array or a missing key throws
                // JSONException, which is swallowed, so no dialog appears.
                JSONArray users = jsonObject.getJSONArray("users");

                String username = users.getJSONObject(0).getString("username");
                String googleId = users.getJSONObject(0).getString("id_google");
                String facebookId = users.getJSONObject(0).getString("id_facebook");

                // Match id 0 is passed because no match exists yet; the opponent is identified by
                // the three fetched values.
                showChallengeDialog(TypeChallengeEnum.NEW_CHALLENGE.getValue(), 0, facebookId, googleId, username);

            } catch (JSONException e) {
            }

        }
    }
}
