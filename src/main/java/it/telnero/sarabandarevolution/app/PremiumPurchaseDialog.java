/*
 * Shows a dialog that offers the premium account and runs the in-app billing flow behind it.
 * onCreate shows a progress dialog that the user cannot cancel, builds a BillingHelper with the
 * app's public key and starts its setup. When setup succeeds it queries the inventory, and
 * inventoryListener writes the premium price onto the purchase button. The purchase button calls
 * startPurchase, and the outcome reaches purchaseListener after onActivityResult passes the
 * activity result to the helper. A verified purchase is added to the application's Inventory and
 * sets the matching unlock flag on MyApplication.
 */
package it.telnero.sarabandarevolution.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import it.telnero.sarabandarevolution.utilities.GooglePlayHelper;
import it.telnero.sarabandarevolution.utilities.MyApplication;
import it.telnero.sarabandarevolution.utilities.inAppBilling.BillingHelper;
import it.telnero.sarabandarevolution.utilities.inAppBilling.BillingResult;
import it.telnero.sarabandarevolution.utilities.inAppBilling.Inventory;
import it.telnero.sarabandarevolution.utilities.inAppBilling.Purchase;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog che propone all'utente l'acquisto dell'account premium.
 */

public class PremiumPurchaseDialog extends DialogFragment {

    /**
     * Set in onCreateView and read later by inventoryListener to find the purchase button, so the
     * inventory callback relies on the view having been created.
     */
    private View rootView;
    private MyApplication app;
    /**
     * Created and shown in onCreate. It is dismissed in onStop, in inventoryListener and in
     * dismissDialog, and the isShowing checks keep the calls in onStop and dismissDialog from
     * dismissing an already hidden dialog.
     */
    private ProgressDialog progressDialog;
    private Context context;
    /**
     * Shared by the setup callback, startPurchase, onActivityResult and purchaseListener; all of
     * them use this one helper instance.
     */
    BillingHelper billingHelper;
    int dialogType;

