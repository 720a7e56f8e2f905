/*
 * Wraps an existing view as a binding whose ConstraintLayout root exposes no child views, so bind
 * makes no id lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class OwnTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public OwnTicketBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OwnTicketBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is just "rootView"; a
    // non-null root of another type fails at the cast instead, with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OwnTicketBinding((ConstraintLayout) rootView);
  }
}
