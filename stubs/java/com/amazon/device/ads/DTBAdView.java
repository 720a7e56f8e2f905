// Stand-in for Amazon Publisher Services' ad view (com.amazon.device.ads.DTBAdView), not served
// here; app/listeners/MultiCallbackAdapter reads its controller. No Amazon ad is ever shown here,
// so none is made by the stand-ins and the controller stays null.
package com.amazon.device.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class DTBAdView extends FrameLayout {
    private DTBAdMRAIDController controller;

    public DTBAdView(Context context) {
        super(context);
    }

    public DTBAdMRAIDController getController() {
        return controller;
    }
}
