/*
 * Adapts a rewarded video ad from the ad SDK to MoPub's BaseAd, with the same load path and error
 * routing as the interstitial adapter. load builds the ad object q_2 from an Activity, registers
 * this instance for its callbacks and starts loading. show calls the ad directly on the calling
 * thread. onAdShown and onAdImpression are sent once, by whichever of the start or
 * impression-image callbacks fires first. On close, a reward is granted unless the ad's state
 * reads p.ERROR, and then the ad is reported dismissed.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;
import com.mopub.common.logging.MoPubLog;

import e.f.a.b;
import e.f.a.g;
import e.f.a.i;
import e.f.a.m0_2;
import e.f.a.p;
import e.f.a.q_2;

public class FiveRewardedVideo extends BaseAd implements i {
  /**
   * Set by load and cleared by onInvalidate; show and onFiveAdClose read it without a null check,
   * so they must run between the two.
   */
  public q_2 fiveAd;
  /**
   * Created lazily by getLifecycleListener; if it was never requested, show passes a null Activity
   * to the ad.
   */
  @Nullable public FiveLifecycleListener lifecycleListener;
  public String slotId;
  /**
   * Lets only the first of onFiveAdStart or onFiveAdImpressionImage report onAdShown and
   * onAdImpression; it is never reset, so a second show on this instance reports neither.
   */
  public boolean impressionSent = false;

  @Override
  public boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) throws Exception {
    // A false result from b.a() is reported as an exception carrying that message, not as a false
    // return.
    if (!b.a()) {
      throw new Exception("Five SDK has not been initialized yet");
    }
    return true;
  }

  @NonNull
  @Override
  public String getAdNetworkId() {
    return slotId;
  }

  @Nullable
  @Override
  public LifecycleListener getLifecycleListener() {
    // Created once and then reused, so show reads the Activity from the same listener that was
    // handed out.
    if (lifecycleListener == null) {
      lifecycleListener = new FiveLifecycleListener();
    }
    return lifecycleListener;
  }

  @Override
  public void load(@NonNull Context context, @NonNull AdData adData) throws Exception {
    // check required param
    slotId = (String) adData.getExtras().get("FIVE_SLOT_ID");
    // A missing slot id fails the load at once with a configuration error, before any ad object is
    // built.
    if (slotId == null) {
      MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveRewardedVideo", "error", "Extras should contain FIVE_SLOT_ID");

      mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
      return;
    }

    // check context
    if (!(context instanceof Activity)) {
      // The ad object needs an Activity, so any other Context fails the load here.
      MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveRewardedVideo", "error", "Should be load after Activity is available");

      mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
      return;
    }
    Activity launcherActivity = (Activity) context;

    // register this as the ad's listener, then load
    fiveAd = new q_2(launcherActivity, slotId);
    // Registration comes before the loading call, so callbacks raised by loading reach this
    // instance; a Throwable from either step is passed to m0_2.a and then rethrown to load's
    // caller.
    try {
      fiveAd.b = this;
      fiveAd.a.b.d_4.c.set(this);
    } catch (Throwable e) {
      m0_2.a(e);
      throw e;
    }
    try {
      fiveAd.a.b.l(true);
    } catch (Throwable e) {
      m0_2.a(e);
      throw e;
    }
  }

  @Override
  public void onInvalidate() {
    // With the ad gone, a later onFiveAdError takes the load-failure branch, because that branch
    // test needs a non-null fiveAd.
    fiveAd = null;
  }

  @Override
  public void show() {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED, "FiveRewardedVideo");

    Activity currentActivity = lifecycleListener == null ? null : lifecycleListener.getCurrentActivity();
    boolean result;
    // A true result only logs success; onAdShown comes later from the start or impression-image
    // callback.
    if (currentActivity != null) {
      try {
        result = fiveAd.a.a(currentActivity);
      } catch (Throwable e) {
        m0_2.a(e);
        throw e;
      }
    } else {
      try {
        result = fiveAd.a.a(null);
      } catch (Throwable e) {
        m0_2.a(e);
        throw e;
      }
    }

    // check result
    if (result) {
      MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.SHOW_SUCCESS, "FiveRewardedVideo");
    } else {
      MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.SHOW_FAILED, "FiveRewardedVideo");
      if (mInteractionListener != null) {
        mInteractionListener.onAdFailed(MoPubErrorCode.FULLSCREEN_SHOW_ERROR);
      }
    }
  }

  @Override
  public void onFiveAdClick(@NonNull g fiveAdView) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveRewardedVideo", "click");
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CLICKED, "FiveRewardedVideo");

    if (mInteractionListener != null) {
      mInteractionListener.onAdClicked();
    }
  }

  @Override
  public void onFiveAdClose(@NonNull g fiveAdView) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveRewardedVideo", "close");

    // reward unless the ad ended in an error state
    if (fiveAd.a.b.v() != p.ERROR) {
      MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.SHOULD_REWARD, "FiveRewardedVideo", -123, "");

      if (mInteractionListener != null) {
        mInteractionListener.onAdComplete(MoPubReward.success("", -123));
      }
    }

    if (mInteractionListener != null) {
      mInteractionListener.onAdDismissed();
    }
  }

  @Override
  public void onFiveAdError(@NonNull g fiveAdView, i.a error) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveRewardedVideo", "error", error.name(), error.a());

    // An ad still in LOADED state means the error happened while showing; a null ad, before load
    // or after onInvalidate, or any other state counts as a load failure.
    if (fiveAd != null
            && fiveAd.a.b.v() == p.LOADED) {

      MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.SHOW_FAILED, slotId);

      // callback
      if (mInteractionListener != null) {
        mInteractionListener.onAdFailed(FiveAdapterConfiguration.getMoPubErrorCode(error));
      }

    } else {
      //load failed
      MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.LOAD_FAILED, slotId);

      // callback
      if (mLoadListener != null) {
        mLoadListener.onAdLoadFailed(FiveAdapterConfiguration.getMoPubErrorCode(error));
      }
    }
  }

  @Override
  public void onFiveAdImpressionImage(@NonNull g fiveAdView) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveRewardedVideo", "impression image");

    // Guarded by impressionSent, so if onFiveAdStart already reported the impression, this
    // callback only logs.
    if (mInteractionListener != null && !impressionSent) {
      impressionSent = true;
      mInteractionListener.onAdShown();
      mInteractionListener.onAdImpression();
    }
  }

  @Override
  public void onFiveAdLoad(@NonNull g fiveAdView) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveRewardedVideo", "load");
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.LOAD_SUCCESS, "FiveRewardedVideo");

    if (mLoadListener != null) {
      mLoadListener.onAdLoaded();
    }
  }

  /**
   * This callback and the recover, replay, resume, stall and view-through callbacks only log.
   */
  @Override
  public void onFiveAdPause(@NonNull g fiveAdView) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveRewardedVideo", "pause");
  }

  @Override
  public void onFiveAdRecover(@NonNull g fiveAdView) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveRewardedVideo", "recover");
  }

  @Override
  public void onFiveAdReplay(@NonNull g fiveAdView) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveRewardedVideo", "replay");
  }

  @Override
  public void onFiveAdResume(@NonNull g fiveAdView) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveRewardedVideo", "resume");
  }

  @Override
  public void onFiveAdStall(@NonNull g fiveAdView) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveRewardedVideo", "stall");
  }

  @Override
  public void onFiveAdStart(@NonNull g fiveAdView) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveRewardedVideo", "start");

    // Same one-time report as in onFiveAdImpressionImage, whichever of the two callbacks arrives
    // first.
    if (mInteractionListener != null && !impressionSent) {
      impressionSent = true;
      mInteractionListener.onAdShown();
      mInteractionListener.onAdImpression();
    }
  }

  @Override
  public void onFiveAdViewThrough(@NonNull g fiveAdView) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveRewardedVideo", "view through");
  }
}
