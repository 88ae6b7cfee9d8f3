/*
 * Stand-in for the Google Mobile Ads SDK (the ad service is not here): why an ad load gave no ad.
 */
package com.google.android.gms.ads;

public class LoadAdError {
}
