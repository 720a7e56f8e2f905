/*
 * Supplies both names of the background memory capture frequency in milliseconds: the namespaced
 * key through i() and the short key through k().
 */
package app.dranetec;

import com.moloco.sdk.internal.publisher.G_2;

public final class SessionsMemoryCaptureBgKey extends G_2 {
    public static SessionsMemoryCaptureBgKey instance;

    @Override
    public final String i() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyBackgroundMs";
    }

    @Override
    public final String k() {
        return "sessions_memory_capture_frequency_bg_ms";
    }
}
