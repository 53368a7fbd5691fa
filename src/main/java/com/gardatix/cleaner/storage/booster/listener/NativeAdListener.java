/*
 * Called by Utils.refreshNativeAd after a loaded native ad has been placed in its container.
 */
package com.gardatix.cleaner.storage.booster.listener;

public interface NativeAdListener {
    void onAdLoaded();
}
