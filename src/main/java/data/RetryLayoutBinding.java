/*
 * Binds the retry_layout layout: a ConstraintLayout root holding one ImageCenteredTextView, the
 * retry button. Both inflate overloads create the layout and pass it to bind, which finds the
 * button by id and builds the binding. If the button is absent, bind throws a NullPointerException
 * that carries the resource name of the missing id.
 */
package data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class RetryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageCenteredTextView retryButton;

  public RetryLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageCenteredTextView retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so it returns the layout's own root rather than the parent,
    // and bind gets the right view. Attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.retry_layout, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetryLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break out of this block skips the return and goes to the throw below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.retryButton;
      ImageCenteredTextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout, or this cast throws.
      return new RetryLayoutBinding((ConstraintLayout) rootView, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
