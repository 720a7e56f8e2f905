// Stand-in for AppLovin MAX's native ad (com.applovin.mediation.nativeAds.MaxNativeAd). Only
// app/listeners/ClickDispatcher names it (kind 26, the SDK's own native-ad click handler); the
// stand-ins never load a native ad, so none is ever made.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
    protected MaxNativeAd() {
    }
}
