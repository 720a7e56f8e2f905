// Stand-in for AppLovin MAX's loaded-ad handle (com.applovin.mediation.MaxAd). The app's listeners
// only receive it as a parameter; the stand-ins never load an ad, so none is ever made.
package com.applovin.mediation;

public interface MaxAd {
}
