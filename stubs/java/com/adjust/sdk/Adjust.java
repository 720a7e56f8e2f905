// Stand-in for the Adjust attribution SDK entry point (com.adjust.sdk.Adjust), not served by any
// registry here. Written from the app's calls: MageApplication (onCreate), AdjustLifecycleCallbacks
// (onResume/onPause), purchase and welcome observers (trackEvent) and AdjustReporter (getAdid).
// Nothing reaches the network: events are kept in memory and logged; the device id is made and
// kept on this device.
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class Adjust {
    private static final String TAG = "Adjust";

    private static AdjustConfig config;
    private static String adid;
    private static boolean resumed;
    private static final List<AdjustEvent> trackedEvents = new ArrayList<>();

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        // The id stays the same across launches, as an attribution id does.
        SharedPreferences prefs = adjustConfig.getContext()
                .getSharedPreferences("adjust_stand_in", Context.MODE_PRIVATE);
        String stored = prefs.getString("adid", null);
        if (stored == null) {
            stored = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("adid", stored).apply();
        }
        adid = stored;
        Log.d(TAG, "onCreate environment=" + adjustConfig.getEnvironment());
    }

    public static synchronized void onResume() {
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        if (config == null) {
            // As with the real SDK, an event before onCreate is dropped.
            Log.w(TAG, "trackEvent before onCreate: " + event.getEventToken());
            return;
        }
        trackedEvents.add(event);
        Log.d(TAG, "trackEvent " + event);
    }

    /** Null until onCreate has run. */
    public static synchronized String getAdid() {
        return adid;
    }

    /** Events tracked so far in this process, oldest first. */
    public static synchronized List<AdjustEvent> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(trackedEvents));
    }

    public static synchronized boolean isResumed() {
        return resumed;
    }
}
