package it.telnero.sarabandarevolution.utilities.inAppBilling;

import java.util.HashMap;
import java.util.Map;

/** The products' details and the owned purchases, by sku. */
public class Inventory {
    private final Map<String, SkuDetails> skuMap = new HashMap<String, SkuDetails>();
    private final Map<String, Purchase> purchaseMap = new HashMap<String, Purchase>();

    /** @return the product's details, or null if they were not queried or it is not on sale */
    public SkuDetails getSkuDetails(String sku) { return skuMap.get(sku); }

    /** @return the purchase of the product, or null if it is not owned */
    public Purchase getPurchase(String sku) { return purchaseMap.get(sku); }

    public boolean hasPurchase(String sku) { return purchaseMap.containsKey(sku); }

    public void addPurchase(Purchase p) { purchaseMap.put(p.getSku(), p); }

    void addSkuDetails(SkuDetails d) { skuMap.put(d.getSku(), d); }
}
