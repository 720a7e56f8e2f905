/*
 * Binds the item_label layout, whose root is a ConstraintLayout, to typed fields: an image view, a
 * frame layout and a nested IncludeLabelBinding for the included label. inflate inflates the
 * layout without attaching it, adds the root to the parent only when asked, and hands the root to
 * bind. bind finds each child by id in turn. It binds the include's root through
 * IncludeLabelBinding.bind as soon as that view is found, and throws a NullPointerException naming
 * the first missing id.
 */
package viewer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.data.IncludeLabelBinding;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The include is exposed as its own binding rather than as a view, so its children are reached
   * through this field.
   */
  @NonNull
  public final IncludeLabelBinding textView;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final FrameLayout frameLayout;

  public ItemLabelBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeLabelBinding textView, @NonNull ImageView ivMark, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.textView = textView;
    this.ivMark = ivMark;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards makes inflate return the
    // ConstraintLayout root itself, which bind then casts.
    View root = inflater.inflate(R.layout.item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order textView, ivMark, frameLayout. The first missing one decides the id
    // in the message, and later ones are not checked.
    missingId: {
      id = R.id.textView;
      View textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      // The include is bound before ivMark is looked up, so any exception from
      // IncludeLabelBinding.bind propagates from here before ivMark or frameLayout is checked.
      IncludeLabelBinding binding_textView = IncludeLabelBinding.bind(textView);

      id = R.id.ivMark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemLabelBinding((ConstraintLayout) rootView, binding_textView, ivMark, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
