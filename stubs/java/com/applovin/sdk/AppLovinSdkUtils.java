// Stand-in for the AppLovin SDK's helpers (com.applovin.sdk.AppLovinSdkUtils); BaseViewerFragment
// sizes its MREC views with dpToPx(context, dp).
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkUtils {
    private AppLovinSdkUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return (int) Math.ceil(dp * context.getResources().getDisplayMetrics().density);
    }
}
