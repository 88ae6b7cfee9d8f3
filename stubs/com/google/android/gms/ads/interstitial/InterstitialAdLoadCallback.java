/*
 * Stand-in for the Google Mobile Ads SDK (the ad service is not here): the answer to an
 * interstitial load, an ad or an error.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
