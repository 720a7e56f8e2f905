/*
 * Fronts a native crash-session controller that may not be there yet. Each query reads the
 * controller held in nativeController: while it is empty, the query answers with the no-op
 * provider or false, and otherwise it delegates. Opening a session is handed to the dispatcher as
 * a deferred task.
 */
package app.crashlytics.session;

import android.util.Log;

import handlers.BackKeyHandler;

import java.util.concurrent.atomic.AtomicReference;

import deferred.DeferredValue;

import model.ViewerEpisodeInfo;

public final class NativeSessionManager {
    /**
     * Shared fallback handed out whenever no controller is held.
     */
    public static final SessionFileProvider noOpSession = new SessionFileProvider();
    public final DeferredValue dispatcher;
    public final AtomicReference nativeController = new AtomicReference(null);

    public NativeSessionManager(DeferredValue dispatcher) {
        this.dispatcher = dispatcher;
        dispatcher.whenAvailable(new androidx.media3.extractor.mp4.a_2(this, 24));
    }

    public final SessionFileProvider getNativeSession(String sessionId) {
        // Read once into a local, so the null check and the call use the same controller even if
        // the reference changes in between.
        NativeSessionManager nativeSessionManager = (NativeSessionManager) this.nativeController.get();
        return nativeSessionManager == null ? noOpSession : nativeSessionManager.getNativeSession(sessionId);
    }

    public final boolean isSessionOpen() {
        NativeSessionManager nativeSessionManager = (NativeSessionManager) this.nativeController.get();
        return nativeSessionManager != null && nativeSessionManager.isSessionOpen();
    }

    public final boolean hasSession(String sessionId) {
        NativeSessionManager nativeSessionManager = (NativeSessionManager) this.nativeController.get();
        return nativeSessionManager != null && nativeSessionManager.hasSession(sessionId);
    }

    public final void deferOpenSession(String sessionId, long timestamp, ViewerEpisodeInfo viewerEpisodeInfo) {
        String message = androidx.compose.runtime.snapshots.a_2.f("Deferring native open session: ", sessionId);
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        BackKeyHandler backKeyHandler = new BackKeyHandler(sessionId, timestamp, viewerEpisodeInfo);
        // The open is queued on the dispatcher rather than run here, so it happens only once the
        // deferred value is available.
        this.dispatcher.whenAvailable(backKeyHandler);
    }
}
