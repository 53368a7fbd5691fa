/*
 * Holds the single Application object in a static field and keeps one interstitial ad loaded for
 * the whole process. onCreate stores the instance and starts the first load. showInterstitial
 * shows the ad when it is ready and, once it is closed, loads the next one.
 */
package com.gardatix.cleaner.storage.booster;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.gardatix.cleaner.storage.booster.listener.AdsListener;
import com.gardatix.cleaner.storage.booster.utils.Constants;

public class App extends Application {
    private static App instance;
    private InterstitialAd interstitialAd;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything can call getInstance; AppPreferences and Utils read the application
        // through it, and before this line it is null.
        instance = this;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(Constants.Ads.INTERSTITIAL_ID);
        interstitialAd.loadAd();
    }

    /**
     * Shows the interstitial when one is loaded and tells the listener once it is closed. With none
     * loaded the listener is told at once, so navigation always goes on.
     */
    public void showInterstitial(final AdsListener listener) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    listener.onAdClosed();
                    // Reloads after the close, so the next call finds an ad ready.
                    interstitialAd.loadAd();
                }
            });
            interstitialAd.show();
        } else {
            listener.onAdClosed();
        }
    }
}
