/*
 * Holds the foreground memory capture frequency key: i() gives the namespaced Firebase Performance
 * name and k() the snake_case short name.
 */
package app.dranetec;

import com.moloco.sdk.internal.publisher.G_2;

public final class SessionsMemoryCaptureFgKey extends G_2 {
    public static SessionsMemoryCaptureFgKey instance;

    @Override
    public final String i() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
    }

    @Override
    public final String k() {
        return "sessions_memory_capture_frequency_fg_ms";
    }
}
