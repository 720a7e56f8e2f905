// Stand-in for Amazon Publisher Services' bid callback (com.amazon.device.ads.DTBAdCallback): the
// type DTBAdRequest.loadAd takes. BaseViewerFragment.loadBannerAd passes its banner callback
// (templates.bridge.a_2, wrapping the MaxAdView); the stand-in only ever calls onFailure.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onSuccess(DTBAdResponse response);

    void onFailure(AdError error);
}
