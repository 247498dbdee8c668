/*
 * Logs errors under the tag Zero after MessageFormat fills the {0} placeholders; single quotes in
 * a format act as escapes.
 */
package com.zero.tools;

import android.util.Log;

import java.text.MessageFormat;

/**
 * Logging with {0}-style placeholders.
 */
public class ZLogger {
    private static final String TAG = "Zero";

    public static void Error(String format, Object... args) {
        Log.e(TAG, MessageFormat.format(format, args));
    }
}
