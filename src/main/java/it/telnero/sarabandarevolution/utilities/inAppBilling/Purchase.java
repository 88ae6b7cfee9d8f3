package it.telnero.sarabandarevolution.utilities.inAppBilling;

import org.json.JSONException;
import org.json.JSONObject;

/** An owned purchase, read from the billing service's purchase JSON. */
public class Purchase {
    private final String sku;
    private final String token;
    private boolean closed;

    public Purchase(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        sku = o.getString("productId");
        token = o.getString("purchaseToken");
    }

    public String getSku() { return sku; }
    public String getToken() { return token; }

    /** Marks the purchase as handled by the app (its unlock is recorded). */
    public void close() { closed = true; }
    public boolean isClosed() { return closed; }
}
