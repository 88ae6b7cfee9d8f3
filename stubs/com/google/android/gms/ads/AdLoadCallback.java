/*
 * Stand-in for the Google Mobile Ads SDK (the ad service is not here): the answer to an ad load,
 * an ad or an error.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
