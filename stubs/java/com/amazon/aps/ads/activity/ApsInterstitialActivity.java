// Stand-in for Amazon Publisher Services' interstitial screen (com.amazon.aps.ads.activity.ApsInterstitialActivity),
// not served here. app/listeners/MultiCallbackAdapter.useCustomButtonUpdated reads c() (whether
// the ad draws its own close button) and b (a reference to the shown ad view). No Amazon
// interstitial is ever served here, so nothing starts this screen.
package com.amazon.aps.ads.activity;

import android.app.Activity;

import java.lang.ref.Reference;

public class ApsInterstitialActivity extends Activity {
    public Reference<?> b;

    public boolean c() {
        return false;
    }
}