    /**
     * Create a new instance, providing the dialog type
     * as an argument.
     */
    static PremiumPurchaseDialog newInstance(int dialogType) {
        PremiumPurchaseDialog f = new PremiumPurchaseDialog();

        Bundle args = new Bundle();
        // The key "typeDialog" must match the one read in onCreate. Arguments are kept when the
        // fragment is recreated, so the type survives that too.
        args.putInt("typeDialog", dialogType);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title view is looked up in onStart because the dialog window exists by then; it can
        // be missing for some themes, hence the null check.
        TextView tv = (TextView) requireDialog().findViewById(android.R.id.title);
        if (tv != null) {
            tv.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides a progress dialog that is still showing when the fragment stops, so it does not
        // stay on screen after the fragment's dialog goes away.
        if ((progressDialog != null) && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // getArguments() is non-null only when the fragment was built through newInstance; any
        // other construction fails here.
        dialogType = getArguments().getInt("typeDialog");
        app = (MyApplication) getActivity().getApplication();

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.dialog_sincro_googleplay));
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the user waits until the inventory query returns before using the
        // dialog.
        progressDialog.setCancelable(false);
        progressDialog.show();

        billingHelper = new BillingHelper(context, app.getPublicKey());
        // disable debug logging
        billingHelper.enableDebugLogging(false);
        // Setup is asynchronous; the listener runs later, and only a successful result leads to
        // the inventory query.
        billingHelper.startSetup(new BillingHelper.OnBillingSetupListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (!billingResult.isSuccess()) {
                    GooglePlayHelper.showWarningDialog(context, getString(R.string.iiab_error_startup));
                    return;
                }
                // check for in-app billing if it is null return
                if (billingHelper == null)
                    return;

                // Details are requested for all five SKUs, but inventoryListener reads only
                // "premium_account".
                List<String> skuList = new ArrayList<>();
                skuList.add("classic_time_10");
                skuList.add("classic_time_30");
                skuList.add("endurance_bonus_1");
                skuList.add("endurance_bonus_3");
                skuList.add("premium_account");

                billingHelper.queryInventoryAsync(true, skuList, inventoryListener);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_premium_purchase_dialog, container, false);
        TextView getPremiumText = (TextView) rootView.findViewById(R.id.getPremiumText);
        // dialogType 1 fills {0} of the description with 2, and 2 shows the difficult-level text.
        // Any other value leaves the layout's text in place and sets no title.
        switch (dialogType) {
            case 1:
                requireDialog().setTitle(getString(R.string.info_premium_dialog_get_premium_title));
                getPremiumText.setText(MessageFormat.format(getString(R.string.info_premium_dialog_get_premium_description), 2));
                break;
            case 2:
                requireDialog().setTitle(getString(R.string.info_premium_dialog_get_premium_title));
                getPremiumText.setText(getString(R.string.info_premium_dialog_get_premium_difficult_level));
                break;
        }
        Button purchasePremiumButton = (Button) rootView.findViewById(R.id.buttonPurchasePremium);
        purchasePremiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPurchase("premium_account");
            }
        });
        Button noPurchaseButton = (Button) rootView.findViewById(R.id.buttonNoPurchase);
        noPurchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        return rootView;
    }

    // Listener that's called when we finish a purchase
    BillingHelper.OnPurchaseFinishedListener purchaseListener = new BillingHelper.OnPurchaseFinishedListener() {
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            billingHelper.dispose();
            if (billingHelper == null)
                return;

            GooglePlayHelper googlePlayHelper = new GooglePlayHelper();
            if (billingHelper == null)
                return;

            // Response -1005 shows the cancel message, and any other failure shows the error
            // message with the result formatted into it; nothing is recorded either way.
            if (result.isFailure()) {
                if (result.getResponse() == -1005) {
                    GooglePlayHelper.showWarningDialog(context, getString(R.string.iiab_cancel_purchasing));
                }
                else {
                    GooglePlayHelper.showWarningDialog(context, getString(R.string.iiab_error_purchasing, result));
                }
                return;
            }
            // When closeBillingCallback rejects the purchase, the verification warning is shown
            // and neither the inventory nor any flag changes.
            if (!googlePlayHelper.closeBillingCallback(purchase)) {
                GooglePlayHelper.showWarningDialog(context, getString(R.string.iiab_error_purchasing_authenticity_verification_failed));
                return;
            }

            String purchaseId = purchase.getSku();
            // The purchase is added to the Inventory held by MyApplication and stored back, so
            // other screens see it.
            Inventory inventory = app.getBillingClient();
            inventory.addPurchase(purchase);
            app.setBillingClient(inventory);

            // Each known SKU sets one flag, e.g. "endurance_bonus_3" sets
            // setDifficultLevelUnlocked(true). Only "premium_account" also shows the info dialog,
            // and an unknown SKU sets nothing.
            if (purchaseId.equals("classic_time_10")) {
                app.setAdsRemoved(true);
            }
            if (purchaseId.equals("classic_time_30")) {
                app.setBillingReady(true);
            }
            if (purchaseId.equals("endurance_bonus_1")) {
                app.setDailyChallengesUnlocked(true);
            }
            if (purchaseId.equals("endurance_bonus_3")) {
                app.setDifficultLevelUnlocked(true);
            }
            if (purchaseId.equals("premium_account")) {
                app.setPremium(true);
                new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.info_premium))
                        .setMessage(getString(R.string.info_premium_desc))
                        .setNeutralButton(getString(R.string.infoOkButton), null)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .show();
            }
        }
    };

    //Method that begin the purchase flow
    public void startPurchase(String purchase) {
        try {
            // Request code 10001 and an empty payload go to the helper. If the helper throws
            // IllegalStateException it is disposed and no purchase starts.
            billingHelper.launchPurchaseFlow(getActivity(), purchase, 10001,
                    purchaseListener, "");
        } catch(IllegalStateException e) {
            billingHelper.dispose();
        }
    }

    //Method that finally close the purchase flow with activity result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (billingHelper == null)
            return;

        billingHelper.dispose();
        // pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the helper, so pass it to the default handling
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Receiver where we receive the information about available inventory and owned item
    BillingHelper.OnInventoryQueryListener inventoryListener = new BillingHelper.OnInventoryQueryListener() {
        @Override
        public void onInventoryQueried(BillingResult result, Inventory inv) {
            // On failure the progress dialog is hidden and a warning shown. On success the button
            // gets the price only if details for "premium_account" came back; otherwise it keeps
            // the layout text.
            if (result.isFailure()) {
                progressDialog.dismiss();
                // inform the user we have failed to query the market
                GooglePlayHelper.showWarningDialog(context, getString(R.string.iiab_error_query_inventor));
            }
            else {
                if (inv.getSkuDetails("premium_account") != null) {
                    Button button = (Button) rootView.findViewById(R.id.buttonPurchasePremium);
                    button.setText(MessageFormat.format(getString(R.string.info_premium_dialog_get_premium_button_price), inv.getSkuDetails("premium_account").getPrice()));
                }

                progressDialog.dismiss();
            }
        }
    };

    /**
     * Hides the progress dialog first, then the fragment's dialog; requireDialog throws if the
     * fragment has no dialog.
     */
    public void dismissDialog() {
        if ((progressDialog != null) && progressDialog.isShowing())
            progressDialog.dismiss();
        requireDialog().dismiss();
    }
}
