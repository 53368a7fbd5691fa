package com.gardatix.cleaner.storage.booster.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PermissionUtil {

    /**
     * Request code echoed back in onRequestPermissionsResult; AndroidX activities accept only
     * values that fit in the lower 16 bits.
     */
    public static final int ALL_PERMISSIONS_REQUEST = 1024;

    /**
     * Helper method used to check whether the permissions provided in the array were granted by the user.
     *
     * @param grantResults Integer array provided in the onRequestPermissionsResult callback.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An interrupted permission request delivers an empty array, which counts as not granted.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Use this method to perform app wide permissions checking before proceeding with any operation.
     *
     * @param context Activity used for the permission checks
     * @return Whether or not all the required permissions are granted by the user.
     */
    public static boolean hasStoragePermission(Activity context) {
        // Both read and write must be granted; if either is missing this returns false.
        return isPermissionGranted(context, READ_EXTERNAL_STORAGE)
                && isPermissionGranted(context, WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A wrapper for {@link ContextCompat#checkSelfPermission(android.content.Context, String)}.
     *
     * @param context    Activity used for the permission check
     * @param permission Permission string which is to be checked. Eg: Manifest.permission.RECORD_AUDIO
     * @return Whether the permission is granted.
     */
    private static boolean isPermissionGranted(Activity context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests the {@link android.Manifest.permission#WRITE_EXTERNAL_STORAGE} permission.
     */
    public static void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{WRITE_EXTERNAL_STORAGE}, ALL_PERMISSIONS_REQUEST);
    }


    public static boolean neverAskAgainSelected(Activity activity, final String permission) {
        // After a refusal, no rationale to show means the user chose never to be asked again.
        // Before API 23 permissions are granted at install, so this returns false without calling
        // shouldShowRequestPermissionRationale, which those versions lack; the order of the checks
        // matters.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !activity.shouldShowRequestPermissionRationale(permission);
    }

}
