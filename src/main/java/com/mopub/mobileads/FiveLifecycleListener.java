/*
 * Holds a weak reference to the Activity most recently passed to onStart, so the ad adapters can
 * show on that Activity without keeping it from being garbage collected. Only onStart changes
 * state; the other callbacks are empty.
 */
package com.mopub.mobileads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.LifecycleListener;

import java.lang.ref.WeakReference;

public class FiveLifecycleListener implements LifecycleListener {
  @SuppressWarnings("checkstyle:VisibilityModifier") @Nullable
  public WeakReference<Activity> activityRef = null;

  /**
   * Returns null before any onStart and after the referenced Activity has been collected.
   */
  @Nullable public Activity getCurrentActivity() {
    if (activityRef == null) {
      return null;
    }
    return activityRef.get();
  }

  @Override
  public void onCreate(@NonNull Activity activity) {
  }

  @Override
  public void onStart(@NonNull Activity activity) {
    // Each start replaces the previous reference; stop and destroy leave it in place, so a stopped
    // Activity may still be returned until collected.
    activityRef = new WeakReference<>(activity);
  }

  @Override
  public void onResume(@NonNull Activity activity) {
  }

  @Override
  public void onPause(@NonNull Activity activity) {
  }

  @Override
  public void onStop(@NonNull Activity activity) {
  }

  @Override
  public void onDestroy(@NonNull Activity activity) {
  }

  @Override
  public void onBackPressed(@NonNull Activity activity) {
  }

  @Override
  public void onRestart(@NonNull Activity activity) {
  }
}
