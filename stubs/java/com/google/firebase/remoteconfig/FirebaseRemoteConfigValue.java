// Stand-in for Firebase Remote Config's value type
// (com.google.firebase.remoteconfig.FirebaseRemoteConfigValue); see FirebaseRemoteConfig.java.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
}
