// Stand-in for AppLovin MAX's reward (com.applovin.mediation.MaxReward); the app's
// onUserRewarded listeners only receive it. No ad is shown here, so none is ever made.
package com.applovin.mediation;

public interface MaxReward {
}
