// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig), not
// served by any registry here. Written from app/viewer/StepHandler (getInstance, getAll), which
// sends the active A/B test values with the device details, and analytics/StringSetting
// (getString). No config is fetched offline and no defaults are set, so there are no values.
package com.google.firebase.remoteconfig;

import java.util.Collections;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The active values by key: none, as nothing was fetched. */
    public Map<String, FirebaseRemoteConfigValue> getAll() {
        return Collections.emptyMap();
    }

    /** The value for key: "" when neither a fetched value nor a default holds it. */
    public String getString(String key) {
        return "";
    }
}
