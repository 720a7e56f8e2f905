/*
 * Inflates the episode badge layout, whose root is a custom EpisodeBadgeView, and binds four child
 * views: an icon background, an icon image, outlined icon text and a rental-time TextView. inflate
 * always passes through bind, which looks the children up in a fixed order and throws on the first
 * one that is absent. The root is exposed twice, through getRoot and through the badge field.
 */
package databinding;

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
import com.calvotor.mage2.ui.common.views.EpisodeBadgeView;
import com.calvotor.mage2.ui.common.views.OutLineTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class EpisodeBadgeBinding implements ViewBinding {
  @NonNull
  private final EpisodeBadgeView rootView;

  /**
   * This is the same object as rootView, assigned in the constructor, so badge and getRoot()
   * always return the identical EpisodeBadgeView.
   */
  @NonNull
  public final EpisodeBadgeView badge;

  @NonNull
  public final View eventIconBackground;

  @NonNull
  public final ImageView eventIconImage;

  @NonNull
  public final OutLineTextView eventIconText;

  @NonNull
  public final TextView rentalTimeText;

  public EpisodeBadgeBinding(@NonNull EpisodeBadgeView rootView, @NonNull View eventIconBackground, @NonNull ImageView eventIconImage, @NonNull OutLineTextView eventIconText, @NonNull TextView rentalTimeText) {
    this.rootView = rootView;
    this.eventIconBackground = eventIconBackground;
    this.eventIconImage = eventIconImage;
    this.eventIconText = eventIconText;
    this.rentalTimeText = rentalTimeText;
    this.badge = rootView;
  }

  @Override
  @NonNull
  public EpisodeBadgeView getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. If attachToParent is true it is added to parent by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.episode_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeBadgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before its lookup, so after a break id still holds the ID that was not
    // found. For example, if eventIconImage is absent, id equals R.id.eventIconImage and
    // rentalTimeText is never searched.
    missingId: {
      id = R.id.eventIconBackground;
      View eventIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (eventIconBackground == null) {
        break missingId;
      }

      id = R.id.eventIconImage;
      ImageView eventIconImage = ViewBindings.findChildViewById(rootView, id);
      if (eventIconImage == null) {
        break missingId;
      }

      id = R.id.eventIconText;
      OutLineTextView eventIconText = ViewBindings.findChildViewById(rootView, id);
      if (eventIconText == null) {
        break missingId;
      }

      id = R.id.rentalTimeText;
      TextView rentalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (rentalTimeText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the
      // inflated root is not an EpisodeBadgeView.
      return new EpisodeBadgeBinding((EpisodeBadgeView) rootView, eventIconBackground, eventIconImage, eventIconText, rentalTimeText);
    }
    // Turns the numeric ID left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
