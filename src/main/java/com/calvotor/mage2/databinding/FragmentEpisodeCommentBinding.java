/*
 * Wraps the fragment_episode_comment layout: a ConstraintLayout root with nine children, namely
 * text views, dividers, an image, a ComposeView, a TabLayout, a ViewPager2 and a post button.
 * inflate creates the layout and passes its root to bind. bind looks up each child by ID in a
 * fixed order and hands all nine to the constructor. The first child it cannot find stops the
 * search and raises an exception that names that ID.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentEpisodeCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView centeredTextView;

  /**
   * A ComposeView lets this View-based layout host Jetpack Compose content in the toolbar slot.
   */
  @NonNull
  public final ComposeView composeViewToolbar;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /** The comment tabs (popular, newest), their pages and the button that opens the comment form. */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as ViewPager2, so callers can attach an adapter and link it to tabLayout without
   * casting.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView commentPostButton;

  /**
   * Takes the root plus nine children in the order bind finds them and stores each unchanged. Code
   * calling this directly skips bind's presence checks.
   */
  public FragmentEpisodeCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView centeredTextView, @NonNull ComposeView composeViewToolbar, @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull TextView commentPostButton) {
    this.rootView = rootView;
    this.centeredTextView = centeredTextView;
    this.composeViewToolbar = composeViewToolbar;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.imageView = imageView;
    this.textView = textView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.commentPostButton = commentPostButton;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing ViewBinding's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's own root. bind then casts that root,
    // which would fail if parent were returned instead. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_episode_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it holds the missing one. For example,
    // if tabLayout is absent, viewPager and commentPostButton are never looked up and the message
    // names tabLayout.
    missingId: {
      id = R.id.centeredTextView;
      TextView centeredTextView = ViewBindings.findChildViewById(rootView, id);
      if (centeredTextView == null) {
        break missingId;
      }

      id = R.id.composeViewToolbar;
      ComposeView composeViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeViewToolbar == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Typed as TextView even though it acts as the post button, so the layout's view there must
      // be a TextView or a subclass.
      id = R.id.commentPostButton;
      TextView commentPostButton = ViewBindings.findChildViewById(rootView, id);
      if (commentPostButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentEpisodeCommentBinding((ConstraintLayout) rootView, centeredTextView, composeViewToolbar, dividerBottom, dividerTop, imageView, textView, tabLayout, viewPager, commentPostButton);
    }
    // getResourceName returns the package:type/entry form. If the ID is not a resource, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
