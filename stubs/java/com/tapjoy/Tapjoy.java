// Stand-in for the Tapjoy offerwall SDK's entry point (com.tapjoy.Tapjoy), not served by any
// registry here. Written from app/listeners/MainActivityAction (setDebugEnabled, connect).
// Nothing reaches the network: connect reports a failed connection on the
// main thread, the path on which the app simply goes on without Tapjoy.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Hashtable;

public final class Tapjoy {
    private static volatile boolean debugEnabled;

    private Tapjoy() {
    }

    public static synchronized void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void connect(Context context, String key, Hashtable<String, ?> flags, TJConnectListener listener) {
        if (debugEnabled) {
            Log.d("Tapjoy", "connect flags=" + flags + ": no offerwall service here");
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onConnectFailure(-1, "offline stand-in"));
        }
    }
}
