// Stand-in for the AppLovin MAX SDK entry point (com.applovin.sdk.AppLovinSdk), not served by any
// registry here. Written from MageApplication (getInstance(context).initialize(config) { }) and
// app/callback/DispatchingCallback (implements SdkInitializationListener). Nothing reaches the
// network: initialize keeps the configuration and reports completion on the main thread.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private final Context context;
    private AppLovinSdkInitializationConfiguration initializationConfiguration;
    private AppLovinSdkConfiguration configuration;

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new AppLovinSdk(app != null ? app : context);
        }
        return instance;
    }

    public void initialize(AppLovinSdkInitializationConfiguration config, SdkInitializationListener listener) {
        synchronized (this) {
            if (initializationConfiguration == null) {
                initializationConfiguration = config;
                configuration = new AppLovinSdkConfiguration();
                Log.d("AppLovinSdk", "initialize mediation=" + config.getMediationProvider());
            }
        }
        if (listener != null) {
            final AppLovinSdkConfiguration done = configuration;
            new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(done));
        }
    }

    /**
     * True as soon as initialize has run, before the posted callback, while the SDK reports true
     * only once initialization has finished.
     */
    public synchronized boolean isInitialized() {
        return configuration != null;
    }

    public synchronized AppLovinSdkInitializationConfiguration getInitializationConfiguration() {
        return initializationConfiguration;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
