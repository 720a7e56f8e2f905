/*
 * Wraps the views of the comment_list_item_icon layout: a FrameLayout root holding an ImageView
 * and a background View. inflate builds the layout and hands its root to bind. bind can also be
 * called on a root the caller already has. Either way, bind finds both children and builds the
 * binding, or throws an exception naming the first ID it could not find.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class CommentListItemIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View iconBackground;

  /**
   * Stores the views exactly as passed. Only bind checks that they exist before calling this.
   */
  public CommentListItemIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon, @NonNull View iconBackground) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconBackground = iconBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListItemIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentListItemIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the inflater take layout params from parent
    // while still returning the layout's own root, which is what bind expects. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.comment_list_item_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListItemIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID last looked up, so a break leaves it naming the first missing view.
    // For example, a found icon and a missing iconBackground give a message ending in
    // id/iconBackground.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBackground;
      View iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a FrameLayout.
      return new CommentListItemIconBinding((FrameLayout) rootView, icon, iconBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
