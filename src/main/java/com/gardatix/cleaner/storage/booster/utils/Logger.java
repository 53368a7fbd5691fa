package com.gardatix.cleaner.storage.booster.utils;

/**
 * Every method body is empty, so all calls are no-ops whatever the arguments.
 */
public class Logger {


    public static void logInfo(String getClass, String msg) {
    }

    public static void logRed(String getClass, StringBuilder msg) {
    }

    public static void logRed(String getClass, String msg) {
    }

    public static void logFabric(String msg) {
    }

    public static void logFabric(String getProperCrashStackTrace, String cause, String msg) {
    }
}
