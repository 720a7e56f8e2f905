// Stand-in for the Five ad SDK's loader callbacks (com.five_corp.ad.AdLoader), not served here.
// app/listeners/MultiCallbackAdapter.onError casts its target to one of these four callbacks and
// calls onError(code); nothing else of AdLoader is called.
package com.five_corp.ad;

public final class AdLoader {
    private AdLoader() {
    }

    public interface LoadNativeAdCallback {
        void onError(FiveAdErrorCode code);
    }

    public interface LoadInterstitialAdCallback {
        void onError(FiveAdErrorCode code);
    }

    public interface LoadBannerAdCallback {
        void onError(FiveAdErrorCode code);
    }

    public interface LoadRewardAdCallback {
        void onError(FiveAdErrorCode code);
    }
}
