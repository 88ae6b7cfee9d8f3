package it.telnero.sarabandarevolution.utilities.inAppBilling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.PlayBillingService;

import org.json.JSONException;

import java.util.List;

/**
 * Talks to Google Play's in-app billing service: setup, inventory query, purchase and consumption
 * of a product. One asynchronous operation at a time; results come back on the main thread.
 * Purchase signatures are not verified: the app's public key is a placeholder and the service
 * here signs nothing.
 */
public class BillingHelper {
    private static final String TAG = "BillingHelper";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayBillingService service;
    private boolean debugLog;

    private boolean asyncInProgress;
    private String asyncOperation = "";

    // The purchase waiting for its activity result
    private int purchaseRequestCode;
    private OnPurchaseFinishedListener purchaseListener;

    public interface OnBillingSetupListener {
        void onBillingSetupFinished(BillingResult result);
    }

    public interface OnInventoryQueryListener {
        void onInventoryQueried(BillingResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    /**
     * @param base64PublicKey the app's licence key, which would check the purchases' signatures;
     *                        unused here (see the class comment)
     */
    public BillingHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    private void logDebug(String msg) {
        if (debugLog) Log.d(TAG, msg);
    }

    /** Connects to the billing service and tells the listener whether billing is supported. */
    public void startSetup(OnBillingSetupListener listener) {
        service = new PlayBillingService();
        int response = service.isBillingSupported();
        logDebug("Billing support: " + BillingResult.describe(response));
        listener.onBillingSetupFinished(new BillingResult(response, response == PlayBillingService.RESULT_OK
                ? "Setup successful." : "Error checking for billing support."));
    }

    /** Releases the service connection; a purchase already under way still reports its result. */
    public void dispose() {
        service = null;
    }

    private void checkSetupDone(String operation) {
        if (service == null) throw new IllegalStateException("Billing helper is not set up. Can't perform operation: " + operation);
    }

    private void flagStartAsync(String operation) {
        if (asyncInProgress) throw new IllegalStateException("Can't start async operation (" +
                operation + ") because another async operation (" + asyncOperation + ") is in progress.");
        asyncOperation = operation;
        asyncInProgress = true;
    }

    public void flagEndAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    /**
     * Reads the owned purchases and, when querySkuDetails, the details of moreSkus; the listener
     * gets them on the main thread.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, final OnInventoryQueryListener listener) {
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        Inventory inv = new Inventory();
        BillingResult res;
        try {
            for (String json : service.getPurchases()) inv.addPurchase(new Purchase(json));
            if (querySkuDetails) {
                for (String json : service.getSkuDetails(moreSkus)) inv.addSkuDetails(new SkuDetails(json));
            }
            res = new BillingResult(PlayBillingService.RESULT_OK, "Inventory refresh successful.");
        } catch (JSONException e) {
            res = new BillingResult(BillingResult.HELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
            inv = null;
        }
        final BillingResult result = res;
        final Inventory inventory = inv;
        handler.post(new Runnable() {
            @Override
            public void run() {
                flagEndAsync();
                listener.onInventoryQueried(result, inventory);
            }
        });
    }

    /**
     * Buys sku. Play's purchase screen is not here, so the service's answer comes back through
     * handleActivityResult with requestCode, as that screen's activity result would.
     */
    public void launchPurchaseFlow(Activity act, String sku, final int requestCode, OnPurchaseFinishedListener listener, String extraData) {
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync("launchPurchaseFlow");
        purchaseRequestCode = requestCode;
        purchaseListener = listener;
        logDebug("Buying " + sku);
        Bundle answer = service.buy(sku);
        final Intent data = new Intent().putExtras(answer);
        final int resultCode = answer.getInt(PlayBillingService.RESPONSE_CODE) == PlayBillingService.RESULT_USER_CANCELED
                ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        handler.post(new Runnable() {
            @Override
            public void run() {
                handleActivityResult(requestCode, resultCode, data);
            }
        });
    }

    /**
     * Spends an owned purchase: consumes it with the service and reports the result with that
     * purchase on the main thread.
     */
    public void launchPurchaseFlow(final Purchase purchase, final OnPurchaseFinishedListener listener) {
        checkSetupDone("consume");
        flagStartAsync("consume");
        int response = service.consume(purchase.getToken());
        final BillingResult result = new BillingResult(response, response == PlayBillingService.RESULT_OK
                ? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku());
        handler.post(new Runnable() {
            @Override
            public void run() {
                flagEndAsync();
                listener.onPurchaseFinished(result, purchase);
            }
        });
    }

    /**
     * Completes the purchase waiting for requestCode and calls its listener once.
     * @return false if no purchase waits for requestCode
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseListener == null || requestCode != purchaseRequestCode) return false;
        OnPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        flagEndAsync();

        BillingResult result;
        Purchase purchase = null;
        if (resultCode == Activity.RESULT_CANCELED) {
            result = new BillingResult(BillingResult.HELPER_USER_CANCELLED, "User canceled.");
        } else if (resultCode != Activity.RESULT_OK) {
            result = new BillingResult(BillingResult.HELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
        } else if (data == null) {
            result = new BillingResult(BillingResult.HELPER_BAD_RESPONSE, "Null data in IAB result.");
        } else {
            int response = data.getIntExtra(PlayBillingService.RESPONSE_CODE, PlayBillingService.RESULT_OK);
            String purchaseData = data.getStringExtra(PlayBillingService.INAPP_PURCHASE_DATA);
            if (response != PlayBillingService.RESULT_OK) {
                result = new BillingResult(response, "Problem purchasing item.");
            } else if (purchaseData == null) {
                result = new BillingResult(BillingResult.HELPER_BAD_RESPONSE, "IAB returned null purchaseData.");
            } else {
                try {
                    purchase = new Purchase(purchaseData);
                    result = new BillingResult(PlayBillingService.RESULT_OK, "Success");
                } catch (JSONException e) {
                    result = new BillingResult(BillingResult.HELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                }
            }
        }
        logDebug("Purchase result: " + result);
        listener.onPurchaseFinished(result, purchase);
        return true;
    }
}
