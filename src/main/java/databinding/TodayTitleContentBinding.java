/*
 * Wraps an inflated today_title_content layout rooted at a ConstraintLayout that has no bound
 * child views, so the binding exposes only its root. The inflate overloads inflate the layout and
 * call bind, which checks the view for null and casts it; TodayTitleBinding uses bind on the view
 * it finds by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class TodayTitleContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public TodayTitleContentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayTitleContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching; a non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.today_title_content, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayTitleContentBinding bind(@NonNull View rootView) {
    // Null reaches here when TodayTitleBinding finds no view with its contentBinding id; the
    // exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view must be a ConstraintLayout or the cast throws ClassCastException.
    return new TodayTitleContentBinding((ConstraintLayout) rootView);
  }
}
