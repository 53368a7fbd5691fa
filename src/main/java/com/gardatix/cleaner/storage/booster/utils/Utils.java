/*
 * Static helpers used across the screens: loading native ads, short toasts, recursive deletion,
 * size sums, the ad-slot layout of file lists, type icons, the installed-app list and random
 * numbers. They share no state. Those that need a Context but are not given one take it from
 * App.getInstance.
 */
package com.gardatix.cleaner.storage.booster.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeAdView;
import com.gardatix.cleaner.storage.booster.App;
import com.gardatix.cleaner.storage.booster.R;
import com.gardatix.cleaner.storage.booster.listener.NativeAdListener;
import com.gardatix.cleaner.storage.booster.models.FileModel;
import com.gardatix.cleaner.storage.booster.models.PInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Utils {

    /**
     * Asks the ad network for a native ad and shows it in the container once one comes. A null
     * container, from a layout that has none, is left alone.
     */
    public static void refreshNativeAd(Activity activity, final FrameLayout container, final NativeAdListener listener) {
        if (container == null) {
            return;
        }
        // A new view and a new request on every call.
        final NativeAdView adView = new NativeAdView(activity);
        adView.setAdUnitId(Constants.Ads.NATIVE_AD_ID);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clears whatever the container held, an older ad included, only once the new ad
                // has arrived, so the old one stays visible until then.
                container.removeAllViews();
                container.addView(adView);
                listener.onAdLoaded();
            }
        });
        adView.loadAd();
    }

    public static void toastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletes a file, or a folder with all that is inside it.
     */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete removes a folder only when it is empty.
                // The result returned is that of file itself, which fails if anything inside was
                // left.
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * Sums the sizes at the models' paths; ad slots have no path and add nothing.
     */
    public static String calculateTotalSize(ArrayList<FileModel> files) {
        long total = 0;
        for (FileModel model : files) {
            if (model.getPath() != null) {
                // length is 0 for a path that no longer exists, so deleted files add nothing.
                total += new File(model.getPath()).length();
            }
        }
        // The total is passed on as a decimal string, so 1536 bytes becomes "1536".
        return MemoryFreedPredication.formatFileSize(String.valueOf(total));
    }

    /**
     * Lays the ad slots out again as ListFragment first laid them: one ahead of the files and one
     * after every 8th file. An empty list gets none.
     */
    public static void putNativeAds(ArrayList<FileModel> files) {
        // Existing ad slots are dropped and the list is rebuilt, so calling this again after
        // removals gives the same layout as a fresh list.
        ArrayList<FileModel> laidOut = new ArrayList<>();
        int count = 0;
        for (FileModel model : files) {
            if (!model.getName().equals(Constants.Ads.NATIVE_AD_SETUP)) {
                // The leading slot comes only with a first real file, so a list that held only
                // slots ends up empty.
                if (count == 0) {
                    laidOut.add(nativeAdSlot());
                }
                laidOut.add(model);
                // count is raised before the test. With 17 files the slots fall at the start,
                // after the 8th file and after the 16th, and the 17th file ends the list.
                if (++count % 8 == 0) {
                    laidOut.add(nativeAdSlot());
                }
            }
        }
        // The caller's list is changed in place, so anyone holding that same list sees the new
        // layout.
        files.clear();
        files.addAll(laidOut);
    }

    private static FileModel nativeAdSlot() {
        FileModel model = new FileModel();
        model.setName(Constants.Ads.NATIVE_AD_SETUP);
        return model;
    }

    /**
     * The icon of the name's type: apk, log, tmp, or a folder's for anything else.
     */
    public static int getIcon(String name) {
        // endsWith is case-sensitive, so a name that differs from an extension only in letter case
        // falls through to the folder icon.
        if (name.endsWith(Constants.Extras.APK_FILES)) {
            return R.drawable.ic_apk;
        } else if (name.endsWith(Constants.Extras.LOG_FILES)) {
            return R.drawable.ic_log;
        } else if (name.endsWith(Constants.Extras.TEMP_FILES)) {
            return R.drawable.ic_tmp;
        }
        return R.drawable.ic_folder;
    }

    public static List<PInfo> getInstalledApps() {
        PackageManager packageManager = App.getInstance().getPackageManager();
        List<PInfo> apps = new ArrayList<>();
        // Flag 0 lists every installed package, system apps included; each label and icon is
        // loaded here, one after another.
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            PInfo app = new PInfo();
            app.setAppName(info.loadLabel(packageManager).toString());
            app.setIcon(info.loadIcon(packageManager));
            apps.add(app);
        }
        return apps;
    }

    /**
     * A whole number from min to max, both included.
     */
    public static int getRandomNumber(int min, int max) {
        // nextInt's bound is exclusive, hence the +1. With min 1 and max 6, nextInt(6) gives 0 to
        // 5, which shifts to 1 to 6. If max is below min the bound is not positive and nextInt
        // throws.
        return new Random().nextInt(max - min + 1) + min;
    }
}
