/*
 * Holds the package names of one process; RAMBooster.startClean later kills each of them.
 */
package com.gardatix.cleaner.storage.booster.utils;

/**
 * A running process that the RAM scan found, by the packages that run in it.
 */
public class ProcessInfo {
    private final String[] packages;

    public ProcessInfo(String[] packages) {
        this.packages = packages;
    }

    public String[] getPackages() {
        return packages;
    }
}
