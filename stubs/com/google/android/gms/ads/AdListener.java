/*
 * Part of the stand-in for the ad network's SDK (see InterstitialAd): what an ad tells its app.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
