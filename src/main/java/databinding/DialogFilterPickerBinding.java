/*
 * Holds a ConstraintLayout root and its one NumberPicker, found under value_picker. inflate
 * creates dialog_filter_picker without attaching it and passes it to bind.
 */
package databinding;
// The filter picker's binding (FilterPickerDialog): the wheel of values, as dialog_number_picker's binding is the number picker's.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogFilterPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker valuePicker;

  public DialogFilterPickerBinding(@NonNull ConstraintLayout rootView, @NonNull NumberPicker valuePicker) {
    this.rootView = rootView;
    this.valuePicker = valuePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attaching is never requested here. The root is
    // then added to parent by hand when asked, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_filter_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterPickerBinding bind(@NonNull View rootView) {
    // With a single view to find, the missing-id check is inline instead of a labeled block. It
    // still throws a NullPointerException with the id's resource name.
    int id = R.id.value_picker;
    NumberPicker valuePicker = ViewBindings.findChildViewById(rootView, id);
    if (valuePicker == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout for this cast to succeed.
    return new DialogFilterPickerBinding((ConstraintLayout) rootView, valuePicker);
  }
}
