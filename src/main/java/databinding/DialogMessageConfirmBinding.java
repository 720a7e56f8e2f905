/*
 * Holds the views of a confirm-message dialog layout: a ConstraintLayout root plus title and
 * description TextViews. No inflate or bind factory is declared, so callers must locate the views
 * themselves and pass them to the constructor.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The view binding of layout dialog_message_confirm (app.dialog.ConfirmMessageDialog). */
public final class DialogMessageConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  public DialogMessageConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
