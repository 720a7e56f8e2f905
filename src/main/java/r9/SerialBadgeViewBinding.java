/*
 * Binds the serial_badge_view layout, whose root is a SerialBadgeView holding a badge image and a
 * badge text. inflate builds the layout and passes its root to bind. bind finds both children by
 * id and builds the binding, or throws naming the first id it could not find.
 */
package r9;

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
import com.calvotor.mage2.ui.serial.views.layouts.SerialBadgeView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class SerialBadgeViewBinding implements ViewBinding {
  @NonNull
  private final SerialBadgeView rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView badgeText;

  public SerialBadgeViewBinding(@NonNull SerialBadgeView rootView, @NonNull ImageView badgeImage, @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public SerialBadgeView getRoot() {
    return rootView;
  }

  @NonNull
  public static SerialBadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerialBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so the binding's root
    // is the badge view itself and not the parent.
    View root = inflater.inflate(R.layout.serial_badge_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerialBadgeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // badgeImage is searched first, so when both children are absent the exception names
    // badgeImage.
    missingId: {
      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a SerialBadgeView.
      return new SerialBadgeViewBinding((SerialBadgeView) rootView, badgeImage, badgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
