/*
 * Lazily created singleton that writes typed values to SharedPreferences held in a volatile field,
 * with setup run on a single background thread. Each put method first tries to start that setup
 * from the application context. It drops the value if prefs is still null, which can happen
 * straight after initPrefs because that call only queues work.
 */
package app.dranetec;

import app.dispatch2.MixedCallbackRunnable;
import app.support.AppSupport;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalConfigStore {
    public static LocalConfigStore instance;
    public static final app.perflog.ConfigLogger logger = app.perflog.ConfigLogger.getInstance();
    public final ExecutorService executor;
    public volatile SharedPreferences prefs;

    public LocalConfigStore(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Returns null when AppSupport.getInstance throws IllegalStateException; otherwise it runs
     * init() before reading the context.
     */
    public static Context getAppContext() {
        try {
            AppSupport.getInstance();
        } catch (IllegalStateException unused) {
            return null;
        }
        AppSupport appSupport = AppSupport.getInstance();
        appSupport.init();
        return appSupport.appContext;
    }

    public static synchronized LocalConfigStore getInstance() {
        LocalConfigStore localConfigStore;
        synchronized (LocalConfigStore.class) {
            if (instance == null) {
                instance = new LocalConfigStore(Executors.newSingleThreadExecutor());
            }
            localConfigStore = instance;
        }
        return localConfigStore;
    }

    /**
     * Does nothing once prefs is set or when context is null. Repeated calls before then each
     * queue another task, and the single thread runs them in order.
     */
    public final synchronized void initPrefs(Context context) {
        if (this.prefs == null && context != null) {
            this.executor.execute(new MixedCallbackRunnable(20, this, context));
        }
    }

    public final void putBoolean2(String str, boolean z10) {
        if (this.prefs == null) {
            initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        this.prefs.edit().putBoolean(str, z10).apply();
    }

    public final void putDouble(String str, double d7) {
        if (this.prefs == null) {
            initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        // Stores the raw IEEE bit pattern as a long, so 1.0 becomes 0x3FF0000000000000; readers
        // must convert it back with Double.longBitsToDouble.
        this.prefs.edit().putLong(str, Double.doubleToRawLongBits(d7)).apply();
    }

    public final void putLong2(long j3, String str) {
        if (this.prefs == null) {
            initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        this.prefs.edit().putLong(str, j3).apply();
    }

    public final void putString2(String str, String str2) {
        if (this.prefs == null) {
            initPrefs(getAppContext());
            if (this.prefs == null) {
                return;
            }
        }
        // A null value removes the key rather than storing null.
        if (str2 == null) {
            this.prefs.edit().remove(str).apply();
        } else {
            this.prefs.edit().putString(str, str2).apply();
        }
    }
}
