/*
 * Wraps the item_large_banner layout: a TopLargeBannerLayout root holding a TabLayout and an
 * AutoScrollRecyclerView. inflate creates the layout and passes its root to bind. bind finds both
 * children by ID and builds the binding, or throws an exception naming the first missing ID.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView;
import com.calvotor.mage2.ui.top.views.TopLargeBannerLayout;
import com.google.android.material.tabs.TabLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class TopLargeBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final TopLargeBannerLayout rootView;

  @NonNull
  public final TabLayout bannerTabLayout;

  /**
   * Typed as the custom AutoScrollRecyclerView, so the layout must place that class, or a
   * subclass, at this ID.
   */
  @NonNull
  public final AutoScrollRecyclerView largeBannerRecyclerView;

  public TopLargeBannerLayoutBinding(@NonNull TopLargeBannerLayout rootView, @NonNull TabLayout bannerTabLayout, @NonNull AutoScrollRecyclerView largeBannerRecyclerView) {
    this.rootView = rootView;
    this.bannerTabLayout = bannerTabLayout;
    this.largeBannerRecyclerView = largeBannerRecyclerView;
  }

  /**
   * Returns the root typed as TopLargeBannerLayout, so callers reach its own methods without
   * casting.
   */
  @Override
  @NonNull
  public TopLargeBannerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopLargeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopLargeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is item_large_banner. Attach is false so bind gets the layout root, and the
    // root is added to parent afterwards only when attachToParent is true, with parent non-null.
    View root = inflater.inflate(R.layout.item_large_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopLargeBannerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run banner_tab_layout, then large_banner_recycler_view. A missing tab layout ends
    // the search before the recycler is looked up.
    missingId: {
      id = R.id.banner_tab_layout;
      TabLayout bannerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerTabLayout == null) {
        break missingId;
      }

      id = R.id.large_banner_recycler_view;
      AutoScrollRecyclerView largeBannerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (largeBannerRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a TopLargeBannerLayout.
      return new TopLargeBannerLayoutBinding((TopLargeBannerLayout) rootView, bannerTabLayout, largeBannerRecyclerView);
    }
    // The message carries the full resource name of whichever of the two IDs was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
