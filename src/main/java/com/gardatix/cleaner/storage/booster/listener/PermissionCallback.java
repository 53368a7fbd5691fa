/*
 * Reports whether a requested permission was granted or denied, through one of two callbacks.
 */
package com.gardatix.cleaner.storage.booster.listener;

public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionDenied();
}
