// Stand-in for Amazon Publisher Services' bid request (com.amazon.device.ads.DTBAdRequest), not
// served by any registry here. Written from BaseViewerFragment.loadBannerAd: new DTBAdRequest(),
// setSizes(new DTBAdSize(300, 250, slotUuid)), loadAd(callback). No bid is made: loadAd answers
// onFailure on the main thread, so the viewer's callback goes on to the MAX banner without a bid.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DTBAdRequest {
    private final List<DTBAdSize> sizes = new ArrayList<>();

    public DTBAdRequest() {
    }

    public void setSizes(DTBAdSize... adSizes) {
        sizes.clear();
        sizes.addAll(Arrays.asList(adSizes));
    }

    public List<DTBAdSize> getSizes() {
        return Collections.unmodifiableList(sizes);
    }

    public void loadAd(DTBAdCallback callback) {
        Log.d("DTBAdRequest", "loadAd " + sizes + ": no bid");
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No bid for the requested sizes")));
    }
}
