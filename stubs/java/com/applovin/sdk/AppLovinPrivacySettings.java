// Stand-in for the AppLovin SDK's consent settings (com.applovin.sdk.AppLovinPrivacySettings);
// profile/CacheClearFragment withdraws consent with setHasUserConsent(false, context). The value is kept.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private static Boolean hasUserConsent;

    private AppLovinPrivacySettings() {
    }

    public static synchronized void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }

    /** Null while never set. */
    public static synchronized Boolean hasUserConsent() {
        return hasUserConsent;
    }
}
