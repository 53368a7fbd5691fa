/*
 * Shared string and number constants; the interface has no methods, so it only groups values under
 * a log tag, two action names, Extras and Ads.
 */
package com.gardatix.cleaner.storage.booster.utils;

public interface Constants {

    String TAG = "RAMBooster";

    /**
     * Equals 1,048,576, the number of bytes in one mebibyte, so dividing a byte count by it gives
     * megabytes.
     */
    long weight = 1024 * 1024;

    String ACTION_SCAN = "action.scan";
    String ACTION_CLEAN = "action.clean";

    interface Extras {
        /**
         * The first three values are file-name suffixes; the last two are plain key strings.
         */
        String LOG_FILES = ".log";
        String TEMP_FILES = ".tmp";
        String APK_FILES = ".apk";
        String EMPTY_FOLDERS = "EMPTY_FOLDERS";
        String FILE_TYPE = "FILE_TYPE";
    }

    interface Ads {
        String BANNER_ID = "ca-app-pub-0000000000000000/0000000001";
        String APP_ID = "ca-app-pub-0000000000000000~0000000000";
        String INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000002";
        String NATIVE_AD_ID = "ca-app-pub-0000000000000000/0000000003";
        String VIDEO_ID = "ca-app-pub-3940256099942544/5224354917";
        String NATIVE_AD_SETUP = "NATIVE_AD_SETUP";
    }
}
