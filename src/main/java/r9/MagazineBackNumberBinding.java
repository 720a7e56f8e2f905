/*
 * Wraps a ConstraintLayout root and the RecyclerView inside it, both supplied by the caller.
 * getRoot hands back that same root.
 */
package r9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class MagazineBackNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView magazineBackNumberRecyclerView;

  /**
   * Neither argument is looked up or checked here, so the fields keep exactly the views passed in.
   */
  public MagazineBackNumberBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView magazineBackNumberRecyclerView) {
    this.rootView = rootView;
    this.magazineBackNumberRecyclerView = magazineBackNumberRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
