package it.telnero.sarabandarevolution.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.android.vending.billing.BillingSwitch;

import it.telnero.sarabandarevolution.utilities.JsonHttpClient;
import it.telnero.sarabandarevolution.utilities.MyApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The bonus shop, the premium offer and the bonus selection. */
public class PurchaseTest extends HostTest {
    /**
     * assertNothingUnlocked requires a null purchase for each of these ids.
     */
    private static final String[] SKUS = {"classic_time_10", "classic_time_30", "endurance_bonus_1", "endurance_bonus_3", "premium_account"};

    private static Dialog dialog(androidx.fragment.app.FragmentActivity activity, String tag) {
        // A DialogFragment is shown through a posted fragment transaction, so the looper must run
        // first or findFragmentByTag returns null.
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static String latestAlert() {
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // Joins title and message as "title: message", so a single equality or prefix check covers
        // both.
        return shadowOf(latest).getTitle() + ": " + shadowOf(latest).getMessage();
    }

    private static void assertNothingUnlocked(MyApplication app) {
        assertFalse(app.getPremium() || app.getAdsRemoved() || app.getBillingReady() || app.getDailyChallengesUnlocked() || app.getDifficultLevelUnlocked());
        for (String sku : SKUS) assertNull(sku, app.getBillingClient().getPurchase(sku));
    }

    @Test
    public void bonusShopPurchasesAreDeclinedUntilPaid() {
        MainActivity main = launch();
        MyApplication app = (MyApplication) main.getApplication();
        shadowOf(main).clickMenuItem(R.id.action_purchase);
        Dialog shop = dialog(main, "purchase_selection");
        // The shop buttons carry their prices as text: €0.99 for classic_time_10 and €2.99 for
        // premium.
        assertEquals("€0.99", ((Button) shop.findViewById(R.id.buttonClassicTime10)).getText().toString());
        assertEquals("€2.99", ((Button) shop.findViewById(R.id.buttonPremium)).getText().toString());

        tap(shop, R.id.buttonPremium);
        // iiab_error_purchasing formatted with an empty argument gives the fixed start of the
        // warning; startsWith leaves room for whatever follows it.
        assertTrue(latestAlert(), latestAlert().startsWith("Warning: " + main.getString(R.string.iiab_error_purchasing, "")));
        assertNothingUnlocked(app);

        BillingSwitch.pay();
        tap(shop, R.id.buttonClassicTime10);
        // Buying classic_time_10 turns on only the ads-removed flag; premium and the unlocks stay
        // off.
        assertTrue(app.getAdsRemoved());
        assertNotNull(app.getBillingClient().getPurchase("classic_time_10"));
        assertFalse(app.getPremium() || app.getBillingReady() || app.getDailyChallengesUnlocked() || app.getDifficultLevelUnlocked());
        tap(shop, R.id.buttonPremium);
        assertTrue(app.getPremium());
        assertNotNull(app.getBillingClient().getPurchase("premium_account"));
        // A paid premium purchase ends with the info_premium alert instead of a warning.
        assertEquals(main.getString(R.string.info_premium) + ": " + main.getString(R.string.info_premium_desc), latestAlert());
    }

    @Test
    public void premiumOfferPurchaseIsDeclinedUntilPaid() throws Exception {
        JsonHttpClient.postJson("https://api.quizhost.example/SarabandaRevolution/SetUserInformation.php",
                new JSONObject().put("id_google", "g-rival").put("id_facebook", "f-rival").put("username_facebook", "Rival"));
        MainActivity main = launch();
        MyApplication app = (MyApplication) main.getApplication();
        // With difficulty 4, the challenge leads to the premiumPurchase dialog, whose text is the
        // difficult-level offer checked below.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("pref_difficulty_level", "4").commit();
        main.findViewById(R.id.buttonChallenges).performClick();
        ChallengesListActivity challenges = Robolectric.buildActivity(ChallengesListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        // The random-user view is taken by position, as the first child of the layout that holds
        // the search button.
        View randomUser = ((ViewGroup) challenges.findViewById(R.id.buttonSearchUsers).getParent()).getChildAt(0);

        // The same steps run twice. Unpaid, the purchase warns and the offer is closed with
        // buttonNoPurchase. After pay(), the same tap buys premium.
        for (boolean paid : new boolean[]{false, true}) {
            if (paid) BillingSwitch.pay();
            // A very hard challenge to a random player: a player without premium gets the offer
            randomUser.performClick();
            tap(dialog(challenges, "challenge"), R.id.buttonChallenge1);
            Dialog offer = dialog(challenges, "premiumPurchase");
            assertEquals(main.getString(R.string.info_premium_dialog_get_premium_difficult_level), ((TextView) offer.findViewById(R.id.getPremiumText)).getText().toString());
            assertEquals("Get premium (€2.99)", ((Button) offer.findViewById(R.id.buttonPurchasePremium)).getText().toString());
            tap(offer, R.id.buttonPurchasePremium);
            if (!paid) {
                assertTrue(latestAlert(), latestAlert().startsWith("Warning: " + main.getString(R.string.iiab_error_purchasing, "")));
                assertNothingUnlocked(app);
                tap(offer, R.id.buttonNoPurchase);
                // The offer is dismissed, so the second round must open it anew through a fresh
                // challenge.
                assertFalse(offer.isShowing());
            }
        }
        assertTrue(app.getPremium());
        assertNotNull(app.getBillingClient().getPurchase("premium_account"));
        assertEquals(main.getString(R.string.info_premium) + ": " + main.getString(R.string.info_premium_desc), latestAlert());
    }

    @Test
    public void anOwnedBonusIsSpentOnTheGameOrKept() {
        // Paying before launch makes every shop tap in this test succeed.
        BillingSwitch.pay();
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.action_purchase);
        Dialog shop = dialog(main, "purchase_selection");
        tap(shop, R.id.buttonClassicTime10);
        tap(shop, R.id.buttonEnduranceBonus3);
        tap(shop, R.id.buttonPlayNoBonus);

        // Survival: spending the three spare misses starts a game with them
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("pref_game_type", "2").commit();
        main.findViewById(R.id.buttonPlay).performClick();
        Dialog bonus = dialog(main, "bonus_selection");
        // In survival only the owned survival bonus gets a row. classic_time_10 is owned too, but
        // its row is hidden for this game type.
        assertEquals(View.VISIBLE, bonus.findViewById(R.id.EnduranceBonus3Row).getVisibility());
        for (int row : new int[]{R.id.EnduranceBonus1Row, R.id.ClassicTime10Row, R.id.ClassicTime30Row})
            assertEquals(View.GONE, bonus.findViewById(row).getVisibility());
        tap(bonus, R.id.buttonEnduranceBonus3);
        Intent game = shadowOf(main).getNextStartedActivity();
        // The chosen bonus reaches the game as the BONUS_ENDURANCE extra. The game shows that 3 in
        // its countdown field, labelled as remaining bonus.
        assertEquals(3, game.getIntExtra("it.telnero.sarabandarevolution.app.BONUS_ENDURANCE", 0));
        GuessSongActivity survival = Robolectric.buildActivity(GuessSongActivity.class, game).setup().get();
        assertEquals("3", ((TextView) survival.findViewById(R.id.countDownSeconds)).getText().toString());
        assertEquals(main.getString(R.string.bonus_remaining), ((TextView) survival.findViewById(R.id.countDownText)).getText().toString());

        // Spent: the next start restores only the ten seconds, which a classic game may leave unused
        MainActivity next = launch();
        MyApplication app = (MyApplication) next.getApplication();
        assertFalse(app.getBillingClient().hasPurchase("endurance_bonus_3") || app.getDifficultLevelUnlocked());
        assertTrue(app.getAdsRemoved());
        PreferenceManager.getDefaultSharedPreferences(next).edit().putString("pref_game_type", "1").commit();
        next.findViewById(R.id.buttonPlay).performClick();
        bonus = dialog(next, "bonus_selection");
        // In classic mode the owned ten-second row is shown and the unowned thirty-second row is
        // hidden.
        assertEquals(View.VISIBLE, bonus.findViewById(R.id.ClassicTime10Row).getVisibility());
        assertEquals(View.GONE, bonus.findViewById(R.id.ClassicTime30Row).getVisibility());
        tap(bonus, R.id.buttonPlayNoBonus);
        game = shadowOf(next).getNextStartedActivity();
        assertEquals(GuessSongActivity.class.getName(), game.getComponent().getClassName());
        // Playing without a bonus adds no BONUS_TIME extra and keeps ads removed, so
        // classic_time_10 was not spent.
        assertFalse(game.hasExtra("it.telnero.sarabandarevolution.app.BONUS_TIME"));
        assertTrue(app.getAdsRemoved());
        assertFalse(bonus.isShowing());
    }
}
