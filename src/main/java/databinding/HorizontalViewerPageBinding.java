/*
 * Inflates a two-page horizontal viewer layout with a LinearLayout root. For the left and right
 * page alike it binds an ImageView, a FrameLayout for progress, and an included failure layout
 * wrapped in its own PageFailedBinding. bind resolves the left trio before the right, in
 * declaration order, and throws on the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class HorizontalViewerPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftPage;

  /**
   * This is a nested binding, not a view. Its root and children are reached through
   * PageFailedBinding.
   */
  @NonNull
  public final PageFailedBinding leftPageFailed;

  @NonNull
  public final FrameLayout leftPageProgressLayout;

  @NonNull
  public final ImageView rightPage;

  @NonNull
  public final PageFailedBinding rightPageFailed;

  @NonNull
  public final FrameLayout rightPageProgressLayout;

  public HorizontalViewerPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftPage, @NonNull PageFailedBinding leftPageFailed, @NonNull FrameLayout leftPageProgressLayout, @NonNull ImageView rightPage, @NonNull PageFailedBinding rightPageFailed, @NonNull FrameLayout rightPageProgressLayout) {
    this.rootView = rootView;
    this.leftPage = leftPage;
    this.leftPageFailed = leftPageFailed;
    this.leftPageProgressLayout = leftPageProgressLayout;
    this.rightPage = rightPage;
    this.rightPageFailed = rightPageFailed;
    this.rightPageProgressLayout = rightPageProgressLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalViewerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalViewerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true it is added to parent here, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.horizontal_viewer_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalViewerPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is rewritten before every lookup, so after a break it names the missing view. For
    // example, a missing rightPage leaves id at R.id.rightPage, after the left trio was already
    // found.
    missingId: {
      id = R.id.leftPage;
      ImageView leftPage = ViewBindings.findChildViewById(rootView, id);
      if (leftPage == null) {
        break missingId;
      }

      id = R.id.leftPageFailed;
      View leftPageFailed = ViewBindings.findChildViewById(rootView, id);
      if (leftPageFailed == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then handed to PageFailedBinding.bind.
      // Any exception from that call is not caught here and leaves this method before the later
      // lookups run.
      PageFailedBinding binding_leftPageFailed = PageFailedBinding.bind(leftPageFailed);

      id = R.id.leftPageProgressLayout;
      FrameLayout leftPageProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftPageProgressLayout == null) {
        break missingId;
      }

      id = R.id.rightPage;
      ImageView rightPage = ViewBindings.findChildViewById(rootView, id);
      if (rightPage == null) {
        break missingId;
      }

      id = R.id.rightPageFailed;
      View rightPageFailed = ViewBindings.findChildViewById(rootView, id);
      if (rightPageFailed == null) {
        break missingId;
      }
      // Same wrapping as for the left page, done only after the left trio and rightPage were
      // found.
      PageFailedBinding binding_rightPageFailed = PageFailedBinding.bind(rightPageFailed);

      id = R.id.rightPageProgressLayout;
      FrameLayout rightPageProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightPageProgressLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new HorizontalViewerPageBinding((LinearLayout) rootView, leftPage, binding_leftPageFailed, leftPageProgressLayout, rightPage, binding_rightPageFailed, rightPageProgressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
