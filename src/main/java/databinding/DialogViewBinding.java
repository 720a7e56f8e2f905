/*
 * Holds the root and four TextViews of a message dialog that has title, message, close and contact
 * controls. Only the constructor fills the fields. No inflate or bind factory exists here, so the
 * caller must find each view and pass it in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView contactButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  public DialogViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeButton, @NonNull TextView contactButton, @NonNull TextView messageText, @NonNull TextView titleText, int variant) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contactButton = contactButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  /**
   * Returns the ConstraintLayout stored by the constructor. The field is final, so it stays the
   * same for the life of the binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
