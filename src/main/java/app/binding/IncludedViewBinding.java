/*
 * Binds the included_view layout: a FrameLayout root holding one required ImageView, looked up by
 * R.id.icon_image. Both inflate overloads inflate the layout detached and then call bind, so a
 * layout without the icon view fails at once with a NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class IncludedViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /** The profile icon shown in the frame. */
  @NonNull
  public final ImageView iconImage;

  public IncludedViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that bind sees the layout's own root; the view is
    // added to parent only afterwards, when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.included_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView iconImage = rootView.findViewById(R.id.icon_image);
    if (iconImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon_image));
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new IncludedViewBinding((FrameLayout) rootView, iconImage);
  }
}
