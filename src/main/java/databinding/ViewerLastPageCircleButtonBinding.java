/*
 * Binds the viewer's last-page circle button layout: a plain View for the button area, a count
 * text, an icon and a label text inside a ConstraintLayout root. inflate builds the tree and hands
 * it to bind, which looks up the four children in field order and throws NullPointerException
 * naming the first absent one; the constructor only stores what it is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ViewerLastPageCircleButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class can carry this id without the cast in bind failing.
   */
  @NonNull
  public final View viewerLastPageCircleButton;

  @NonNull
  public final TextView viewerLastPageCircleButtonCount;

  @NonNull
  public final ImageView viewerLastPageCircleButtonIcon;

  @NonNull
  public final TextView viewerLastPageCircleButtonText;

  public ViewerLastPageCircleButtonBinding(@NonNull ConstraintLayout rootView, @NonNull View viewerLastPageCircleButton, @NonNull TextView viewerLastPageCircleButtonCount, @NonNull ImageView viewerLastPageCircleButtonIcon, @NonNull TextView viewerLastPageCircleButtonText) {
    this.rootView = rootView;
    this.viewerLastPageCircleButton = viewerLastPageCircleButton;
    this.viewerLastPageCircleButtonCount = viewerLastPageCircleButtonCount;
    this.viewerLastPageCircleButtonIcon = viewerLastPageCircleButtonIcon;
    this.viewerLastPageCircleButtonText = viewerLastPageCircleButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerLastPageCircleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form equals inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerLastPageCircleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated into nothing and attached by hand below, so the returned view is
    // always the layout's root, never parent.
    View root = inflater.inflate(R.layout.viewer_last_page_circle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerLastPageCircleButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Trace: if only the icon is absent, the button and count lookups succeed, id becomes the
    // icon's id, the break skips the constructor, and the message names
    // viewerLastPageCircleButtonIcon.
    missingId: {
      id = R.id.viewerLastPageCircleButton;
      View viewerLastPageCircleButton = ViewBindings.findChildViewById(rootView, id);
      if (viewerLastPageCircleButton == null) {
        break missingId;
      }

      id = R.id.viewerLastPageCircleButtonCount;
      TextView viewerLastPageCircleButtonCount = ViewBindings.findChildViewById(rootView, id);
      if (viewerLastPageCircleButtonCount == null) {
        break missingId;
      }

      id = R.id.viewerLastPageCircleButtonIcon;
      ImageView viewerLastPageCircleButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewerLastPageCircleButtonIcon == null) {
        break missingId;
      }

      id = R.id.viewerLastPageCircleButtonText;
      TextView viewerLastPageCircleButtonText = ViewBindings.findChildViewById(rootView, id);
      if (viewerLastPageCircleButtonText == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a ConstraintLayout throws ClassCastException even
      // after all four children were found.
      return new ViewerLastPageCircleButtonBinding((ConstraintLayout) rootView, viewerLastPageCircleButton, viewerLastPageCircleButtonCount, viewerLastPageCircleButtonIcon, viewerLastPageCircleButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
