package com.android.vending.billing;

/** Test code alone switches the billing stand-in to paid, and back to unpaid after each test. */
public final class BillingSwitch {
    private BillingSwitch() {
    }

    public static void pay() {
        PlayBillingService.paid = true;
    }

    /** Pays and buys sku, as the player did on this device before the app started. */
    public static void own(String sku) {
        pay();
        new PlayBillingService().buy(sku);
    }

    public static void reset() {
        PlayBillingService.reset();
    }
}
