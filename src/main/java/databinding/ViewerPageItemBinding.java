/*
 * Binds one horizontal-viewer page item, a ConstraintLayout root holding a single
 * HorizontalViewerPageView; inflate builds it from view_viewer_horizontal_page_item and bind
 * requires that page view before it builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerPageView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ViewerPageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalViewerPageView pageView;

  public ViewerPageItemBinding(@NonNull ConstraintLayout rootView, @NonNull HorizontalViewerPageView pageView) {
    this.rootView = rootView;
    this.pageView = pageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout file name differs from this class's name; attachToRoot is false, so the returned
    // view is the item's root.
    View root = inflater.inflate(R.layout.view_viewer_horizontal_page_item, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerPageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The id is page_view in snake case while the field is pageView.
      id = R.id.page_view;
      HorizontalViewerPageView pageView = ViewBindings.findChildViewById(rootView, id);
      if (pageView == null) {
        break missingId;
      }

      // Reached only when the page view was found; the root must be a ConstraintLayout or the cast
      // throws.
      return new ViewerPageItemBinding((ConstraintLayout) rootView, pageView);
    }
    // With one lookup, id here can only be R.id.page_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
