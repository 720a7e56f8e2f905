// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics), not
// served by any registry here. Written from app/dialog/BaseDialogFragment (recordException,
// setCustomKey), app/repository/UserRepository (setUserId) and MageApplication (log). Nothing is
// uploaded: reports and log messages are kept in memory and logged.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> recorded = new ArrayList<>();
    private final Map<String, String> customKeys = new HashMap<>();
    private final List<String> logs = new ArrayList<>();
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "recordException: null throwable ignored");
            return;
        }
        recorded.add(throwable);
        Log.w(TAG, "non-fatal recorded, keys=" + customKeys, throwable);
    }

    /** Keeps a breadcrumb message with the next report. */
    public synchronized void log(String message) {
        logs.add(message);
        Log.d(TAG, "log " + message);
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(recorded));
    }

    public synchronized Map<String, String> getCustomKeys() {
        return Collections.unmodifiableMap(new HashMap<>(customKeys));
    }

    public synchronized String getUserId() {
        return userId;
    }
}
