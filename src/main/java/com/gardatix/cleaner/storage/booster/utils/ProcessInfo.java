package com.gardatix.cleaner.storage.booster.utils;

/**
 * A running process that the RAM scan found, with the packages that run in it.
 */
public class ProcessInfo {
    private final String processName;
    private final String[] packages;

    public ProcessInfo(String processName, String[] packages) {
        this.processName = processName;
        this.packages = packages;
    }

    public String getProcessName() {
        return processName;
    }

    public String[] getPackages() {
        return packages;
    }
}
