/*
 * Binds the center_indicator layout: a ConstraintLayout root with the current page text, the page
 * count text and a separator view between them. inflate creates the layout and passes it to bind.
 * bind looks up the three children in a fixed order and builds the binding. The first id it cannot
 * find stops the lookup and is reported in a NullPointerException.
 */
package databinding;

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

public final class CenterIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentPageText;

  @NonNull
  public final TextView pageCountText;

  @NonNull
  public final View separator;

  /**
   * The parameters come in a different order from the fields: separator first and rootView last.
   * Callers must pass them in this order.
   */
  public CenterIndicatorBinding(@NonNull View separator, @NonNull TextView currentPageText, @NonNull TextView pageCountText, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.currentPageText = currentPageText;
    this.pageCountText = pageCountText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It is never attached during inflation, so the view returned is the layout root. If
    // attachToParent is true it is added to parent, which must then not be null.
    View root = inflater.inflate(R.layout.center_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterIndicatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order current_page_text, page_count_text, page_separator. Any null
    // breaks out to the throw, with id naming the one that was missing.
    missingId: {
      id = R.id.current_page_text;
      TextView currentPageText = ViewBindings.findChildViewById(rootView, id);
      if (currentPageText == null) {
        break missingId;
      }

      id = R.id.page_count_text;
      TextView pageCountText = ViewBindings.findChildViewById(rootView, id);
      if (pageCountText == null) {
        break missingId;
      }

      id = R.id.page_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new CenterIndicatorBinding(separator, currentPageText, pageCountText, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
