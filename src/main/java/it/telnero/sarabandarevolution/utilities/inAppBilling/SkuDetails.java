package it.telnero.sarabandarevolution.utilities.inAppBilling;

import org.json.JSONException;
import org.json.JSONObject;

/** A product on sale, read from the billing service's JSON details. */
public class SkuDetails {
    private final String sku;
    private final String price;

    public SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        sku = o.getString("productId");
        price = o.getString("price");
    }

    public String getSku() { return sku; }
    public String getPrice() { return price; }
}
