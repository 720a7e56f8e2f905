/*
 * Binds the sort_button layout, whose root is a CommonSortButtonLayout. No child views are bound,
 * so the binding carries only that root.
 */
package r9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.common.views.CommonSortButtonLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class SortButtonBinding implements ViewBinding {
  @NonNull
  private final CommonSortButtonLayout rootView;

  public SortButtonBinding(@NonNull CommonSortButtonLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CommonSortButtonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.sort_button, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortButtonBinding bind(@NonNull View rootView) {
    // With no ids to look up, this null test on the root is the only check bind makes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if rootView is not a CommonSortButtonLayout.
    return new SortButtonBinding((CommonSortButtonLayout) rootView);
  }
}
