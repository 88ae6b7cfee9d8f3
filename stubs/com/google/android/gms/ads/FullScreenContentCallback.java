/*
 * Stand-in for the Google Mobile Ads SDK (the ad service is not here): told when a full-screen ad
 * is closed; no ad is ever shown here, so it is never called.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
