/*
 * Wraps a loaded NativeAdLoader so the MoPub native pipeline can read the ad's texts, place its ad
 * view, fill icon image views and wire clicks. Each getter reads live from the loader's ad view on
 * every call, so results follow whatever ad that view currently holds. Both icon loads register a
 * callback on the loader and then either start an asynchronous image load or report an error
 * through that same callback. AdEventNotifier lets another object, such as the custom event,
 * forward click and impression events into this ad's BaseNativeAd notifications.
 */
package com.mopub.nativeads;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.ads.sdk.AdController;
import lib.ads.sdk.ClickableViewClickListener;
import lib.ads.sdk.CreativeType;
import lib.ads.sdk.IconImageLoadCallback;
import lib.ads.sdk.InformationIconClickListener;
import lib.ads.sdk.InformationIconImageLoadCallback;
import lib.ads.sdk.NativeAdLoader;
import lib.ads.sdk.internal.SdkError;
import lib.ads.sdk.internal.SdkErrorCode;
import lib.ads.sdk.internal.media.ImageAsset;
import lib.ads.sdk.internal.model.LoadedAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The native ad for 5
 */
public class FiveNativeAd extends BaseNativeAd implements FiveNativeAdProps {
  /**
   * A notifier for the ad events.
   */
  public static class AdEventNotifier {
    /**
     * The ad that receives every forwarded event; the notifier holds no other state.
     */
    @NonNull
    public final FiveNativeAd ad;

    public AdEventNotifier(final FiveNativeAd ad) {
      this.ad = ad;
    }

    /**
     * Forwards to the ad's own notification, so a holder of only the notifier can report clicks.
     */
    public void notifyAdClicked() {
      ad.notifyAdClicked();
    }

    public void notifyAdImpressed() {
      ad.notifyAdImpressed();
    }
  }

  /**
   * {@link NativeAdLoader} for native ad of 5
   */
  @NonNull
  public final NativeAdLoader fiveAdLoader;

  /**
   * Extra data to pass to {@link MoPubAdRenderer}
   */
  @NonNull
  public final Map<String, Object> extras;

  /**
   * Create {@link FiveNativeAd FiveNativeAd}
   * @param fiveAdLoader ad loader
   */
  public FiveNativeAd(@NonNull final NativeAdLoader fiveAdLoader) {
    // The loader is stored by reference, and every getter, icon load and click listener below goes
    // through it.
    this.fiveAdLoader = fiveAdLoader;
    // Starts empty and is handed out by reference from getExtras, so entries a caller puts there
    // are also seen by getExtra.
    this.extras = new HashMap<>();
  }

  @Override
  @Nullable
  public String getCallToAction() {
    // Read from the ad view at call time rather than cached, so calling it before a load finishes
    // returns whatever the view holds then.
    return fiveAdLoader.adView.getButtonText();
  }

  @Override
  @Nullable
  public Object getExtra(@NonNull String key) {
    return extras.get(key);
  }

  @Override
  @NonNull
  public Map<String, Object> getExtras() {
    return extras;
  }

  @Override
  @Nullable
  public String getSponsored() {
    return fiveAdLoader.adView.getAdvertiserName();
  }

  @Override
  @Nullable
  public String getText() {
    return fiveAdLoader.adView.getDescriptionText();
  }

  @Override
  @NonNull
  public String getTitle() {
    return fiveAdLoader.adView.getAdTitle();
  }

  @NonNull
  public View getVideoView() {
    // Returns the loader's single ad view, so every call yields the same View; a caller moving it
    // to a new parent must detach it first.
    return fiveAdLoader.adView;
  }

  public boolean isVideoAd() {
    // Only the MOVIE creative type counts as video; every other type gives false.
    return fiveAdLoader.adView.getCreativeType() == CreativeType.MOVIE;
  }

