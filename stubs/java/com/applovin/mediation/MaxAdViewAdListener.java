// Stand-in for AppLovin MAX's banner/MREC listener (com.applovin.mediation.MaxAdViewAdListener),
// written from app/ui/viewer/AdLoadListener (onAdExpanded, onAdCollapsed on top of MaxAdListener).
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
