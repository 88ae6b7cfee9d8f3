/*
 * Shows the records screen after a game, with personal, friends and world tabs in a ViewPager,
 * plus replay, purchase, info and settings actions. onCreate reads the game results from intent
 * extras and passes them only to the personal fragment. The tabs come from SectionsPagerAdapter,
 * which draws its page titles from string resources. PlayAgain uses the game type preference and
 * the unlock flags on MyApplication to pick between a bonus selection dialog and a new
 * GuessSongActivity. Activity results are forwarded to the bonus purchase dialog, found by its
 * fragment tag.
 */
package it.telnero.sarabandarevolution.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import app.songdb.SongDatabaseHelper;

import com.google.android.material.tabs.TabLayout;

import it.telnero.sarabandarevolution.database.enumerations.TypeGameEnum;
import it.telnero.sarabandarevolution.utilities.ConnectionChecker;
import it.telnero.sarabandarevolution.utilities.MyApplication;

import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class RecordsActivity extends AppCompatActivity {

    /**
     * List order fixes tab order: index 0 is personal, 1 friends, 2 world, matching the cases in
     * getPageTitle.
     */
    List<Fragment> fragments = new Vector<Fragment>();
    SectionsPagerAdapter pagerAdapter;
    ViewPager viewPager;
    private int gameType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_records);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Recupero i dati passati con l'intent
        Intent intent = getIntent();
        // With the extras missing, the screen shows 0 songs, 0 points and a finished game.
        int songsGuessed = intent.getIntExtra("it.telnero.sarabandarevolution.app.SONG_GUESSED" , 0);
        long points = intent.getLongExtra("it.telnero.sarabandarevolution.app.POINTS" , 0);
        boolean finishedGame = intent.getBooleanExtra("it.telnero.sarabandarevolution.app.FINISH_GAME" , true);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference is stored as a string and parsed, defaulting to "1"; a non-numeric value
        // makes parseInt throw.
        gameType = Integer.parseInt(preferences.getString("pref_game_type", "1"));

        SongDatabaseHelper dbHelper = new SongDatabaseHelper(this);
        dbHelper.close();

        // Only the personal tab receives the game results; the other two are built by class name
        // with no arguments.
        this.fragments.add(RecordsPersonalFragment.newInstance(songsGuessed, points, finishedGame));
        this.fragments.add(Fragment.instantiate(this, RecordsFriendsFragment.class.getName()));
        this.fragments.add(Fragment.instantiate(this, RecordsWorldFragment.class.getName()));

        this.pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), this.fragments);

        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.sliding_tabs);
        // The tab labels come from SectionsPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // A missing connection only shows a toast; the tabs are still built.
        if (!ConnectionChecker.isConnected(this)) Toast.makeText(getBaseContext(), getString(R.string.noNetworkAvailable), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate o actionbar_menu; questo aggiunge gli item all'action bar
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.action_bar, menu);
        return true;
    }

    public void InviteFriendsOnFb(View v){
    }

    /*
        Avvia l'activity
     */
    public void openSettings(){
        Intent i = new Intent(this, SettingsActivity.class);
        startActivity(i);
    }

    /*
    Mostra il dialog tramite il dialogfragment
     */
    private void showInfoDialog() {
        InfoDialog.newInstance(2).show(getSupportFragmentManager(), "info");
    }

    public void showHowToDialog() {
        InfoDialog.newInstance(3).show(getSupportFragmentManager(), "howTo");
    }

    public void PlayAgain(View view){
        MyApplication app = (MyApplication) getApplication();
        // Shows the bonus dialog for a classic game when billingReady or adsRemoved is set, or for
        // a survival game when dailyChallengesUnlocked or difficultLevelUnlocked is set. For
        // example, survival with only difficultLevelUnlocked true shows the dialog.
        if ((gameType == TypeGameEnum.CLASSIC.getValue() && (app.getBillingReady() || app.getAdsRemoved())) ||
            (gameType == TypeGameEnum.SURVIVAL.getValue() && (app.getDailyChallengesUnlocked() || app.getDifficultLevelUnlocked()))){
            BonusSelectionDialog dialog = BonusSelectionDialog.newInstance(2);
            dialog.show(getSupportFragmentManager(), "bonus_selection");
        }
        else{
            // Avvio il gioco e chiudo questa activity
            Intent i = new Intent(this, GuessSongActivity.class);
            startActivity(i);
            // The transition is set right after startActivity. finish() then removes this screen,
            // so back does not return to the old records.
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            finish();
        }
    }

    public void PurchaseBonus(View view){
        // The tag "purchase_selection" is the one onActivityResult looks up, so the two must stay
        // equal or the purchase result is lost.
        BonusPurchaseDialog dialog = BonusPurchaseDialog.newInstance(1);
        dialog.show(getSupportFragmentManager(), "purchase_selection");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment purchaseBonusDialog = getSupportFragmentManager().findFragmentByTag("purchase_selection");
        // Devo avvisare i dialog che lo richiedono del risultato della attività che si e' aperta
        if (purchaseBonusDialog != null) {
            // The dialog gets the result directly, and super still runs afterwards.
            purchaseBonusDialog.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wraps the activity's own fragment list, so getItem returns the instances built in onCreate
     * instead of creating new ones.
     */
    private class SectionsPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        SectionsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Locale l = Locale.getDefault();
            switch (position) {
                case 0:
                    return getString(R.string.title_activity_records_section1).toUpperCase(l);
                case 1:
                    return getString(R.string.title_activity_records_section2).toUpperCase(l);
                case 2:
                    return getString(R.string.title_activity_records_section3).toUpperCase(l);
            }
            // Positions past 2 have no title.
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle presses on the action bar items
        int i = item.getItemId();
        // The checks are separate ifs, but an item id matches at most one of them, and super is
        // still called afterwards.
        if (i == R.id.action_info) {
            showInfoDialog();
        }
        if (i == R.id.action_purchase) {
            // PurchaseBonus ignores its View argument, so null is passed from the menu.
            PurchaseBonus(null);
        }
        if (i == R.id.action_option) {
            openSettings();
        }
        if (i == R.id.action_rules) {
            showHowToDialog();
        }
        if (i == android.R.id.home) {
            // The toolbar's home arrow acts like the back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
