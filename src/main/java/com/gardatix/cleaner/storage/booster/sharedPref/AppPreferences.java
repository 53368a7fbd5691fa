/*
 * Static reads and writes of one long value in a private preferences file.
 */
package com.gardatix.cleaner.storage.booster.sharedPref;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardatix.cleaner.storage.booster.App;

/**
 * Values kept in the app's SharedPreferences, so they last from one start to the next.
 */
public class AppPreferences {
    private static final String PREFERENCES = "app_preferences";
    private static final String LAST_CLEAN_TIME = "last_clean_time";

    private static SharedPreferences preferences() {
        // Goes through App.getInstance, so it works only after App.onCreate has run; Android
        // returns the same object for the same name each time.
        return App.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Milliseconds since the epoch of the last RAM clean, or 0 when none was recorded.
     */
    public static long getLastCleanTime() {
        return preferences().getLong(LAST_CLEAN_TIME, 0);
    }

    public static void setLastCleanTime(long time) {
        // apply writes to disk in the background and returns at once, while the new value can be
        // read right away.
        preferences().edit().putLong(LAST_CLEAN_TIME, time).apply();
    }
}
