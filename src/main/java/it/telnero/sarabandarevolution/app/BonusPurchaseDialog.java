/*
 * Shows a dialog offering five in-app products and buys them through BillingHelper. onCreate puts
 * up a blocking progress dialog and starts billing setup; on success it queries the five SKUs, and
 * queryListener writes their prices onto the buttons and then dismisses the progress dialog.
 * onCreateView hides each product whose application flag is already set and wires the others to
 * startPurchase. onActivityResult hands the purchase result to the helper, which calls
 * purchaseListener. That listener records a verified purchase in the application's inventory and
 * sets the flag tied to its SKU.
 */
package it.telnero.sarabandarevolution.app;

import android.app.AlertDialog;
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

import it.telnero.sarabandarevolution.utilities.GooglePlayHelper;
import it.telnero.sarabandarevolution.utilities.MyApplication;
import it.telnero.sarabandarevolution.utilities.inAppBilling.BillingHelper;
import it.telnero.sarabandarevolution.utilities.inAppBilling.BillingResult;
import it.telnero.sarabandarevolution.utilities.inAppBilling.Inventory;
import it.telnero.sarabandarevolution.utilities.inAppBilling.Purchase;

import java.util.ArrayList;
import java.util.List;

public class BonusPurchaseDialog extends DialogFragment {

    private Context context;
    private MyApplication application;
    private ProgressDialog progressDialog;

    private View contentView;

    BillingHelper billingHelper;

    /**
     * Stores typeDialog in the fragment arguments under the key "typeDialog", where it survives
     * re-creation of the fragment.
     */
    static BonusPurchaseDialog newInstance(int typeDialog) {
        BonusPurchaseDialog storePurchaseDialog = new BonusPurchaseDialog();

        Bundle bundle = new Bundle();
        bundle.putInt("typeDialog", typeDialog);
        storePurchaseDialog.setArguments(bundle);

        return storePurchaseDialog;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only dismisses a dialog that is still showing, so it is not left on screen when the
        // fragment stops before setup or the query ends.
        if ((progressDialog != null) && (progressDialog.isShowing())) {
            progressDialog.dismiss();
        }
    }

    public void dismissDialog() {
        if ((progressDialog != null) && (progressDialog.isShowing())) {
            progressDialog.dismiss();
        }
        // requireDialog throws IllegalStateException if the fragment has no dialog at this point.
        this.requireDialog().dismiss();
    }

