/*
 * Holds typed references to the three child views of the item_button layout, whose root is a
 * CommonViewerItemLayout. Both inflate overloads inflate the layout without attaching it, add the
 * root to the parent only when asked, then pass it to bind. bind looks up each child by id and
 * builds the binding. If a child is missing, bind throws a NullPointerException that names the
 * missing id's resource name instead of returning a partly filled binding.
 */
package viewer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemButtonBinding implements ViewBinding {
  @NonNull
  private final CommonViewerItemLayout rootView;

  @NonNull
  public final View text;

  @NonNull
  public final Button button0;

  @NonNull
  public final ImageView image0;

  /**
   * Takes views that are already found and checks none of them, so bind is the path that verifies
   * the layout.
   */
  public ItemButtonBinding(@NonNull CommonViewerItemLayout rootView, @NonNull View text, @NonNull Button button0, @NonNull ImageView image0) {
    this.rootView = rootView;
    this.text = text;
    this.button0 = button0;
    this.image0 = image0;
  }

  @Override
  @NonNull
  public CommonViewerItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the layout's root are not applied and the view is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view by hand makes inflate return the layout's own root
    // rather than the parent, so bind always receives the item's root view.
    View root = inflater.inflate(R.layout.item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks to the single error path below, with id still holding the id that
    // was not found. Only when all three lookups succeed does the block return.
    missingId: {
      id = R.id.text;
      View text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.button0;
      Button button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.image0;
      ImageView image0 = ViewBindings.findChildViewById(rootView, id);
      if (image0 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CommonViewerItemLayout; any other root type
      // fails here with a ClassCastException.
      return new ItemButtonBinding((CommonViewerItemLayout) rootView, text, button0, image0);
    }
    // Example: if image0 is absent, id is R.id.image0 when the block breaks, so the message ends
    // with that id's name in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
