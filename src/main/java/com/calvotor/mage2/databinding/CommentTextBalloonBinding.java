/*
 * Wraps the comment_text_balloon layout: a ConstraintLayout root and its one TextView. inflate
 * creates the layout and passes its root to bind. bind finds the TextView by ID and builds the
 * binding, or throws an exception naming the ID when the view is absent.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class CommentTextBalloonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balloonText;

  public CommentTextBalloonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balloonText) {
    this.rootView = rootView;
    this.balloonText = balloonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentTextBalloonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentTextBalloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout's root instead of parent. The view
    // is added by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.comment_text_balloon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentTextBalloonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, the only way to break out is a missing balloonText, so the message
    // always names that ID.
    missingId: {
      id = R.id.balloonText;
      TextView balloonText = ViewBindings.findChildViewById(rootView, id);
      if (balloonText == null) {
        break missingId;
      }

      // bind only fits this layout's root: any root that is not a ConstraintLayout makes this cast
      // throw ClassCastException.
      return new CommentTextBalloonBinding((ConstraintLayout) rootView, balloonText);
    }
    // getResourceName gives the full package:type/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
