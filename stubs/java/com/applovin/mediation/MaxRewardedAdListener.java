// Stand-in for AppLovin MAX's rewarded-ad listener (com.applovin.mediation.MaxRewardedAdListener),
// written from app/rewardedad/RewardedAdEventForwarder (onUserRewarded on top of MaxAdListener).
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
