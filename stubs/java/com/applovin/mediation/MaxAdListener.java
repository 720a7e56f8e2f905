// Stand-in for AppLovin MAX's ad event listener (com.applovin.mediation.MaxAdListener): the six
// callbacks that app/ui/viewer/AdLoadListener, app/rewardedad/RewardedAdEventForwarder and the
// mini-game listeners override.
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
