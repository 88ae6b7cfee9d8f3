package com.android.vending.billing;

/** Test code alone switches the billing stand-in to paid, and back to unpaid after each test. */
public final class BillingSwitch {
    private BillingSwitch() {
    }

    public static void pay() {
        PlayBillingService.paid = true;
    }

    public static void reset() {
        PlayBillingService.reset();
    }
}
