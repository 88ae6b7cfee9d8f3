package it.telnero.sarabandarevolution.utilities.inAppBilling;

import org.json.JSONException;
import org.json.JSONObject;

/** An owned purchase, read from the billing service's purchase JSON. */
public class Purchase {
    private final String sku;
    private final String token;

    public Purchase(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        sku = o.getString("productId");
        token = o.getString("purchaseToken");
    }

    public String getSku() { return sku; }
    public String getToken() { return token; }

    /** Called once the app has recorded the purchase's unlock; the purchase holds nothing to release. */
    public void close() { }
}
