/*
 * Wraps the item_top_layout_footer layout: a TopFooterLayout root holding one TextView and four
 * AppCompatTextView buttons. inflate creates the layout and passes its root to bind. bind looks up
 * the five children by ID in a fixed order and builds the binding. If any child is missing, bind
 * throws an exception naming the first ID it could not find.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.top.views.TopFooterLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class TopFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final TopFooterLayout rootView;

  /**
   * Plain TextView, while the four buttons below are AppCompatTextView, so the layout must use
   * those types or subclasses at these IDs.
   */
  @NonNull
  public final TextView abjLinkText;

  @NonNull
  public final AppCompatTextView blogButton;

  @NonNull
  public final AppCompatTextView helpButton;

  @NonNull
  public final AppCompatTextView twitterButton;

  @NonNull
  public final AppCompatTextView usersGuideButton;

  /**
   * Stores the root and five children unchanged. Direct callers bypass bind's checks, so they must
   * pass real views.
   */
  public TopFooterLayoutBinding(@NonNull TopFooterLayout rootView, @NonNull TextView abjLinkText, @NonNull AppCompatTextView blogButton, @NonNull AppCompatTextView helpButton, @NonNull AppCompatTextView twitterButton, @NonNull AppCompatTextView usersGuideButton) {
    this.rootView = rootView;
    this.abjLinkText = abjLinkText;
    this.blogButton = blogButton;
    this.helpButton = helpButton;
    this.twitterButton = twitterButton;
    this.usersGuideButton = usersGuideButton;
  }

  /**
   * Returns the root typed as the custom TopFooterLayout, so its own methods are reachable without
   * a cast.
   */
  @Override
  @NonNull
  public TopFooterLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is item_top_layout_footer, whose name differs from this class's name.
    // Attach is false so bind receives the layout root, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_top_layout_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopFooterLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup. If help_button is missing, the last two IDs are never checked
    // and the message names help_button.
    missingId: {
      id = R.id.abj_link_text;
      TextView abjLinkText = ViewBindings.findChildViewById(rootView, id);
      if (abjLinkText == null) {
        break missingId;
      }

      id = R.id.blog_button;
      AppCompatTextView blogButton = ViewBindings.findChildViewById(rootView, id);
      if (blogButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      AppCompatTextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.twitter_button;
      AppCompatTextView twitterButton = ViewBindings.findChildViewById(rootView, id);
      if (twitterButton == null) {
        break missingId;
      }

      id = R.id.users_guide_button;
      AppCompatTextView usersGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (usersGuideButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a TopFooterLayout, so bind only fits
      // this layout.
      return new TopFooterLayoutBinding((TopFooterLayout) rootView, abjLinkText, blogButton, helpButton, twitterButton, usersGuideButton);
    }
    // getResourceName gives the full resource name of the missing ID for the message, or throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