    /**
     * Facility method to start the purchase flow to buy the "SKU" item
     */
    public void startPurchase(String sku) {
        try {
            // Launches with request code 10001 and an empty payload. The outcome comes back
            // through onActivityResult and then purchaseListener.
            billingHelper.launchPurchaseFlow(getActivity(), sku, 10001,
                    purchaseListener, "");
        } catch (IllegalStateException e) {
            // The exception is swallowed after flagEndAsync, so the tap ends without any message
            // to the user.
            billingHelper.flagEndAsync();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (billingHelper == null) {
            return;
        }

        // Marks the async operation as ended before the helper checks the result. When
        // handleActivityResult returns false, the result goes to the superclass instead.
        billingHelper.flagEndAsync();
        if ((billingHelper.handleActivityResult(requestCode, resultCode, data))) {
            //used the billingHelper to handle the request
        } else {
            // Otherwise, call super method since we don't need to
            // handle this
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is kept as the context for the warning and alert dialogs shown later from
        // the billing callbacks.
        context = getActivity();
        getArguments().getInt("typeDialog");

        application = (MyApplication) getActivity().getApplication();

        // Cannot be cancelled by the user. It is dismissed on setup failure, on the query result,
        // in onStop, or in dismissDialog.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.dialog_sincro_googleplay));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Built with the public key held by the application object.
        billingHelper = new BillingHelper(context, application.getPublicKey());
        billingHelper.enableDebugLogging(false);

        // Start setup; the listener is called once setup completes.
        billingHelper.startSetup(new BillingHelper.
                OnBillingSetupListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // On failure it warns and returns before querying, so the buttons keep the text
                // from the layout.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    progressDialog.dismiss();
                    GooglePlayHelper.showWarningDialog(context, getString(R.string.iiab_error_startup));
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                final List<String> additionalSkuList = new ArrayList<String>();

                // These SKU strings must match the ones used in onCreateView, queryListener and
                // purchaseListener; a product missing here gets no price shown.
                additionalSkuList.add("classic_time_10");
                additionalSkuList.add("classic_time_30");
                additionalSkuList.add("endurance_bonus_1");
                additionalSkuList.add("endurance_bonus_3");
                additionalSkuList.add("premium_account");

                // The listener reads each product's price from the SkuDetails in the returned
                // inventory.
                billingHelper.queryInventoryAsync(true, additionalSkuList, queryListener);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.activity_bonus_purchase_dialog, container, false);

        // One row per product, so a product the user already has can be hidden.
        final TableRow rowb1 = (TableRow) contentView.findViewById(R.id.EnduranceBonus1Row);
        final TableRow rowb3 = (TableRow) contentView.findViewById(R.id.EnduranceBonus3Row);
        final TableRow rowc10 = (TableRow) contentView.findViewById(R.id.ClassicTime10Row);
        final TableRow rowc30 = (TableRow) contentView.findViewById(R.id.ClassicTime30Row);
        final TableRow rowp = (TableRow) contentView.findViewById(R.id.PremiumRow);

        //region COMPORTAMENTO SPECIFICO
        if (!application.getAdsRemoved()) {
            ((Button) contentView.findViewById(R.id.buttonClassicTime10)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startPurchase("classic_time_10");
                }
            });
        } else {
            // When the flag is set the row is hidden and no click listener is attached. The same
            // pattern repeats for the four products below.
            rowc10.setVisibility(View.GONE);
        }

        if (!application.getBillingReady()) {
            ((Button) contentView.findViewById(R.id.buttonClassicTime30)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startPurchase("classic_time_30");
                }
            });
        } else {
            rowc30.setVisibility(View.GONE);
        }


        if (!application.getDailyChallengesUnlocked()) {
            ((Button) contentView.findViewById(R.id.buttonEnduranceBonus1)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startPurchase("endurance_bonus_1");
                }
            });
        } else {
            rowb1.setVisibility(View.GONE);
        }

        if (!application.getDifficultLevelUnlocked()) {
            ((Button) contentView.findViewById(R.id.buttonEnduranceBonus3)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startPurchase("endurance_bonus_3");
                }
            });
        } else {
            rowb3.setVisibility(View.GONE);
        }

        if (!application.getPremium()) {
            ((Button) contentView.findViewById(R.id.buttonPremium)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startPurchase("premium_account");
                }
            });
        } else {
            rowp.setVisibility(View.GONE);
        }
        // Must run before the dialog's content is set, which DialogFragment does after
        // onCreateView returns.
        this.requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        ((Button) contentView.findViewById(R.id.buttonPlayNoBonus)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes the offer without buying. dismissDialog also clears the progress dialog
                // if it is still up.
                dismissDialog();
            }
        });

        return contentView;
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    BillingHelper.OnInventoryQueryListener queryListener = new
            BillingHelper.OnInventoryQueryListener() {
                @Override
                public void onInventoryQueried(BillingResult result, Inventory inventory) {
                    // Uses contentView, which is set only in onCreateView. On failure the buttons
                    // keep their layout text.
                    if (result.isFailure()) {
                        progressDialog.dismiss();
                        GooglePlayHelper.showWarningDialog(context, getString(R.string.iiab_error_query_inventor));
                        return;
                    }

                    // Update the UI

                    if (inventory.getSkuDetails("endurance_bonus_1") != null) {
                        ((Button) contentView.findViewById(R.id.buttonEnduranceBonus1)).
                                setText(inventory.getSkuDetails("endurance_bonus_1").getPrice());
                    }
                    // A price is written only when the inventory has details for that SKU. Buttons
                    // in hidden rows still get text, but the rows stay gone.
                    if (inventory.getSkuDetails("endurance_bonus_3") != null) {
                        ((Button) contentView.findViewById(R.id.buttonEnduranceBonus3)).
                                setText(inventory.getSkuDetails("endurance_bonus_3").getPrice());
                    }
                    if (inventory.getSkuDetails("classic_time_10") != null) {
                        ((Button) contentView.findViewById(R.id.buttonClassicTime10)).
                                setText(inventory.getSkuDetails("classic_time_10").getPrice());
                    }
                    if (inventory.getSkuDetails("classic_time_30") != null) {
                        ((Button) contentView.findViewById(R.id.buttonClassicTime30)).
                                setText(inventory.getSkuDetails("classic_time_30").getPrice());
                    }
                    if (inventory.getSkuDetails("premium_account") != null) {
                        ((Button) contentView.findViewById(R.id.buttonPremium)).
                                setText(inventory.getSkuDetails("premium_account").getPrice());
                    }

                    // The progress dialog closes only after every available price has been
                    // written.
                    progressDialog.dismiss();
                }
            };
    // Callback for when a purchase is finished
    BillingHelper.OnPurchaseFinishedListener purchaseListener
            = new BillingHelper.OnPurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            // Have we been disposed of in the meantime? If so, quit.
            billingHelper.flagEndAsync();
            if (billingHelper == null) return;

            // Used below to check the purchase through closeBillingCallback.
            GooglePlayHelper googlePlayHelper = new GooglePlayHelper();

            if (billingHelper == null) return;

            if (result.isFailure()) {
                // -1005: the user cancelled the purchase
                if (result.getResponse() == -1005) {
                    GooglePlayHelper.showWarningDialog(context, getString(R.string.iiab_cancel_purchasing));
                } else {
                    // The BillingResult is passed as a format argument to the error string.
                    GooglePlayHelper.showWarningDialog(context, getString(R.string.iiab_error_purchasing, result));
                }
                return;
            }

            // A purchase rejected here shows a verification warning and changes no inventory or
            // flags.
            if (!googlePlayHelper.closeBillingCallback(purchase)) {
                GooglePlayHelper.showWarningDialog(context, getString(R.string.iiab_error_purchasing_authenticity_verification_failed));
                return;
            }

            String purchaseSku = purchase.getSku();

            // The purchase is added to the application's inventory, which is then stored back on
            // the application.
            Inventory inventory = application.getBillingClient();
            inventory.addPurchase(purchase);
            application.setBillingClient(inventory);


            // The SKU checks are independent, so a known SKU sets exactly one flag and an unknown
            // SKU is only recorded in the inventory. Visible rows are not updated here; the next
            // onCreateView hides them.
            if (purchaseSku.equals("classic_time_10")) {
                application.setAdsRemoved(true);
            }

            if (purchaseSku.equals("classic_time_30")) {
                application.setBillingReady(true);
            }

            if (purchaseSku.equals("endurance_bonus_1")) {
                application.setDailyChallengesUnlocked(true);
            }

            if (purchaseSku.equals("endurance_bonus_3")) {
                application.setDifficultLevelUnlocked(true);
            }

            if (purchaseSku.equals("premium_account")) {
                application.setPremium(true);
                // Premium is the only purchase that also shows an information alert.
                new AlertDialog.Builder(context).setTitle(getString(R.string.info_premium))
                        .setMessage(getString(R.string.info_premium_desc))
                        .setNeutralButton(getString(R.string.infoOkButton), null).setIcon(android.R.drawable.ic_dialog_info).show();
            }
        }
    };
}
