/*
 * Holds the views of a point dialog: two TextViews for point counts, a FrameLayout, a back
 * TextView, another TextView and a nested binding for an included balloon layout. Only the
 * constructor fills the fields, so callers supply every view already found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class DialogPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewShortPointNum;

  @NonNull
  public final TextView textViewOwnPointNum;

  @NonNull
  public final FrameLayout includeShortfall;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final TextView textViewBuyFewPoint;

  /**
   * This is a binding object, not a view. The included layout's root and balloonText are reached
   * through IncludedButtonBinding, whose root is a NoticeBalloonUpLayout.
   */
  @NonNull
  public final IncludedButtonBinding specialOfferBalloonIncluded;

  public DialogPointBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textViewShortPointNum, @NonNull TextView textViewOwnPointNum, @NonNull FrameLayout includeShortfall, @NonNull TextView buttonBack, @NonNull TextView textViewBuyFewPoint, @NonNull IncludedButtonBinding specialOfferBalloonIncluded) {
    this.rootView = rootView;
    this.textViewShortPointNum = textViewShortPointNum;
    this.textViewOwnPointNum = textViewOwnPointNum;
    this.includeShortfall = includeShortfall;
    this.buttonBack = buttonBack;
    this.textViewBuyFewPoint = textViewBuyFewPoint;
    this.specialOfferBalloonIncluded = specialOfferBalloonIncluded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
