/*
 * The two calls share state. startScan stores the processes it found in a field, and startClean
 * kills exactly those, so a scan must finish before a clean does anything; until then the list is
 * empty and a clean only rereads memory. Each call reports onStarted before its work starts, so
 * the matching listener must be set first.
 */
package com.gardatix.cleaner.storage.booster.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gardatix.cleaner.storage.booster.listener.CleanListener;
import com.gardatix.cleaner.storage.booster.listener.GenObserver;
import com.gardatix.cleaner.storage.booster.listener.ScanListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Scans the running processes other than this app's own, then frees the memory they hold by
 * killing their packages' background processes. The work runs on Schedulers.io and the listeners
 * hear on the main thread.
 */
public class RAMBooster {
    private final Context context;
    private final ActivityManager activityManager;
    private ScanListener scanListener;
    private CleanListener cleanListener;
    /**
     * Starts empty and is replaced, never added to, by each finished scan. It is assigned on the
     * main thread and read by startClean's background work.
     */
    private List<ProcessInfo> processes = new ArrayList<>();

    public RAMBooster(Context context) {
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public void setScanListener(ScanListener scanListener) {
        this.scanListener = scanListener;
    }

    public void setCleanListener(CleanListener cleanListener) {
        this.cleanListener = cleanListener;
    }

    /**
     * @param scanSystemApps whether system processes are scanned too
     */
    public void startScan(final boolean scanSystemApps) {
        // Runs on the caller's thread before the work is scheduled, so onStarted always comes
        // before onFinished.
        scanListener.onStarted();
        Observable.fromCallable(new Callable<List<ProcessInfo>>() {
            @Override
            public List<ProcessInfo> call() {
                return scanProcesses(scanSystemApps);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GenObserver<List<ProcessInfo>>() {
                    @Override
                    public void onNext(List<ProcessInfo> found) {
                        processes = found;
                        // Memory is read on the main thread once the scan is done, not during it.
                        ActivityManager.MemoryInfo memory = readMemory();
                        scanListener.onFinished(memory.availMem, memory.totalMem, found);
                    }
                });
    }

    public void startClean() {
        cleanListener.onStarted();
        Observable.fromCallable(new Callable<ActivityManager.MemoryInfo>() {
            @Override
            public ActivityManager.MemoryInfo call() {
                // A process can host several packages, so each one is passed to
                // killBackgroundProcesses; a package shared by two processes is passed twice.
                for (ProcessInfo process : processes) {
                    for (String packageName : process.getPackages()) {
                        activityManager.killBackgroundProcesses(packageName);
                    }
                }
                // Read after the kills, so the figures show the state that follows them.
                return readMemory();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GenObserver<ActivityManager.MemoryInfo>() {
                    @Override
                    public void onNext(ActivityManager.MemoryInfo memory) {
                        cleanListener.onFinished(memory.availMem, memory.totalMem);
                    }
                });
    }

    private List<ProcessInfo> scanProcesses(boolean scanSystemApps) {
        List<ProcessInfo> found = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> running = activityManager.getRunningAppProcesses();
        // The platform may return null; that gives an empty list, not an error.
        if (running == null) {
            return found;
        }
        String ownPackage = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : running) {
            // A null pkgList becomes an empty array, which isSystemProcess counts as system, so
            // such a process is kept only when scanSystemApps is true.
            String[] packages = process.pkgList == null ? new String[0] : process.pkgList;
            // Own processes are the main one, named exactly as the package, and extra ones named
            // package:suffix. With package p, both p and p:remote are skipped, but p2 is not.
            boolean own = process.processName.equals(ownPackage) || process.processName.startsWith(ownPackage + ":");
            if (!own && (scanSystemApps || !isSystemProcess(packages))) {
                found.add(new ProcessInfo(packages));
            }
        }
        return found;
    }

    /**
     * A process of a system app, or one with no installed package of its own.
     */
    private boolean isSystemProcess(String[] packages) {
        try {
            // Only the first package decides. Its flags are masked with FLAG_SYSTEM, so a process
            // whose first package is a preinstalled system app counts as system.
            return packages.length == 0 || (context.getPackageManager().getApplicationInfo(packages[0], 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            // A package the manager can't find counts as system, so it is left out unless system
            // apps are scanned.
            return true;
        }
    }

    private ActivityManager.MemoryInfo readMemory() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memory);
        return memory;
    }
}
