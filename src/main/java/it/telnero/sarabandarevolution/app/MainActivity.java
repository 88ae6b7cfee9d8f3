/*
 * The main menu of the app. onCreate sets up billing, and once setup succeeds it asks for the
 * inventory of five products. inventoryListener then sets one MyApplication flag per product from
 * that inventory and stores the inventory itself. Play reads the game-type preference and either
 * shows the bonus dialog or starts the game at once. The other buttons and the action-bar items
 * open activities or dialogs. onDestroy nulls billingHelper, and the inventory callback checks for
 * that.
 */
package it.telnero.sarabandarevolution.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import it.telnero.sarabandarevolution.database.enumerations.TypeGameEnum;
import it.telnero.sarabandarevolution.utilities.GooglePlayHelper;
import it.telnero.sarabandarevolution.utilities.MyApplication;
import it.telnero.sarabandarevolution.utilities.inAppBilling.BillingHelper;
import it.telnero.sarabandarevolution.utilities.inAppBilling.BillingResult;
import it.telnero.sarabandarevolution.utilities.inAppBilling.Inventory;

import java.util.Arrays;

/**
 * The launcher: the main menu. At start it restores the purchases into MyApplication, whose flags
 * live only in memory.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate and set to null in onDestroy. Because the inventory answer is posted to the
     * main thread, it can arrive after onDestroy, so inventoryListener treats null as "activity
     * gone".
     */
    BillingHelper billingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final MyApplication app = (MyApplication) getApplication();
        billingHelper = new BillingHelper(this, app.getPublicKey());
        billingHelper.enableDebugLogging(false);
        // startSetup calls this listener before it returns, so the inventory query starts while
        // onCreate is still running.
        billingHelper.startSetup(new BillingHelper.OnBillingSetupListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (!result.isSuccess()) {
                    GooglePlayHelper.showWarningDialog(MainActivity.this, getString(R.string.iiab_error_startup));
                    return;
                }
                // Passing true also fetches the details of the listed products. The helper allows
                // one async operation at a time and throws if another is already in progress.
                billingHelper.queryInventoryAsync(true, Arrays.asList("classic_time_10", "classic_time_30",
                        "endurance_bonus_1", "endurance_bonus_3", "premium_account"), inventoryListener);
            }
        });
    }

    // Sets the application's flags and inventory from the owned purchases
    BillingHelper.OnInventoryQueryListener inventoryListener = new BillingHelper.OnInventoryQueryListener() {
        @Override
        public void onInventoryQueried(BillingResult result, Inventory inventory) {
            // Destroyed in the meantime
            if (billingHelper == null) return;
            // On a JSON parse failure the inventory is null, so returning here keeps the flag code
            // below from using it.
            if (result.isFailure()) {
                GooglePlayHelper.showWarningDialog(MainActivity.this, getString(R.string.iiab_error_query_inventor));
                return;
            }
            MyApplication app = (MyApplication) getApplication();
            // Each flag is overwritten with whether its product is owned in this answer, so a
            // product that is missing sets its flag to false.
            app.setAdsRemoved(inventory.hasPurchase("classic_time_10"));
            app.setBillingReady(inventory.hasPurchase("classic_time_30"));
            app.setDailyChallengesUnlocked(inventory.hasPurchase("endurance_bonus_1"));
            app.setDifficultLevelUnlocked(inventory.hasPurchase("endurance_bonus_3"));
            app.setPremium(inventory.hasPurchase("premium_account"));
            app.setBillingClient(inventory);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dispose only drops the service connection. A callback that was already posted still
        // runs, hence the null on the next line.
        billingHelper.dispose();
        billingHelper = null;
    }

    public void Play(View view) {
        MyApplication app = (MyApplication) getApplication();
        // The preference is stored as a string, "1" when unset, so a value that is not a number
        // makes parseInt throw NumberFormatException.
        int gameType = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("pref_game_type", "1"));
        // The bonus choice is offered if the current mode has at least one of its two unlocks.
        if ((gameType == TypeGameEnum.CLASSIC.getValue() && (app.getBillingReady() || app.getAdsRemoved())) ||
            (gameType == TypeGameEnum.SURVIVAL.getValue() && (app.getDailyChallengesUnlocked() || app.getDifficultLevelUnlocked()))) {
            // Example: in CLASSIC mode with getBillingReady() true this dialog opens; in SURVIVAL
            // mode with neither unlock the game starts directly.
            BonusSelectionDialog.newInstance(1).show(getSupportFragmentManager(), "bonus_selection");
        } else {
            startActivity(new Intent(this, GuessSongActivity.class));
            // This sets the animations for the startActivity just above, so it must come right
            // after that call.
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    public void OpenChallenges(View view) {
        startActivity(new Intent(this, ChallengesListActivity.class));
    }

    public void OpenRecords(View view) {
        Intent i = new Intent(this, RecordsActivity.class);
        // Only the records: no game has just finished
        i.putExtra("it.telnero.sarabandarevolution.app.FINISH_GAME", false);
        startActivity(i);
    }

    public void OpenSettings(View view) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_bar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_info) {
            InfoDialog.newInstance(2).show(getSupportFragmentManager(), "info");
        }
        if (i == R.id.action_purchase) {
            BonusPurchaseDialog.newInstance(1).show(getSupportFragmentManager(), "purchase_selection");
        }
        if (i == R.id.action_option) {
            // The View argument is not used, so null can be passed.
            OpenSettings(null);
        }
        if (i == R.id.action_rules) {
            InfoDialog.newInstance(3).show(getSupportFragmentManager(), "howTo");
        }
        // The ifs are independent. Even a handled item returns the superclass's answer rather than
        // true.
        return super.onOptionsItemSelected(item);
    }
}
