/*
 * Filters analytics events by origin before passing them on through zzb, and keeps one listener
 * state object per registered origin. registerHandler builds a state for the two origins it
 * recognises, hands that state's callback to zza and stores the state in handlers under the
 * origin. logEvent runs three EventValidator checks in order and forwards the event only if all of
 * them pass.
 */
package analytics2;

import android.os.Bundle;

import analyticsutil.ClxCallback;
import analyticsutil.ClxListenerState;
import analyticsutil.EventValidator;
import analyticsutil.ListenerCallback;
import analyticsutil.ListenerState;

import app.integration.compat.AppIntegrationHelper;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import listeners.AnalyticsListener2;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsBridge implements AnalyticsHandler {
    public static volatile AnalyticsBridge instance;
    public final AppMeasurementSdk measurement;
    /**
     * Maps an origin string to the ListenerState or ClxListenerState created for it;
     * registerHandler is the only code shown that writes to it.
     */
    public final ConcurrentHashMap handlers;

    public AnalyticsBridge(AppMeasurementSdk sdk) {
        Preconditions.i(sdk);
        this.measurement = sdk;
        this.handlers = new ConcurrentHashMap();
    }

    /**
     * Returns a new AppIntegrationHelper only when a state object was created and stored; a
     * disallowed origin or any origin other than "fiam" and "clx" yields null.
     */
    public final AppIntegrationHelper registerHandler(String origin, AnalyticsListener2 listener) {
        Object obj;
        if (!EventValidator.isOriginAllowed(origin)) {
            return null;
        }
        // An empty origin skips the duplicate check, but it matches neither branch below, so it
        // still ends with null.
        boolean empty = origin.isEmpty();
        ConcurrentHashMap handlers = this.handlers;
        // An origin that already has a handler is not registered again
        if (!empty && handlers.containsKey(origin) && handlers.get(origin) != null) {
            return null;
        }
        if ("fiam".equals(origin)) {
            ListenerState localState = new ListenerState();
            obj = localState;
            localState.listener = listener;
            ListenerCallback callback = new ListenerCallback(localState);
            this.measurement.a.zza(callback);
            localState.set = new HashSet();
        } else if ("clx".equals(origin)) {
            ClxListenerState clxState = new ClxListenerState();
            obj = clxState;
            clxState.listener = listener;
            ClxCallback clxCallback = new ClxCallback(clxState);
            this.measurement.a.zza(clxCallback);
        } else {
            obj = null;
        }
        // obj is non-null only in the "fiam" and "clx" branches, so nothing else ever reaches
        // handlers.
        if (obj != null) {
            handlers.put(origin, obj);
            return new AppIntegrationHelper(26);
        }
        return null;
    }

    /**
     * A failed check drops the event silently, and the caller gets no error.
     */
    public final void logEvent(String origin, String name, Bundle params) {
        if (!EventValidator.isOriginAllowed(origin)) {
            return;
        }
        if (!EventValidator.isParamsAllowed(params, name)) {
            return;
        }
        if (!EventValidator.isEventAllowed(origin, name, params)) {
            return;
        }
        // This changes the caller's own Bundle: for origin "clx" with name "_ae" the long "_r" = 1
        // is added before forwarding, and the caller sees it afterward.
        if ("clx".equals(origin) && "_ae".equals(name)) {
            params.putLong("_r", 1L);
        }
        this.measurement.a.zzb(origin, name, params);
    }
}
