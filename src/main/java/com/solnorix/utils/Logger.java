/*
 * Thin wrappers over android.util.Log: log and logWithTag write at info level, and debug writes at
 * debug level.
 */
package com.solnorix.utils;

import android.util.Log;

/**
 * 日志工具, 输出到 android.util.Log
 */
public final class Logger {

    private static final String TAG = "Logger";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }
}
