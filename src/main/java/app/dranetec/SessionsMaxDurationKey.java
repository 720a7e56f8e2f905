/*
 * Names the maximum session length in minutes, returning the namespaced key from i() and the short
 * one from k().
 */
package app.dranetec;

import com.moloco.sdk.internal.publisher.G_2;

public final class SessionsMaxDurationKey extends G_2 {
    public static SessionsMaxDurationKey instance;

    @Override
    public final String i() {
        return "com.google.firebase.perf.SessionsMaxDurationMinutes";
    }

    @Override
    public final String k() {
        return "sessions_max_length_minutes";
    }
}
