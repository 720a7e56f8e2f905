/*
 * Overrides only i(), returning the fully qualified Firebase Performance SDK-enabled key.
 */
package app.dranetec;

import com.moloco.sdk.internal.publisher.G_2;

public final class SdkEnabledKey extends G_2 {
    public static SdkEnabledKey instance;

    @Override
    public final String i() {
        return "com.google.firebase.perf.SdkEnabled";
    }
}
