/*
 * Holds the views of one login-bonus day cell under a ConstraintLayout root: amount and day
 * TextViews, lock and day-background views, and check and next ImageViews. Fields are set only by
 * the constructor, and no factory here finds the views.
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

public final class LoginBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * Typed as a plain View, so only View-level operations such as visibility are available without
   * a cast.
   */
  @NonNull
  public final View iconLock;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final View dayBackground;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView iconNext;

  /**
   * Stores each view as given. None is checked for null here.
   */
  public LoginBonusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount, @NonNull View iconLock, @NonNull ImageView iconCheck, @NonNull View dayBackground, @NonNull TextView day, @NonNull ImageView iconNext, int variant) {
    this.rootView = rootView;
    this.amount = amount;
    this.iconLock = iconLock;
    this.iconCheck = iconCheck;
    this.dayBackground = dayBackground;
    this.day = day;
    this.iconNext = iconNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
