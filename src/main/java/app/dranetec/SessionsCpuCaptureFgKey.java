/*
 * Foreground counterpart of the CPU capture frequency key: i() returns the namespaced name and k()
 * the short snake_case one.
 */
package app.dranetec;

import com.moloco.sdk.internal.publisher.G_2;

public final class SessionsCpuCaptureFgKey extends G_2 {
    public static SessionsCpuCaptureFgKey instance;

    @Override
    public final String i() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyForegroundMs";
    }

    @Override
    public final String k() {
        return "sessions_cpu_capture_frequency_fg_ms";
    }
}
