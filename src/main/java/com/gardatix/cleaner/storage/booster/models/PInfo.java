/*
 * Plain holder of a label and an icon; Utils.getInstalledApps fills one for each installed
 * application, and AppsAdapter shows each as a row.
 */
package com.gardatix.cleaner.storage.booster.models;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the RAM booster lists it.
 */
public class PInfo {
    private String appName;
    private Drawable icon;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
