/*
 * Inflates the included button layout, whose root is a NoticeBalloonUpLayout, and binds its one
 * TextView for the balloon text. DialogPointBinding holds an instance of this class for its
 * included balloon.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.mypage.views.NoticeBalloonUpLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class IncludedButtonBinding implements ViewBinding {
  @NonNull
  private final NoticeBalloonUpLayout rootView;

  @NonNull
  public final TextView balloonText;

  /**
   * Stores both views as given. Only bind checks that balloonText exists.
   */
  public IncludedButtonBinding(@NonNull NoticeBalloonUpLayout rootView, @NonNull TextView balloonText) {
    this.rootView = rootView;
    this.balloonText = balloonText;
  }

  @Override
  @NonNull
  public NoticeBalloonUpLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true. parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.included_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, the labeled block only separates success from the missing-ID path. On
    // a break, id holds R.id.balloon_text.
    missingId: {
      id = R.id.balloon_text;
      TextView balloonText = ViewBindings.findChildViewById(rootView, id);
      if (balloonText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a NoticeBalloonUpLayout.
      return new IncludedButtonBinding((NoticeBalloonUpLayout) rootView, balloonText);
    }
    // Resolves the ID to its resource name so the exception text names balloon_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
