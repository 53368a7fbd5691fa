/*
 * Stand-in for the ad network's native ad view. The ad network is an outside service that is not
 * rebuilt here: this one never has an ad to give, so loadAd() loads nothing, onAdLoaded is never
 * called and the view stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /** Asks the network for an ad; it has none, so the listener hears nothing. */
    public void loadAd() {
    }
}
