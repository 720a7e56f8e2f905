/*
 * Adapter that loads one ad for a slot id taken from server extras and turns the SDK's callbacks
 * into MoPub listener calls and log lines. loadNativeAd creates the loader, registers this object
 * as its listener and starts the load; onFiveAdLoad then wraps that loader in a FiveNativeAd and
 * passes it to MoPub. Click and impression callbacks use the notifier saved at load time, so they
 * rely on onFiveAdLoad having run. The adLoaded flag splits errors into load failures, which reach
 * the MoPub listener, and show failures, which are only logged.
 */
package com.mopub.nativeads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mopub.common.logging.MoPubLog;

import lib.ads.sdk.AdListener;
import lib.ads.sdk.AdUnit;
import lib.ads.sdk.ErrorReporter;
import lib.ads.sdk.ListenerAdapter;
import lib.ads.sdk.NativeAdLoader;
import lib.ads.sdk.NativeAdView;

import java.util.Map;

/**
 * MoPub custom event class that renders native ads from 5.
 */
public class FiveNativeCustomEvent extends CustomEventNative
    implements AdListener {

  /**
   * Null until loadNativeAd runs; it tags every log line after that.
   */
  public String slotId;
  public NativeAdLoader fiveAdLoader;
  public FiveNativeAd.AdEventNotifier eventNotifier;
  public CustomEventNativeListener listener;

  /**
   * Set only in onFiveAdLoad; once true, later errors no longer reach the MoPub listener.
   */
  public boolean adLoaded = false;
  /**
   * Shared by onFiveAdStart and onFiveAdImpressionImage, so whichever fires first reports the
   * impression and the other is ignored.
   */
  public boolean impressionTracked = false;

  @Override
  public void loadNativeAd(@NonNull final Context context,
      @NonNull final CustomEventNativeListener customEventNativeListener,
      @NonNull final Map<String, Object> localExtras,
      @NonNull final Map<String, String> serverExtras) {

    // A missing FIVE_SLOT_ID key fails the request before any loader is created.
    slotId = serverExtras.get("FIVE_SLOT_ID");
    if (slotId == null) {
      customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
      MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, "FiveNativeCustomEvent",
          NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
      MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, "FiveNativeCustomEvent",
          "server extras should contain FIVE_SLOT_ID");
      return;
    }

    fiveAdLoader = new NativeAdLoader(context, slotId);
    // Saved before loading starts, since the error and load callbacks call it.
    listener = customEventNativeListener;
    // The listener is set before load is called, so callbacks fired during loading can reach this
    // object.
    fiveAdLoader.adView.setListener(new ListenerAdapter(fiveAdLoader, this));
    final NativeAdView adView = fiveAdLoader.adView;
    try {
      adView.controller.loadManager.load(true);
    } catch (final Throwable e) {
      // The throwable is reported and rethrown, so the caller still sees the failure and the
      // LOAD_ATTEMPTED log below is skipped.
      ErrorReporter.report(e);
      throw e;
    }
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, "FiveNativeCustomEvent");
  }

  @Override
  public void onFiveAdClick(@NonNull final AdUnit fiveAd) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveNativeCustomEvent", "click");
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CLICKED, "FiveNativeCustomEvent");
    eventNotifier.notifyAdClicked();
  }

  @Override
  public void onFiveAdClose(@NonNull final AdUnit fiveAd) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveNativeCustomEvent", "close");
  }

  @Override
  public void onFiveAdError(@NonNull final AdUnit fiveAd,
      @NonNull final AdListener.ErrorCode error) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveNativeCustomEvent",
        "error [code: " + error.code() + ", name: " + error.name() + "]");
    // After a successful load the error is logged as a show failure only, and the MoPub listener
    // is not called again.
    if (adLoaded) {
      MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.SHOW_FAILED, "FiveNativeCustomEvent");
    } else {
      MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.LOAD_FAILED, "FiveNativeCustomEvent");
      // Map the SDK error, by its position in the enum, to a MoPub error code
      switch (error.ordinal()) {
        case 0: listener.onNativeAdFailed(NativeErrorCode.CONNECTION_ERROR);
          break;
        case 1:
        case 9: listener.onNativeAdFailed(NativeErrorCode.EMPTY_AD_RESPONSE);
          break;
        case 2: listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
          break;
        case 4:
        case 5:
        case 7:
        case 10: listener.onNativeAdFailed(NativeErrorCode.NETWORK_INVALID_STATE);
          break;
        case 3:
        case 6:
        case 8: listener.onNativeAdFailed(
            NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
          break;
        case 11: listener.onNativeAdFailed(
            NativeErrorCode.NATIVE_RENDERER_CONFIGURATION_ERROR);
          break;
        default: listener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
          break;
      }
    }
  }

  @Override
  public void onFiveAdImpressionImage(@NonNull final AdUnit fiveAd) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveNativeCustomEvent", "impression image");
    // Example: if onFiveAdStart ran first it already set the flag, so this call only logs.
    if (impressionTracked == false) {
      impressionTracked = true;
      eventNotifier.notifyAdImpressed();
    }
  }

  @Override
  public void onFiveAdLoad(@NonNull final AdUnit fiveAd) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveNativeCustomEvent", "load");
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.LOAD_SUCCESS, "FiveNativeCustomEvent");
    adLoaded = true;
    // The new ad wraps the same loader that just loaded, so its getters read this ad's content.
    final FiveNativeAd ad = new FiveNativeAd(fiveAdLoader);
    // Saved before MoPub is told, so click and impression callbacks have a notifier to call.
    eventNotifier = ad.getEventNotifier();
    listener.onNativeAdLoaded(ad);
  }

  @Override
  public void onFiveAdPause(@NonNull final AdUnit fiveAd) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveNativeCustomEvent", "pause");
  }

  @Override
  public void onFiveAdRecover(@NonNull final AdUnit fiveAd) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveNativeCustomEvent", "recover");
  }

  @Override
  public void onFiveAdReplay(@NonNull final AdUnit fiveAd) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveNativeCustomEvent", "replay");
  }

  @Override
  public void onFiveAdResume(@NonNull final AdUnit fiveAd) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveNativeCustomEvent", "resume");
  }

  @Override
  public void onFiveAdStall(@NonNull final AdUnit fiveAd) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveNativeCustomEvent", "stall");
  }

  @Override
  public void onFiveAdStart(@NonNull final AdUnit fiveAd) {
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveNativeCustomEvent", "start");
    // The flag is set before notifying, so a second start or an impression-image callback later
    // reports nothing more.
    if (impressionTracked == false) {
      impressionTracked = true;
      eventNotifier.notifyAdImpressed();
    }
  }

  @Override
  public void onFiveAdViewThrough(@NonNull final AdUnit fiveAd) {
    // View-through, like pause, resume and replay above, is only logged and sends nothing to
    // MoPub.
    MoPubLog.log(slotId, MoPubLog.AdapterLogEvent.CUSTOM, "FiveNativeCustomEvent", "view through");
  }
}
