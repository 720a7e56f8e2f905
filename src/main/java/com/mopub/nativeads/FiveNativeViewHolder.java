package com.mopub.nativeads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.mediation.render.NativeViews;

/**
 * View holder for native ad of 5
 */
public class FiveNativeViewHolder {
  /**
   * Views bound through the MoPub {@link ViewBinder}
   */
  @NonNull
  public final NativeViews nativeViews;
  /**
   * The outmost container of the ad view
   */
  @NonNull
  public final View mainView;
  /**
   * The container of video view
   */
  @Nullable
  public final ViewGroup videoViewContainer;

  /**
   * Returns {@link FiveNativeViewHolder FiveNativeViewHolder} based on {@link FiveViewBinder FiveViewBinder}
   * @param view The base view for binder
   * @param viewBinder {@link FiveViewBinder FiveViewBinder} that will be used to create the view holder
   * @return {@link FiveNativeViewHolder FiveNativeViewHolder}
   */
  @NonNull
  public static FiveNativeViewHolder fromViewBinder(@NonNull final View view,
      @NonNull final FiveViewBinder viewBinder) {
    // The standard MoPub views are resolved through the wrapped ViewBinder. Only the video
    // container is looked up here.
    final NativeViews nativeViews = NativeViews.fromViewBinder(view, viewBinder.getMpViewBinder());
    // findViewById returns null when the layout has no view with this id. That leaves
    // videoViewContainer null, and the renderer then skips the video.
    final ViewGroup videoViewContainer = view.findViewById(
        viewBinder.getVideoViewContainerId());
    return new FiveNativeViewHolder(nativeViews, videoViewContainer);
  }

  /**
   * Constructs {@link FiveNativeViewHolder FiveNativeViewHolder}
   * @param nativeViews {@link NativeViews}
   * @param videoViewContainer A container of video view
   */
  public FiveNativeViewHolder(@NonNull final NativeViews nativeViews,
      @Nullable final ViewGroup videoViewContainer) {
    this.nativeViews = nativeViews;
    // Taken from nativeViews once and final, so getMainView always returns the view the holder was
    // built with.
    this.mainView = nativeViews.mainView;
    this.videoViewContainer = videoViewContainer;
  }

  /**
   * @return Call to action
   */
  @Nullable
  public TextView getCallToActionView() {
    // This and the other view getters may return null when the layout lacks that view, so callers
    // must handle null.
    return nativeViews.callToActionView;
  }

  /**
   * @return  Icon image
   */
  @Nullable
  public ImageView getIconImageView() {
    return nativeViews.iconImageView;
  }

  /**
   * @return Ad view
   */
  @NonNull
  public View getMainView() {
    return mainView;
  }

  /**
   * @return The icon of privacy information
   */
  @Nullable
  public ImageView getPrivacyInformationIconImageView() {
    return nativeViews.privacyInformationIconImageView;
  }

  /**
   * @return Sponsored view
   */
  @Nullable
  public TextView getSponsoredTextView() {
    return nativeViews.sponsoredTextView;
  }

  /**
   * @return Text
   */
  @Nullable
  public TextView getTextView() {
    return nativeViews.textView;
  }

  /**
   * @return View of title
   */
  @Nullable
  public TextView getTitleView() {
    return nativeViews.titleView;
  }

  /**
   * @return The view container of video if exists
   */
  @Nullable
  public ViewGroup getVideoViewContainer() {
    return videoViewContainer;
  }
}
