/*
 * Stand-in for the ad network's full-screen ad. The ad network is an outside service that is not
 * rebuilt here: this one never has an ad to give, so nothing loads, isLoaded() stays false and
 * show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /** Asks the network for an ad; it has none, so the listener hears nothing. */
    public void loadAd() {
    }

    /**
     * Fixed false here, unlike the real ad, which reports true once loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
