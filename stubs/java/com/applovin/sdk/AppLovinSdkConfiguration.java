// Stand-in for the AppLovin SDK's post-initialization configuration (com.applovin.sdk.AppLovinSdkConfiguration);
// the app only receives it in SdkInitializationListener.onSdkInitialized and reads nothing from it.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
