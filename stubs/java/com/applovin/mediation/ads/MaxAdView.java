// Stand-in for AppLovin MAX's banner/MREC view (com.applovin.mediation.ads.MaxAdView), written
// from the viewer: BaseViewerFragment (constructor, setListener, destroy), ViewerAdapter and
// ViewerPagerAdapter (placed in the page list). loadAd is what the viewer's banner-load callback
// runs once the header bid is over. No ad is served: every load ends in onAdLoadFailed (no fill),
// the path on which the viewer keeps the slot's loaded flag false.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat adFormat;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (destroyed) {
            return;
        }
        NoFill.post("MaxAdView", adUnitId, () -> {
            // Read when delivered: a view destroyed meanwhile hears nothing.
            MaxAdViewAdListener current = listener;
            if (current != null && !destroyed) {
                current.onAdLoadFailed(adUnitId, NoFill.INSTANCE);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getAdFormat() {
        return adFormat;
    }
}
