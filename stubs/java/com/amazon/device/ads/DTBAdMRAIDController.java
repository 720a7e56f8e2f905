// Stand-in for Amazon Publisher Services' MRAID controller (com.amazon.device.ads.DTBAdMRAIDController),
// not served here; app/listeners/MultiCallbackAdapter reads its measurement session manager, which
// is null here as no ad is measured.
package com.amazon.device.ads;

public class DTBAdMRAIDController {
    private DtbOmSdkSessionManager dtbOmSdkSessionManager;

    protected DTBAdMRAIDController() {
    }

    public DtbOmSdkSessionManager getDtbOmSdkSessionManager() {
        return dtbOmSdkSessionManager;
    }
}
