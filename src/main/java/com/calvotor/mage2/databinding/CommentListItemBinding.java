/*
 * Binds one comment_list_item row. bind looks up each required child in a fixed order and returns
 * a binding only when all are found. The icon and the two text balloons are includes, and each is
 * wrapped by its own nested binding instead of a plain view. The first missing id ends the lookups
 * with a NullPointerException that names it.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class CommentListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a nested binding for the included icon layout, so the icon's own views are
   * reached through it rather than from this row.
   */
  @NonNull
  public final CommentListItemIconBinding commentListItemIcon;

  @NonNull
  public final TextView tvCommentNickname;

  @NonNull
  public final TextView tvCommentId;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final ImageView balloon;

  /**
   * Typed as a plain View, so only View members such as click listeners and visibility can be used
   * on it without a cast.
   */
  @NonNull
  public final View btnComment;

  @NonNull
  public final View btnEpisodeShare;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvShareCount;

  /**
   * This field and commentIconSetTextBalloon are two separate instances of the same binding class,
   * each bound to a different include. The share balloon and the icon-set balloon can therefore be
   * changed independently.
   */
  @NonNull
  public final CommentTextBalloonBinding commentShareTextBalloon;

  @NonNull
  public final CommentTextBalloonBinding commentIconSetTextBalloon;

  @NonNull
  public final View separatorLine;

  /**
   * The constructor is public but does no checks of its own. Only bind guarantees that the views
   * passed in really come from one comment_list_item tree.
   */
  public CommentListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CommentListItemIconBinding commentListItemIcon, @NonNull TextView tvCommentNickname, @NonNull TextView tvCommentId, @NonNull TextView tvComment, @NonNull TextView tvCommentTime, @NonNull ImageView balloon, @NonNull View btnComment, @NonNull View btnEpisodeShare, @NonNull ImageView ivShare, @NonNull TextView tvShareCount, @NonNull CommentTextBalloonBinding commentShareTextBalloon, @NonNull CommentTextBalloonBinding commentIconSetTextBalloon, @NonNull View separatorLine) {
    this.rootView = rootView;
    this.commentListItemIcon = commentListItemIcon;
    this.tvCommentNickname = tvCommentNickname;
    this.tvCommentId = tvCommentId;
    this.tvComment = tvComment;
    this.tvCommentTime = tvCommentTime;
    this.balloon = balloon;
    this.btnComment = btnComment;
    this.btnEpisodeShare = btnEpisodeShare;
    this.ivShare = ivShare;
    this.tvShareCount = tvShareCount;
    this.commentShareTextBalloon = commentShareTextBalloon;
    this.commentIconSetTextBalloon = commentIconSetTextBalloon;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attach set to false, then added separately. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.comment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the missing
    // view's id, which the throw after the block reports. A full success returns from inside the
    // block instead.
    missingId: {
      id = R.id.commentListItemIcon;
      View commentListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentListItemIcon == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, before later ids are checked. Any exception
      // from the nested bind therefore propagates before the remaining lookups run.
      CommentListItemIconBinding binding_commentListItemIcon = CommentListItemIconBinding.bind(commentListItemIcon);

      id = R.id.tvCommentNickname;
      TextView tvCommentNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNickname == null) {
        break missingId;
      }

      id = R.id.tvCommentId;
      TextView tvCommentId = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentId == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentTime;
      TextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.balloon;
      ImageView balloon = ViewBindings.findChildViewById(rootView, id);
      if (balloon == null) {
        break missingId;
      }

      id = R.id.btnComment;
      View btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btnEpisodeShare;
      View btnEpisodeShare = ViewBindings.findChildViewById(rootView, id);
      if (btnEpisodeShare == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvShareCount;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.commentShareTextBalloon;
      View commentShareTextBalloon = ViewBindings.findChildViewById(rootView, id);
      if (commentShareTextBalloon == null) {
        break missingId;
      }
      // This nested bind runs as soon as its include is found, so any exception from it surfaces
      // before the icon-set balloon and separator lookups.
      CommentTextBalloonBinding binding_commentShareTextBalloon = CommentTextBalloonBinding.bind(commentShareTextBalloon);

      id = R.id.commentIconSetTextBalloon;
      View commentIconSetTextBalloon = ViewBindings.findChildViewById(rootView, id);
      if (commentIconSetTextBalloon == null) {
        break missingId;
      }
      // This balloon gets its own binding instance, separate from the share balloon's, even though
      // both use CommentTextBalloonBinding.
      CommentTextBalloonBinding binding_commentIconSetTextBalloon = CommentTextBalloonBinding.bind(commentIconSetTextBalloon);

      id = R.id.separatorLine;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // The root is cast only after all lookups and nested binds succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new CommentListItemBinding((ConstraintLayout) rootView, binding_commentListItemIcon, tvCommentNickname, tvCommentId, tvComment, tvCommentTime, balloon, btnComment, btnEpisodeShare, ivShare, tvShareCount, binding_commentShareTextBalloon, binding_commentIconSetTextBalloon, separatorLine);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its
    // "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
