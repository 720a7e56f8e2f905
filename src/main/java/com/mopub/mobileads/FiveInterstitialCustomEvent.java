/*
 * Adapts an interstitial ad from the ad SDK to MoPub's BaseAd contract. load reads the slot id
 * from the ad extras and builds the ad object h with the launching Activity. It then registers
 * this instance for the ad's callbacks and starts loading. The onFiveAd* callbacks log each event
 * and forward load success, load or show errors, clicks and close to mLoadListener or
 * mInteractionListener. show relies on load having created lateFiveAd and shows it on the main
 * thread, passing the Activity held by the listener that getLifecycleListener returns.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;

import e.f.a.b;
import e.f.a.g;
import e.f.a.h;
import e.f.a.i;
import e.f.a.m0_2;
import e.f.a.p;

@Keep
public class FiveInterstitialCustomEvent extends BaseAd
        implements i {
  /**
   * Created by load and never cleared; show dereferences it without a check, so show must only run
   * after load.
   */
  private h lateFiveAd;

  /**
   * Bound to the main looper, so show's work runs on the main thread whatever thread show is
   * called on.
   */
  private Handler mainThreadHandler;
  /**
   * Guards the lazy creation of mLifecycleListener in getLifecycleListener.
   */
  private final Object lock;
  private boolean mIsLoaded = false;
  @Nullable private FiveLifecycleListener mLifecycleListener;
  /**
   * Set from the FIVE_SLOT_ID extra at the start of load and passed as the first argument to every
   * log call in this class.
   */
  private String lateFiveSlotId;
  private static final String ADAPTER_NAME = FiveInterstitialCustomEvent.class.getSimpleName();

  public FiveInterstitialCustomEvent() {

    mainThreadHandler = new Handler(Looper.getMainLooper());
    lock = new Object();
  }

  /**
   * Returns null both before any lifecycle listener has been requested and when that listener
   * holds no live Activity.
   */
  @Nullable
  private Activity getCurrentActivity() {
    if (mLifecycleListener == null) {
      return null;
    }
    return mLifecycleListener.getCurrentActivity();
  }

  @Override // BaseAd
  public boolean checkAndInitializeSdk(@NonNull Activity launcherActivity,
      @NonNull AdData adData) throws Exception {
    // A false result from b.a() is reported as an exception carrying that message, not as a false
    // return.
    if (!b.a()) {
      throw new Exception("Five SDK has not been initialized yet");
    }
    return true;
  }

  @Override // BaseAd
  public @NonNull String getAdNetworkId() {
    // Falls back to an empty string before load has run, or when load found no slot id, so the
    // @NonNull contract holds.
    return lateFiveSlotId == null
        ? ""
        : lateFiveSlotId;
  }

  @Override // BaseAd
  @Nullable public LifecycleListener getLifecycleListener() {
    // Synchronised so that two concurrent first calls cannot each create a listener; show reads
    // the Activity from the same stored instance.
    synchronized (lock) {
      if (mLifecycleListener == null) {
        mLifecycleListener = new FiveLifecycleListener();
      }
    }
    return mLifecycleListener;
  }

  public boolean isReady() {
    // True only when load has created the ad and its state reads p.LOADED; a null ad counts as not
    // ready.
    if ( lateFiveAd != null
          && lateFiveAd.a.b.v() == p.LOADED) {
      return true;
    } else {
      return false;
    }
  }

  @Override // BaseAd
  public void load(@NonNull Context context, @NonNull AdData adData) {
    // check required param
    lateFiveSlotId = (String) adData.getExtras().get("FIVE_SLOT_ID");
    // A missing slot id fails the load at once with a configuration error, before any ad object is
    // built.
    if (lateFiveSlotId == null) {
      MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.CUSTOM,
          ADAPTER_NAME, "error", "Extras should contain FIVE_SLOT_ID");

      // callback
      mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
      return;
    }

    // check context
    if (! (context instanceof Activity) ) {
      // The ad object needs an Activity, so any other Context, such as an application context,
      // fails the load here.
      MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.CUSTOM,
          ADAPTER_NAME, "error", "Should be loading after Activity is available");

      // callback
      mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
      return;
    }
    Activity launcherActivity = (Activity) context;

    // Leaves impression and click tracking to the base class; this adapter itself never calls
    // onAdImpression.
    setAutomaticImpressionAndClickTracking(true);

    // register this as the ad's listener, then load
    lateFiveAd = new h(launcherActivity, lateFiveSlotId);
    // Both registrations come before the loading call, so callbacks raised by loading reach this
    // instance.
    lateFiveAd.b = this;
    lateFiveAd.a.b.d_4.c.set(this);
    // The outcome arrives later through onFiveAdLoad or onFiveAdError rather than as a return
    // value.
    lateFiveAd.a.b.l(true);
  }

  @Override // i
  public void onFiveAdClick(@NonNull g fiveAdView) {
    MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME, "click");
    MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.CLICKED, ADAPTER_NAME);

    // callback
    AdLifecycleListener.InteractionListener listener = mInteractionListener;
    if (listener != null) {
      listener.onAdClicked();
    }
  }

  @Override // i
  public void onFiveAdClose(@NonNull g fiveAdView) {
    MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME, "close");

    // callback
    AdLifecycleListener.InteractionListener listener = mInteractionListener;
    if (listener != null) {
      listener.onAdDismissed();
    }
  }

  @Override // i
  public void onFiveAdError(@NonNull g fiveAdView, i.a error) {
    MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME,
        "error", error.name(), error.a());

    // An ad still in LOADED state means the error happened while showing, so it goes to the
    // interaction listener as a show failure; otherwise, including when no ad exists yet, it is
    // reported as a load failure. Both paths map the error through FiveAdapterConfiguration.
    if (isReady() ) {

      MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.SHOW_FAILED,
          lateFiveSlotId );

      // callback
      AdLifecycleListener.InteractionListener listener = mInteractionListener;
      if (listener != null) {
        listener.onAdFailed(
            FiveAdapterConfiguration.getMoPubErrorCode(error) );
      }

    } else {

      MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.LOAD_FAILED,
          lateFiveSlotId);

      // callback
      AdLifecycleListener.LoadListener listener = mLoadListener;
      if (listener != null) {
        listener.onAdLoadFailed(
            FiveAdapterConfiguration.getMoPubErrorCode(error));
      }
    }

  }

  /**
   * This callback and the pause, recover, replay, resume, stall, start and view-through callbacks
   * only log; none changes state or notifies MoPub.
   */
  @Override // i
  public void onFiveAdImpressionImage(@NonNull g fiveAdView) {
    MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME, "impression image");
  }

  @Override // i
  public void onFiveAdLoad(@NonNull g fiveAdView) {
    MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME, "load");
    MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.LOAD_SUCCESS, ADAPTER_NAME);

    // callback
    AdLifecycleListener.LoadListener listener = mLoadListener;
    if (listener != null) {
      listener.onAdLoaded();
    }
  }

  @Override // i
  public void onFiveAdPause(@NonNull g fiveAdView) {
    MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME, "pause");
  }

  @Override // i
  public void onFiveAdRecover(@NonNull g fiveAdView) {
    MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME, "recover");
  }

  @Override // i
  public void onFiveAdReplay(@NonNull g fiveAdView) {
    MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME, "replay");
  }

  @Override // i
  public void onFiveAdResume(@NonNull g fiveAdView) {
    MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME, "resume");
  }

  @Override // i
  public void onFiveAdStall(@NonNull g fiveAdView) {
    MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME, "stall");
  }

  @Override // i
  public void onFiveAdStart(@NonNull g fiveAdView) {
    MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME, "start");
  }

  @Override // i
  public void onFiveAdViewThrough(@NonNull g fiveAdView) {
    MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME, "view through");
  }


  /**
   * Releases nothing: the ad object and lifecycle listener stay referenced.
   */
  @Override // BaseAd
  public void onInvalidate() {
  }

  @Override // BaseAd
  public void show() {
    MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED,
        ADAPTER_NAME);

    // show on the main thread with the Activity tracked by the lifecycle listener
    final Activity currentActivity = getCurrentActivity();
    // The Activity is read before posting, so the Runnable uses whichever Activity was current
    // when show was called.
    mainThreadHandler.post(new Runnable() {
      @Override
      public void run() {
        boolean result = false;

        if (currentActivity != null) {
          h ad = lateFiveAd;
          Activity activity = currentActivity;
          try {
            result = ad.a.a(activity);
          } catch (Throwable e) {
            // The Throwable is passed to m0_2.a and then rethrown, so it still escapes the
            // Runnable on the main thread.
            m0_2.a(e);
            throw e;
          }

        } else {
          try {
            // Without a live Activity the ad is still asked to show with null, and its boolean
            // result decides the outcome as in the other branch.
            result = lateFiveAd.a.a(null);
          } catch (Throwable e) {
            m0_2.a(e);
            throw e;
          }
        }

        // check result
        if (result) {

          // Only success reports onAdShown. A false result is logged and reported as onAdFailed.
          MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.SHOW_SUCCESS,
              ADAPTER_NAME);
          // callback
          AdLifecycleListener.InteractionListener listener = mInteractionListener;
          if (listener != null) {
            listener.onAdShown();
          }

        } else {

          MoPubLog.log(lateFiveSlotId, MoPubLog.AdapterLogEvent.SHOW_FAILED,
              ADAPTER_NAME);
          // callback
          AdLifecycleListener.InteractionListener listener = mInteractionListener;
          if (listener != null) {
            listener.onAdFailed(MoPubErrorCode.FULLSCREEN_SHOW_ERROR);
          }
        }
      }
    });

  }
}
