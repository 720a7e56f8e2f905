/*
 * Binds the item_ad layout. inflate builds the view tree from the layout, and bind looks up eleven
 * plain Views and one ImageView by id and wraps them with the CommonViewerItemLayout root. Calls
 * run inflate, then bind, then the constructor. bind throws if any required view is missing, so a
 * returned binding has all twelve fields set.
 */
package viewer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemAdBinding implements ViewBinding {
  @NonNull
  private final CommonViewerItemLayout rootView;

  @NonNull
  public final View text;

  @NonNull
  public final View text0;

  @NonNull
  public final View text1;

  @NonNull
  public final View text2;

  @NonNull
  public final View text3;

  @NonNull
  public final View text4;

  @NonNull
  public final View text5;

  @NonNull
  public final View text6;

  @NonNull
  public final View text7;

  @NonNull
  public final View text8;

  @NonNull
  public final View text9;

  @NonNull
  public final ImageView image;

  /**
   * The constructor only stores the views; bind is the path that checks them.
   */
  public ItemAdBinding(@NonNull CommonViewerItemLayout rootView, @NonNull View text, @NonNull View text0, @NonNull View text1, @NonNull View text2, @NonNull View text3, @NonNull View text4, @NonNull View text5, @NonNull View text6, @NonNull View text7, @NonNull View text8, @NonNull View text9, @NonNull ImageView image) {
    this.rootView = rootView;
    this.text = text;
    this.text0 = text0;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.image = image;
  }

  @Override
  @NonNull
  public CommonViewerItemLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent's layout params are applied, and
   * the caller adds the root itself.
   */
  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root. When
    // attachToParent is true, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the id being looked up when the block is left, so the error names the first missing
    // view. For example, if text3 is absent, lookups stop there and text4 onward are never
    // searched.
    missingId: {
      id = R.id.text;
      View text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text0;
      View text0 = ViewBindings.findChildViewById(rootView, id);
      if (text0 == null) {
        break missingId;
      }

      id = R.id.text1;
      View text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      View text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      View text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      View text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      View text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      View text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text7;
      View text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text8;
      View text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.text9;
      View text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.image;
      // findChildViewById is generic, so its result is typed as ImageView without a written cast;
      // a view of another type under this id fails when assigned.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast to CommonViewerItemLayout, so bind must be given a view of that class,
      // such as one inflated from item_ad.
      return new ItemAdBinding((CommonViewerItemLayout) rootView, text, text0, text1, text2, text3, text4, text5, text6, text7, text8, text9, image);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
