/*
 * Inflates the layout named by a FiveViewBinder and fills it from a FiveNativeAd. A view holder is
 * cached per root view, texts are set, the ad's own view is moved into the video container, icon
 * loads are started and binder extras are applied. While filling, the method collects the views
 * that should react to clicks and hands them to the ad only at the end, then shows the root.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * A class for rendering {@link FiveNativeAd FiveNativeAd} in MoPub
 */
public class FiveNativeAdRenderer implements MoPubAdRenderer<FiveNativeAd> {
  /**
   * {@link FiveViewBinder FiveViewBinder}
   */
  @NonNull
  public final FiveViewBinder viewBinder;
  /**
   * View holder
   */
  @NonNull
  public final WeakHashMap<View, FiveNativeViewHolder> viewHolders;

  /**
   * Create {@link FiveNativeAdRenderer FiveNativeAdRenderer}
   * @param viewBinder binder for native ad of 5
   */
  public FiveNativeAdRenderer(@NonNull final FiveViewBinder viewBinder) {
    this.viewBinder = viewBinder;
    // Weak keys let a holder be dropped once its root view is no longer referenced elsewhere,
    // while a recycled root reuses its holder.
    viewHolders = new WeakHashMap<>();
  }

  @NonNull
  @Override
  public View createAdView(@NonNull final Context context,
      @Nullable final ViewGroup parent) {
    final LayoutInflater inflater = LayoutInflater.from(context);
    // attachToRoot is false, so parent only supplies layout parameters and the returned root is
    // not yet attached.
    return inflater.inflate(viewBinder.layoutId, parent, false);
  }

  @Override
  public boolean supports(@NonNull final BaseNativeAd nativeAd) {
    // Only FiveNativeAd instances are accepted, which matches the type renderAdView casts to.
    return nativeAd instanceof FiveNativeAd;
  }

  @Override
  public void renderAdView(@NonNull final View parent,
      @NonNull final FiveNativeAd ad) {
    // The holder is built once per root view; later renders on the same view skip the findViewById
    // work.
    FiveNativeViewHolder viewHolder = viewHolders.get(parent);
    if (viewHolder == null) {
      viewHolder = FiveNativeViewHolder.fromViewBinder(parent, viewBinder);
      viewHolders.put(parent, viewHolder);
    }
    final List<View> clickableViews = new ArrayList<>();
    final View mainView = viewHolder.getMainView();
    // The main view is added first, so a tap anywhere on the ad reaches the click listener set in
    // registerViewForInteraction.
    mainView.setClickable(true);
    clickableViews.add(mainView);
    NativeRendererHelper.addTextView(viewHolder.getTitleView(), ad.getTitle());
    NativeRendererHelper.addTextView(viewHolder.getTextView(), ad.getText());
    final TextView callToActionView = viewHolder.getCallToActionView();
    // The call-to-action is filled and made clickable only when the layout has one.
    if (callToActionView != null) {
      NativeRendererHelper.addCtaButton(callToActionView, mainView,
          ad.getCallToAction());
      clickableViews.add(callToActionView);
    }
    NativeRendererHelper.addSponsoredView(ad.getSponsored(), viewHolder.getSponsoredTextView());
    final ViewGroup videoViewContainer = viewHolder.getVideoViewContainer();
    if (videoViewContainer != null) {
      // Android allows only one parent, so the container is cleared and the ad's view is
      // detached from any earlier parent first.
      final View videoView = ad.getVideoView();
      videoViewContainer.removeAllViews();
      if (videoView.getParent() instanceof ViewGroup) {
        ((ViewGroup) videoView.getParent()).removeView(videoView);
      }
      videoViewContainer.addView(videoView);
    }
    final ImageView iconImageView = viewHolder.getIconImageView();
    if (iconImageView != null) {
      // Starts an asynchronous load; the bitmap arrives later, or an error goes to the ad's
      // callback if nothing is loaded yet.
      ad.loadIconImageAsync(iconImageView);
    }
    final ImageView privacyInformationIconImageView =
        viewHolder.getPrivacyInformationIconImageView();
    if (privacyInformationIconImageView != null) {
      ad.loadInformationIconImageAsync(privacyInformationIconImageView);
    }
    NativeRendererHelper.updateExtras(viewHolder.getMainView(), viewBinder.getExtras(),
        ad.getExtras());
    // Registration comes after all views are filled, so the click list holds the main view and, if
    // present, the call-to-action.
    ad.registerViewForInteraction(mainView, privacyInformationIconImageView,
        clickableViews);
    mainView.setVisibility(View.VISIBLE);
  }
}
