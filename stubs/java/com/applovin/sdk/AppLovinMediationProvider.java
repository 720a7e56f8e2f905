// Stand-in for the AppLovin SDK's mediation provider names (com.applovin.sdk.AppLovinMediationProvider);
// MageApplication passes MAX to the initialization builder.
package com.applovin.sdk;

public final class AppLovinMediationProvider {
    public static final String MAX = "max";

    private AppLovinMediationProvider() {
    }
}
