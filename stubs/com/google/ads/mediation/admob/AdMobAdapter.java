/*
 * Stand-in for the Google Mobile Ads SDK (the ad service is not here): the AdMob network's
 * adapter, used only as the key of its extras in an AdRequest.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
