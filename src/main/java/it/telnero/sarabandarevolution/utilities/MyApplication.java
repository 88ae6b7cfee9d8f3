/*
 * Holds app-wide purchase and billing state on the Application object, which Android creates once
 * per process, so every component that reaches it sees the same values. The fields are plain
 * in-memory flags plus one Inventory reference. They start false or null and are not saved
 * anywhere here, so they reset when the process restarts and must be set again by whatever code
 * runs the billing check.
 */
package it.telnero.sarabandarevolution.utilities;

import android.app.Application;

import it.telnero.sarabandarevolution.utilities.inAppBilling.Inventory;

public class MyApplication extends Application {
    private boolean premium;
    private boolean dailyChallengesUnlocked;
    private boolean difficultLevelUnlocked;
    private boolean adsRemoved;
    private boolean billingReady;
    /**
     * Null until setBillingClient is called.
     */
    private Inventory billingClient;
    // Application-wide fields for static data variables
    public boolean getDailyChallengesUnlocked() {
        return dailyChallengesUnlocked;
    }
    public boolean getDifficultLevelUnlocked() {
        return difficultLevelUnlocked;
    }
    public boolean getAdsRemoved() { return adsRemoved;  }
    public boolean getBillingReady() { return billingReady;  }
    public boolean getPremium() { return premium; }
    // Base 64 RSA public key.
    public String getPublicKey() {
        return "YOUR_BASE64_PUBLIC_KEY";
    }
    public Inventory getBillingClient() { return billingClient; }
    public void setDailyChallengesUnlocked(boolean dailyChallengesUnlocked) {
        this.dailyChallengesUnlocked = dailyChallengesUnlocked;
    }
    public void setDifficultLevelUnlocked(boolean difficultLevelUnlocked) {
        this.difficultLevelUnlocked = difficultLevelUnlocked;
    }
    public void setAdsRemoved(boolean adsRemoved) { this.adsRemoved = adsRemoved; }
    public void setBillingReady(boolean billingReady) {
        this.billingReady = billingReady;
    }
    public void setBillingClient(Inventory billingClient) {  this.billingClient = billingClient;}
    public void setPremium(boolean premium) { this.premium = premium; }
}
