// Stand-in for AppLovin MAX's native ad view (com.applovin.mediation.nativeAds.MaxNativeAdView).
// app/listeners/ClickDispatcher kind 26 forwards a click with MaxNativeAdView.b(ad, view), the
// SDK's internal click hook. No native ad is ever shown here, so the click has nothing to open.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }

    public static void b(MaxNativeAd ad, View view) {
        Log.d("MaxNativeAdView", "click on a native ad that was never served");
    }
}