  /**
   * Ends in exactly one of two ways: it starts the image loader with the icon asset and returns,
   * or it sends an SdkError to the same callback at once; on success the listener puts the bitmap
   * into imageView.
   */
  public void loadIconImageAsync(@NonNull final ImageView imageView) {
    final NativeAdLoader loader = this.fiveAdLoader;
    final NativeAdLoader.ImageLoadListener listener = new NativeAdLoader.ImageLoadListener() {
      @Override
      public void onImageLoad(final Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
      }
    };
    final IconImageLoadCallback callback = new IconImageLoadCallback(listener);
    // Stored on the loader, replacing any earlier icon callback, so after two calls only the
    // latest one is held there.
    loader.iconImageCallback = callback;
    final AdController controller = loader.adView.controller;
    // Null here means the ad has not finished loading, which is the first error case below.
    final LoadedAd loadedAd = controller.loadManager.getLoadedAd();
    // Report an error when no ad is loaded yet or it has no icon image
    final SdkError error;
    if (loadedAd == null) {
      error = new SdkError(SdkErrorCode.FIVE_AD_NATIVE_LOAD_ICON_IMAGE_NOT_YET_AD_LOADED);
    } else {
      final ImageAsset iconImage = loadedAd.creative.iconImage;
      if (iconImage != null) {
        controller.services.imageLoader.loadImage(iconImage, callback);
        // Returning skips the shared error path; the result then arrives later through the
        // callback.
        return;
      }
      error = new SdkError(SdkErrorCode.FIVE_AD_NATIVE_LOAD_ICON_IMAGE_NO_ICON_IMAGE);
    }
    callback.onLoadError(error);
  }

  /**
   * Mirrors loadIconImageAsync with the information icon asset and its own callback field on the
   * loader, so both loads can be pending at once without replacing each other.
   */
  public void loadInformationIconImageAsync(@NonNull final ImageView imageView) {
    final NativeAdLoader loader = this.fiveAdLoader;
    final NativeAdLoader.ImageLoadListener listener = new NativeAdLoader.ImageLoadListener() {
      @Override
      public void onImageLoad(final Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
      }
    };
    final InformationIconImageLoadCallback callback = new InformationIconImageLoadCallback(listener);
    loader.informationIconImageCallback = callback;
    final AdController controller = loader.adView.controller;
    final LoadedAd loadedAd = controller.loadManager.getLoadedAd();
    // Report an error when no ad is loaded yet or it has no information icon image
    final SdkError error;
    if (loadedAd == null) {
      error = new SdkError(SdkErrorCode.FIVE_AD_NATIVE_LOAD_INFORMATION_ICON_IMAGE_NOT_YET_AD_LOADED);
    } else {
      final ImageAsset informationIconImage = loadedAd.creative.informationIconImage;
      if (informationIconImage != null) {
        controller.services.imageLoader.loadImage(informationIconImage, callback);
        return;
      }
      error = new SdkError(SdkErrorCode.FIVE_AD_NATIVE_LOAD_INFORMATION_ICON_IMAGE_NO_INFORMATION_ICON_IMAGE);
    }
    callback.onLoadError(error);
  }

  /**
   * A null privacy view is skipped; each clickable view gets its own listener bound to the loader,
   * replacing any listener already set on it, and an empty list sets none.
   */
  public void registerViewForInteraction(@NonNull final View mainView,
      @Nullable final View privacyInformationIconView, @NonNull final List<View> clickableViews) {
    final NativeAdLoader loader = this.fiveAdLoader;
    if (privacyInformationIconView != null) {
      privacyInformationIconView.setOnClickListener(new InformationIconClickListener(loader));
    }
    for (final View clickableView : clickableViews) {
      clickableView.setOnClickListener(new ClickableViewClickListener(loader));
    }
  }

  @Override
  public void clear(@NonNull View view) { }

  @Override
  public void destroy() { }

  @Override
  public void prepare(@NonNull View view) { }

  /**
   * @return {@link AdEventNotifier}
   */
  public AdEventNotifier getEventNotifier() {
    // Each call builds a new notifier, but all of them forward to this same ad.
    return new AdEventNotifier(this);
  }
}
