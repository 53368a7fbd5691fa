/*
 * Measures the memory that running processes hold, using the system ActivityManager, and turns
 * byte counts into readable size strings. One lazily created instance keeps the ActivityManager
 * from the first context passed in, and later getInstance calls ignore their context. The static
 * formatFileSize needs no instance.
 */
package com.gardatix.cleaner.storage.booster.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;

import java.util.List;

public class MemoryFreedPredication {

    private static MemoryFreedPredication INSTANCE;
    private ActivityManager activityManager;

    public static MemoryFreedPredication getInstance(Context context) {
        if (INSTANCE != null)
            return INSTANCE;
        INSTANCE = new MemoryFreedPredication(context);
        return INSTANCE;
    }

    private MemoryFreedPredication(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * The array is as long as the process list; given a name, only matching slots get a pid and
     * the others stay 0.
     */
    private int[] getPids(String appName) {
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        int[] pids = new int[processes.size()];
        if (TextUtils.isEmpty(appName)) {
            for (int i = 0; i < processes.size(); i++) {
                pids[i] = processes.get(i).pid;
            }

            return pids;
        }
        for (int i = 0; i < processes.size(); i++) {
            if (processes.get(i).processName.equalsIgnoreCase(appName)) {
                pids[i] = processes.get(i).pid;
            }
        }
        return pids;
    }

    public int calculateMemoryUsage(int pid) {
        Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(new int[]{pid});
        int memUsage = 0;

        for (Debug.MemoryInfo pidMemoryInfo : memoryInfoArray) {
            memUsage += pidMemoryInfo.dalvikPss + pidMemoryInfo.nativePss + pidMemoryInfo.otherPss;
        }

        // PSS values are in kilobytes, so this returns bytes; a total of 2,000 KB gives 2,048,000.
        return memUsage*1024;
    }

    public static String formatFileSize(String fileSize) {

        String hrSize;

        String[] sizesArray = new String[]{"B", "KB", "MB", "GB"};
        double tempSize = Double.parseDouble(fileSize);
        int count = 0;
        // Any size under 1024 bytes, including 0, is shown as "1 KB".
        if (tempSize < 1024) {
            hrSize = String.format("%s %s", 1, sizesArray[count + 1]);

        } else {
            // Divides until the value is under 1024 or the unit reaches GB, then rounds to two
            // decimals; 5,242,880 becomes "5.0 MB".
            while (tempSize >= 1024 && count + 1 < 4) {
                tempSize /= 1024;
                ++count;
            }

            double finalSize = Math.round((tempSize * 100.0)) / 100.0;
            hrSize = String.format("%s %s", finalSize, sizesArray[count]);
        }
        return hrSize;
    }
}
