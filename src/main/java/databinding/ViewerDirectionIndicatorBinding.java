/*
 * Binds the viewer's direction indicator layout, a ConstraintLayout root with a horizontal and a
 * vertical arrow image; both inflate methods hand the new tree to bind, which requires both arrows
 * before it builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ViewerDirectionIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView horizontalArrow;

  @NonNull
  public final ImageView verticalArrow;

  public ViewerDirectionIndicatorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView horizontalArrow, @NonNull ImageView verticalArrow) {
    this.rootView = rootView;
    this.horizontalArrow = horizontalArrow;
    this.verticalArrow = verticalArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerDirectionIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached; the caller adds getRoot() wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerDirectionIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewer_direction_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerDirectionIndicatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // horizontalArrow is checked first, so when neither arrow exists the exception names
    // horizontalArrow.
    missingId: {
      id = R.id.horizontalArrow;
      // The generic return type is taken from the variable, so a child of another type with this
      // id fails with ClassCastException.
      ImageView horizontalArrow = ViewBindings.findChildViewById(rootView, id);
      if (horizontalArrow == null) {
        break missingId;
      }

      id = R.id.verticalArrow;
      ImageView verticalArrow = ViewBindings.findChildViewById(rootView, id);
      if (verticalArrow == null) {
        break missingId;
      }

      // The root cast requires the inflated layout's top-level view to be a ConstraintLayout.
      return new ViewerDirectionIndicatorBinding((ConstraintLayout) rootView, horizontalArrow, verticalArrow);
    }
    // id still holds the value of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
