/*
 * Holds a genre search item: a ConstraintLayout root and its ImageButton. Both are supplied by the
 * caller through the constructor, and no lookup or check takes place here.
 */
package com.calvotor.mage2.databinding;

import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import java.lang.Override;

public final class ItemSearchGenreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton genreButton;

  public ItemSearchGenreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton genreButton) {
    this.rootView = rootView;
    this.genreButton = genreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
