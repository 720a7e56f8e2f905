// Stand-in for an Amazon Publisher Services interstitial callback (com.amazon.device.ads.DTBMRAIDCloseButtonListener),
// not served here; app/listeners/MultiCallbackAdapter implements useCustomButtonUpdated().
package com.amazon.device.ads;

public interface DTBMRAIDCloseButtonListener {
    void useCustomButtonUpdated();
}
