package com.mopub.nativeads;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.Map;

/**
 * The class definition of ViewBinder for rendering
 * native ads of 5
 */
public class FiveViewBinder {
  /**
   * The resource id of root view, which is inflated directly
   */
  @LayoutRes
  public final int layoutId;
  /**
   * {@link ViewBinder}
   */
  @NonNull
  public final ViewBinder mpViewBinder;
  /**
   * The resource id of video view container in root view
   */
  @IdRes
  public final int videoViewContainerId;

  /**
   * Builds {@link FiveViewBinder}
   */
  public static class Builder {
    /**
     * {@link ViewBinder}
     */
    @NonNull
    public final ViewBinder mpViewBinder;
    /**
     * The resource id of video view container in root view
     */
    @LayoutRes
    public int videoViewContainerId;

    /**
     * Constructs {@link com.mopub.nativeads.FiveViewBinder.Builder}
     * @param mpViewBinder {@link ViewBinder}
     */
    public Builder(@NonNull final ViewBinder mpViewBinder) {
      // videoViewContainerId stays 0 until setVideoViewContainerId is called.
      this.mpViewBinder = mpViewBinder;
    }

    /**
     * Creates {@link FiveViewBinder FiveViewBinder}
     * @return {@link FiveViewBinder FiveViewBinder}
     */
    @NonNull
    public FiveViewBinder build() {
      // build copies the current values, so later setter calls do not change binders already
      // built.
      return new FiveViewBinder(this);
    }

    /**
     * Sets the resource id of video view container.
     * @param videoViewContainerId The resource id of video view container
     * @return {@link com.mopub.nativeads.FiveViewBinder.Builder}
     */
    @NonNull
    public Builder setVideoViewContainerId(@IdRes final int videoViewContainerId) {
      this.videoViewContainerId = videoViewContainerId;
      return this;
    }
  }

  /**
   * Create {@link FiveViewBinder}
   * @param builder {@link Builder Builder}
   */
  public FiveViewBinder(@NonNull final Builder builder) {
    this.mpViewBinder = builder.mpViewBinder;
    // The layout id always comes from the MoPub binder, so both binders describe the same inflated
    // layout.
    this.layoutId = mpViewBinder.layoutId;
    this.videoViewContainerId = builder.videoViewContainerId;
  }

  /**
   * @return MoPub extra key-resId pairs.
   */
  @NonNull
  public Map<String, Integer> getExtras() {
    // Returns the MoPub binder's own map of extra keys to view resource ids, not a copy.
    return mpViewBinder.extras;
  }

  /**
   * @return {@link com.mopub.nativeads.FiveViewBinder#mpViewBinder mpViewBinder}
   */
  @NonNull
  public ViewBinder getMpViewBinder() {
    return mpViewBinder;
  }

  /**
   * @return {@link com.mopub.nativeads.FiveViewBinder#videoViewContainerId videoViewContainerId}
   */
  @IdRes
  public int getVideoViewContainerId() {
    return videoViewContainerId;
  }
}
