/*
 * Holds the views of a refreshable list: a SwipeRefreshLayout root and a RecyclerView. It is built
 * only through its constructor, so the caller must pass views it has already found.
 */
package com.calvotor.mage2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import java.lang.Override;

public final class FragmentComicListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView container;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentComicListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView container, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.container = container;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Returns the rootView argument, typed as SwipeRefreshLayout so callers need no cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
