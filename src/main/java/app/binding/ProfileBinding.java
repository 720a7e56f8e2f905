package app.binding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by two layouts with four text views each: the purchase-limit dialog
 * (variant 0) and the ticket row of the owned-ticket list (variant 2). Each layout's callers read
 * the four views under their own names.
 */
public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** Purchase-limit dialog. */
  @NonNull
  public final TextView reachedLimitText;

  @NonNull
  public final TextView limitListText;

  @NonNull
  public final TextView purchasedAmountText;

  @NonNull
  public final TextView limitAmountText;

  /** Ticket row: expiration date, outline, received date and rest. */
  @NonNull
  public final TextView dialogGmDocumentTitle;

  @NonNull
  public final TextView layoutCentralPrizeNumberS;

  @NonNull
  public final TextView dialogGmRow;

  @NonNull
  public final TextView layoutJackpotPrizeNumberG;

  public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView first,
      @NonNull TextView second, @NonNull TextView third, @NonNull TextView fourth, int variant) {
    this.rootView = rootView;
    this.reachedLimitText = first;
    this.limitListText = second;
    this.purchasedAmountText = third;
    this.limitAmountText = fourth;
    this.dialogGmDocumentTitle = first;
    this.layoutCentralPrizeNumberS = second;
    this.dialogGmRow = third;
    this.layoutJackpotPrizeNumberG = fourth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
