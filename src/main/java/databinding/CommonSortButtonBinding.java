/*
 * Binds the common_sort_button layout, whose root is a CommonSortButtonLayout holding a sort icon
 * and a sort-type label. inflate creates the layout and passes it to bind, which looks up
 * sort_image and then sort_type_text. If either is missing, bind throws a NullPointerException
 * naming the first id it could not find. If both are found, it returns a binding that only holds
 * references to the three views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.common.views.CommonSortButtonLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class CommonSortButtonBinding implements ViewBinding {
  @NonNull
  private final CommonSortButtonLayout rootView;

  @NonNull
  public final ImageView imageSort;

  @NonNull
  public final TextView textSortType;

  public CommonSortButtonBinding(@NonNull CommonSortButtonLayout rootView, @NonNull ImageView imageSort, @NonNull TextView textSortType) {
    this.rootView = rootView;
    this.imageSort = imageSort;
    this.textSortType = textSortType;
  }

  @Override
  @NonNull
  public CommonSortButtonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSortButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSortButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so root is the CommonSortButtonLayout itself.
    // When attachToParent is true, it is added to parent afterwards, and parent must then not be
    // null.
    View root = inflater.inflate(R.layout.common_sort_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSortButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null result breaks out of the block, so id still holds the id that failed when the
    // error message is built.
    missingId: {
      id = R.id.sort_image;
      ImageView imageSort = ViewBindings.findChildViewById(rootView, id);
      if (imageSort == null) {
        break missingId;
      }

      id = R.id.sort_type_text;
      TextView textSortType = ViewBindings.findChildViewById(rootView, id);
      if (textSortType == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CommonSortButtonLayout; any other root
      // throws here.
      return new CommonSortButtonBinding((CommonSortButtonLayout) rootView, imageSort, textSortType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
