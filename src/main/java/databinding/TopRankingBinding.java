/*
 * Binds the top-ranking layout: inflate builds the view tree, bind looks up the seven required
 * child views by id and fails on the first one that is absent, and the constructor stores them for
 * callers. Both inflate methods end in bind, which returns only after all seven views are found.
 * The root must be a TopRankingLayout, since bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView;
import com.calvotor.mage2.ui.ranking.views.TopRankingViewPager;
import com.calvotor.mage2.ui.top.views.TopRankingLayout;
import com.google.android.material.tabs.TabLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class TopRankingBinding implements ViewBinding {
  @NonNull
  private final TopRankingLayout rootView;

  @NonNull
  public final View borderBlue;

  @NonNull
  public final View divider;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final TextView linkToDetail;

  @NonNull
  public final ImageCenteredTextView rankingDetailButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopRankingViewPager topRankingViewPager;

  public TopRankingBinding(@NonNull TopRankingLayout rootView, @NonNull View borderBlue, @NonNull View divider, @NonNull View headerDivider, @NonNull TextView linkToDetail, @NonNull ImageCenteredTextView rankingDetailButton, @NonNull TabLayout tabLayout, @NonNull TopRankingViewPager topRankingViewPager) {
    this.rootView = rootView;
    this.borderBlue = borderBlue;
    this.divider = divider;
    this.headerDivider = headerDivider;
    this.linkToDetail = linkToDetail;
    this.rankingDetailButton = rankingDetailButton;
    this.tabLayout = tabLayout;
    this.topRankingViewPager = topRankingViewPager;
  }

  @Override
  @NonNull
  public TopRankingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent; with
    // a parent given, its layout params are still applied.
    View root = inflater.inflate(R.layout.top_ranking, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopRankingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still set to that view's id; the views are checked in
    // this order, so if both tabLayout and topRankingViewPager are absent the error names
    // tabLayout.
    missingId: {
      id = R.id.borderBlue;
      View borderBlue = ViewBindings.findChildViewById(rootView, id);
      if (borderBlue == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.linkToDetail;
      TextView linkToDetail = ViewBindings.findChildViewById(rootView, id);
      if (linkToDetail == null) {
        break missingId;
      }

      id = R.id.rankingDetailButton;
      ImageCenteredTextView rankingDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (rankingDetailButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topRankingViewPager;
      TopRankingViewPager topRankingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (topRankingViewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root of another type throws
      // ClassCastException here.
      return new TopRankingBinding((TopRankingLayout) rootView, borderBlue, divider, headerDivider, linkToDetail, rankingDetailButton, tabLayout, topRankingViewPager);
    }
    // getResourceName turns the int id back into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
