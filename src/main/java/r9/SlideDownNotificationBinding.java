/*
 * Binds the slide_down_notification layout: a SlideDownNotificationLayout root whose single child,
 * toast, is itself bound as a TicketInfoBinding. bind finds the toast view by id, then lets
 * TicketInfoBinding.bind find the icon and message inside it. The result nests one binding inside
 * the other.
 */
package r9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.common.views.SlideDownNotificationLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class SlideDownNotificationBinding implements ViewBinding {
  @NonNull
  private final SlideDownNotificationLayout rootView;

  @NonNull
  public final TicketInfoBinding toast;

  public SlideDownNotificationBinding(@NonNull SlideDownNotificationLayout rootView, @NonNull TicketInfoBinding toast) {
    this.rootView = rootView;
    this.toast = toast;
  }

  @Override
  @NonNull
  public SlideDownNotificationLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideDownNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideDownNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching happens in the next step when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.slide_down_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideDownNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.toast;
      // Found as a plain View, since only the nested binding types its children.
      View toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }
      // If the toast view lacks an icon or message child, TicketInfoBinding.bind throws its own
      // NullPointerException naming that child's id, not toast.
      TicketInfoBinding binding_toast = TicketInfoBinding.bind(toast);

      // The cast throws ClassCastException if the root is not a SlideDownNotificationLayout.
      return new SlideDownNotificationBinding((SlideDownNotificationLayout) rootView, binding_toast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
