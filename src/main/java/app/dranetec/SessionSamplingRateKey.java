/*
 * Gives the session sampling rate two names: the namespaced key from i() and the short snake_case
 * key from k().
 */
package app.dranetec;

import com.moloco.sdk.internal.publisher.G_2;

public final class SessionSamplingRateKey extends G_2 {
    public static SessionSamplingRateKey instance;

    @Override
    public final String i() {
        return "com.google.firebase.perf.SessionSamplingRate";
    }

    @Override
    public final String k() {
        return "sessions_sampling_percentage";
    }
}
