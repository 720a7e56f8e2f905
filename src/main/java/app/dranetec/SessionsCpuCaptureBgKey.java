/*
 * Pairs the background CPU capture frequency, in milliseconds, with a namespaced key from i() and
 * a short key from k().
 */
package app.dranetec;

import com.moloco.sdk.internal.publisher.G_2;

public final class SessionsCpuCaptureBgKey extends G_2 {
    public static SessionsCpuCaptureBgKey instance;

    @Override
    public final String i() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyBackgroundMs";
    }

    @Override
    public final String k() {
        return "sessions_cpu_capture_frequency_bg_ms";
    }
}
