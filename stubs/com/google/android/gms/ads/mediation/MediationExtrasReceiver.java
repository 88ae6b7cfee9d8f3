/*
 * Stand-in for the Google Mobile Ads SDK (the ad service is not here): an adapter that takes
 * network extras from an AdRequest.
 */
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
