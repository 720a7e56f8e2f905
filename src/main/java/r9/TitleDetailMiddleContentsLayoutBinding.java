/*
 * Binds the title_detail_middle_contents_layout layout, whose root is a
 * TitleDetailMiddleContentsLayout. No children are bound, so the binding exposes only that root.
 */
package r9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.titledetail.views.TitleDetailMiddleContentsLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class TitleDetailMiddleContentsLayoutBinding implements ViewBinding {
  @NonNull
  private final TitleDetailMiddleContentsLayout rootView;

  public TitleDetailMiddleContentsLayoutBinding(@NonNull TitleDetailMiddleContentsLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TitleDetailMiddleContentsLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleDetailMiddleContentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleDetailMiddleContentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the root is attached separately so that bind
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.title_detail_middle_contents_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleDetailMiddleContentsLayoutBinding bind(@NonNull View rootView) {
    // With no child ids to find, this null test on the root is the only check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if rootView is not a TitleDetailMiddleContentsLayout.
    return new TitleDetailMiddleContentsLayoutBinding((TitleDetailMiddleContentsLayout) rootView);
  }
}
