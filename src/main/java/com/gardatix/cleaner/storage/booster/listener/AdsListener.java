/*
 * The one callback App.showInterstitial uses to let its caller carry on.
 */
package com.gardatix.cleaner.storage.booster.listener;

/**
 * Told when an interstitial has been closed, or at once when there was none to show.
 */
public interface AdsListener {
    void onAdClosed();
}
