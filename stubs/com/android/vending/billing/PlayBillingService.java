/*
 * Stand-in for Google Play's in-app billing service (not on this host): answers unpaid. It holds
 * the app's product catalogue and the purchases owned on this device (none at start); billing is
 * supported, but every purchase is declined with ERROR unless code among the tests (a test class
 * in this package) has switched it to paid. Nothing is signed: no key of Google Play is here.
 */
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayBillingService {
    // Response codes of the billing service
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_UNAVAILABLE = 4;
    public static final int RESULT_ERROR = 6;
    public static final int RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    // Keys of the bundle returned by buy
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

    // Products on sale and their prices
    private static final Map<String, String> CATALOGUE = new LinkedHashMap<String, String>();
    static {
        CATALOGUE.put("classic_time_10", "€0.99");
        CATALOGUE.put("classic_time_30", "€1.99");
        CATALOGUE.put("endurance_bonus_1", "€0.99");
        CATALOGUE.put("endurance_bonus_3", "€1.99");
        CATALOGUE.put("premium_account", "€2.99");
    }

    // Owned purchases by sku, as purchase JSON; shared by every connection, like the device's store
    private static final Map<String, JSONObject> owned = new LinkedHashMap<String, JSONObject>();
    private static int orders;

    /** Whether purchases are paid. Package-private: only a test in this package may set it. */
    static boolean paid;

    /** Back to the first state: unpaid, nothing owned. Package-private, for tests. */
    static synchronized void reset() {
        paid = false;
        owned.clear();
        orders = 0;
    }

    public int isBillingSupported() {
        return RESULT_OK;
    }

    /** JSON details of the asked products that are on sale. */
    public List<String> getSkuDetails(List<String> skus) {
        List<String> details = new ArrayList<String>();
        for (String sku : skus) {
            if (!CATALOGUE.containsKey(sku)) continue;
            try {
                details.add(new JSONObject().put("productId", sku).put("type", "inapp")
                        .put("price", CATALOGUE.get(sku)).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return details;
    }

    /** JSON of the owned purchases. */
    public List<String> getPurchases() {
        synchronized (PlayBillingService.class) {
            List<String> purchases = new ArrayList<String>();
            for (JSONObject purchase : owned.values()) purchases.add(purchase.toString());
            return purchases;
        }
    }

    /**
     * Buys a product: RESPONSE_CODE, and when the purchase went through, its JSON under
     * INAPP_PURCHASE_DATA.
     */
    public Bundle buy(String sku) {
        synchronized (PlayBillingService.class) {
            Bundle answer = new Bundle();
            if (!CATALOGUE.containsKey(sku)) {
                answer.putInt(RESPONSE_CODE, RESULT_ITEM_UNAVAILABLE);
            } else if (owned.containsKey(sku)) {
                answer.putInt(RESPONSE_CODE, RESULT_ITEM_ALREADY_OWNED);
            } else if (!paid) {
                // The payment is declined
                answer.putInt(RESPONSE_CODE, RESULT_ERROR);
            } else {
                orders++;
                try {
                    JSONObject purchase = new JSONObject().put("productId", sku)
                            .put("purchaseToken", "token." + orders);
                    owned.put(sku, purchase);
                    answer.putInt(RESPONSE_CODE, RESULT_OK);
                    answer.putString(INAPP_PURCHASE_DATA, purchase.toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            return answer;
        }
    }

    /** Uses up the owned purchase with this token, so its product can be bought again. */
    public int consume(String purchaseToken) {
        synchronized (PlayBillingService.class) {
            for (Map.Entry<String, JSONObject> purchase : owned.entrySet()) {
                if (purchase.getValue().optString("purchaseToken").equals(purchaseToken)) {
                    owned.remove(purchase.getKey());
                    return RESULT_OK;
                }
            }
            return RESULT_ITEM_NOT_OWNED;
        }
    }
}
