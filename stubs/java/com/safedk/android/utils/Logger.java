// Stand-in for SafeDK's instrumentation logger (com.safedk.android.utils.Logger), not served by
// any registry here. The build-time SafeDK plugin left Logger.d("SafeDK...") calls in
// MageApplication, DeepLinkRouter and other app files; the stand-in writes them to the log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
