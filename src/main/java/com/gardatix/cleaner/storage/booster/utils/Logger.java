/*
 * Logging entry points whose bodies are all empty, so every call has no effect, whatever tag,
 * message or stack trace it gets.
 */
package com.gardatix.cleaner.storage.booster.utils;

public class Logger {


    public static void logInfo(String tag, String msg) {
    }

    public static void logRed(String tag, StringBuilder msg) {
    }

    public static void logRed(String tag, String msg) {
    }

    public static void logFabric(String msg) {
    }

    public static void logFabric(String stackTrace, String cause, String msg) {
    }
}
