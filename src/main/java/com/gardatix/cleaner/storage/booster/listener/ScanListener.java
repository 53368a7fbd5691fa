/*
 * Callbacks from RAMBooster.startScan on the main thread: onStarted at once, then onFinished with
 * the memory figures and process list once the scan ends.
 */
package com.gardatix.cleaner.storage.booster.listener;

import com.gardatix.cleaner.storage.booster.utils.ProcessInfo;

import java.util.List;

public interface ScanListener {
    void onStarted();

    /**
     * Both memory figures are in bytes; the list holds the running processes found.
     */
    void onFinished(long freeRam, long totalRam, List<ProcessInfo> processInfos);
}
