/*
 * Shows a dialog that offers a paid bonus before GuessSongActivity starts, or lets the player
 * start without one. onCreate reads the game type from the default shared preferences and records
 * whether the host activity is MainActivity. It also starts billing setup. onCreateView hides the
 * rows that do not belong to that game type and wires a purchase button only where the matching
 * application flag is true. A purchase button calls purchaseBonus, which launches the purchase
 * flow with purchaseListener. On success the listener puts the bonus into the launch intent,
 * clears the flag, records the purchase in the application's inventory and starts the game.
 */
package it.telnero.sarabandarevolution.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TableRow;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import it.telnero.sarabandarevolution.database.enumerations.TypeGameEnum;
import it.telnero.sarabandarevolution.utilities.GooglePlayHelper;
import it.telnero.sarabandarevolution.utilities.MyApplication;
import it.telnero.sarabandarevolution.utilities.inAppBilling.BillingHelper;
import it.telnero.sarabandarevolution.utilities.inAppBilling.BillingResult;
import it.telnero.sarabandarevolution.utilities.inAppBilling.Inventory;
import it.telnero.sarabandarevolution.utilities.inAppBilling.Purchase;

public class BonusSelectionDialog extends DialogFragment {
    /**
     * Compared with TypeGameEnum values in onCreateView; a value matching neither CLASSIC nor
     * SURVIVAL leaves all four bonus rows visible and sets no purchase listeners.
     */
    private int gameType;
    /**
     * True when the host activity's simple class name equals MainActivity's; when false, the host
     * is finished after the game starts.
     */
    private boolean fromMainActivity;
    BillingHelper billingHelper;
    private ProgressDialog progressDialog;
    private Context context;
    private MyApplication app;
    /**
     * Stores typeDialog in the fragment arguments; onCreate calls getArguments() directly, so the
     * dialog should be created through this factory.
     */
    static BonusSelectionDialog newInstance(int typeDialog) {
        BonusSelectionDialog frag = new BonusSelectionDialog();
        Bundle args = new Bundle();
        args.putInt("typeDialog", typeDialog);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Dismisses the dialog, then launches GuessSongActivity with no bonus extras and a slide
     * transition.
     */
    public void startGameWithoutBonus() {
        getDialog().dismiss();
        startActivity(new Intent(getActivity(), GuessSongActivity.class));
        getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        if (!fromMainActivity)
            getActivity().finish();
    }

    public void purchaseBonus(String productId) {
        // The progress dialog cannot be cancelled by the user; purchaseListener dismisses it after
        // a successful purchase.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.dialog_sincro_googleplay));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            // The inventory held by the application supplies the Purchase object for productId; if
            // any call here throws IllegalStateException, the helper is disposed.
            Inventory inventory = app.getBillingClient();
            billingHelper.launchPurchaseFlow(inventory.getPurchase(productId), purchaseListener);
        } catch (IllegalStateException e) {
            billingHelper.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the helper does not claim fall through to the default fragment handling; with no
        // helper, the method returns without handling them.
        if (billingHelper == null) return;
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        getArguments().getInt("typeDialog");
        app = (MyApplication) getActivity().getApplication();
        // The preference is stored as a string and defaults to "1"; Integer.parseInt throws
        // NumberFormatException on a non-numeric value.
        gameType = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("pref_game_type","1"));
        // Compares simple names rather than classes, so any host class whose simple name is
        // MainActivity counts.
        fromMainActivity = context.getClass().getSimpleName().equals(MainActivity.class.getSimpleName());
        // Setup runs asynchronously; a failed setup only shows a warning, and the purchase buttons
        // are still wired in onCreateView.
        billingHelper = new BillingHelper(context, app.getPublicKey());
        billingHelper.enableDebugLogging(false);
        // initialize In App Billing
        billingHelper.startSetup(new BillingHelper.OnBillingSetupListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (!result.isSuccess()) {
                    GooglePlayHelper.showWarningDialog(context, getString(R.string.iiab_error_startup));
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_bonus_selection_dialog,
                container, false);
        TableRow BonusRow1, BonusRow2, BonusRow3, BonusRow4;
        BonusRow1 = (TableRow) v.findViewById(R.id.EnduranceBonus1Row);
        BonusRow2 = (TableRow) v.findViewById(R.id.EnduranceBonus3Row);
        BonusRow3 = (TableRow) v.findViewById(R.id.ClassicTime10Row);
        BonusRow4 = (TableRow) v.findViewById(R.id.ClassicTime30Row);
        // Classic mode hides both endurance rows; each time row stays visible and gets a listener
        // only while its application flag is true.
        if (gameType == TypeGameEnum.CLASSIC.getValue())
        {
            BonusRow1.setVisibility(View.GONE);
            BonusRow2.setVisibility(View.GONE);
            //Add 10 seconds to timer
            if (app.getAdsRemoved()) {
                Button buttonTime10 = (Button) v.findViewById(R.id.buttonClassicTime10);
                buttonTime10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        purchaseBonus("classic_time_10");
                    }
                });
            } else {
                BonusRow3.setVisibility(View.GONE);
            }
            //Add 30 seconds to timer
            if (app.getBillingReady()) {
                Button buttonTime30 = (Button) v.findViewById(R.id.buttonClassicTime30);
                buttonTime30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        purchaseBonus("classic_time_30");
                    }
                });
            }
            else {
                BonusRow4.setVisibility(View.GONE);
            }
        }
        // Survival mode hides both time rows; each endurance row stays visible and gets a listener
        // only while its application flag is true.
        if (gameType == TypeGameEnum.SURVIVAL.getValue())
        {
            BonusRow3.setVisibility(View.GONE);
            BonusRow4.setVisibility(View.GONE);
            if (app.getDailyChallengesUnlocked()) {
                Button buttonEnduranceBonus1 = (Button) v.findViewById(R.id.buttonEnduranceBonus1);
                buttonEnduranceBonus1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        purchaseBonus("endurance_bonus_1");
                    }
                });
            }
            else {
                BonusRow1.setVisibility(View.GONE);
            }
            if (app.getDifficultLevelUnlocked()) {
                Button buttonEnduranceBonus3 = (Button) v.findViewById(R.id.buttonEnduranceBonus3);
                buttonEnduranceBonus3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        purchaseBonus("endurance_bonus_3");
                    }
                });
            }
            else {
                BonusRow2.setVisibility(View.GONE);
            }
        }
        // Requested before the view is returned, so the dialog shows without a title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Button buttonNoUpgrade = (Button) v.findViewById(R.id.buttonPlayNoBonus);
        buttonNoUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGameWithoutBonus();
            }
        });
        return v;
    }
    /**
     * In App Billing Callback listeners
     */
    BillingHelper.OnPurchaseFinishedListener purchaseListener = new BillingHelper.OnPurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            if (billingHelper == null) return;
            if (result.isSuccess()) {
                Intent i = new Intent(context, GuessSongActivity.class);
                String productId = purchase.getSku();
                // Bonus time is passed in milliseconds, so classic_time_10 puts 10000 under
                // BONUS_TIME. Clearing the matching flag makes onCreateView hide this row the next
                // time the dialog opens.
                if (productId.equals("classic_time_10")) {
                    i.putExtra("it.telnero.sarabandarevolution.app.BONUS_TIME", 10000);
                    app.setAdsRemoved(false);
                }
                // classic_time_30 passes 30000 milliseconds, and clearing its flag hides the
                // 30-second row afterwards.
                if (productId.equals("classic_time_30")) {
                    i.putExtra("it.telnero.sarabandarevolution.app.BONUS_TIME", 30000);
                    app.setBillingReady(false);
                }
                // Endurance bonuses pass a count rather than a time: endurance_bonus_1 puts 1
                // under BONUS_ENDURANCE.
                if (productId.equals("endurance_bonus_1")) {
                    i.putExtra("it.telnero.sarabandarevolution.app.BONUS_ENDURANCE", 1);
                    app.setDailyChallengesUnlocked(false);
                }
                // endurance_bonus_3 passes 3; if the SKU matches none of the four products, the
                // intent carries no bonus extra and no flag changes.
                if (productId.equals("endurance_bonus_3")) {
                    i.putExtra("it.telnero.sarabandarevolution.app.BONUS_ENDURANCE", 3);
                    app.setDifficultLevelUnlocked(false);
                }
                // Adds the purchase to the application's inventory and stores it back, so later
                // purchaseBonus calls read the updated inventory.
                Inventory inv = app.getBillingClient();
                inv.addPurchase(purchase);
                app.setBillingClient(inv);
                // Both dialogs are dismissed before the game starts; as in startGameWithoutBonus,
                // the host is finished unless it is MainActivity.
                progressDialog.dismiss();
                getDialog().dismiss();
                startActivity(i);
                ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                if (!fromMainActivity)
                    ((Activity) context).finish();
            } else {
                // A failed result only shows a warning; no activity is started and the bonus flags
                // stay as they were.
                GooglePlayHelper.showWarningDialog(context, getString(R.string.iiab_error_consuming_resource));
            }
        }
    };
}
