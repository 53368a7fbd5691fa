/*
 * Callbacks from RAMBooster.startClean on the main thread: onStarted first, then onFinished after
 * the kills.
 */
package com.gardatix.cleaner.storage.booster.listener;

public interface CleanListener {
    void onStarted();

    /**
     * Both memory figures are in bytes, read after the clean.
     */
    void onFinished(long availableRam, long totalRam);
}
