/*
 * Wraps one keyword row: a ConstraintLayout root and the keyword Button inside it. Callers build
 * it from views they already hold and pass it wherever a ViewBinding is expected, and getRoot
 * gives back that same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class KeywordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button keywordButton;

  public KeywordItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button keywordButton, int variant) {
    this.rootView = rootView;
    this.keywordButton = keywordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
