// Stand-in for the Moloco ad SDK's logger (com.moloco.sdk.internal.MolocoLogger), not served here.
// Called as MolocoLogger.debug/info/warn/error(tag, message[, throwable]) by app/listeners/ReferenceInvoker
// and other files that carry Moloco SDK code; the stand-in writes to the Android log.
package com.moloco.sdk.internal;

import android.util.Log;

public final class MolocoLogger {
    private static final String PREFIX = "Moloco.";

    private MolocoLogger() {
    }

    public static void debug(String tag, String message) {
        Log.d(PREFIX + tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(PREFIX + tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(PREFIX + tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(PREFIX + tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(PREFIX + tag, message, throwable);
    }
}
