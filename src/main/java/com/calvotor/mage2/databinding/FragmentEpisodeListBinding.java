/*
 * Wraps the fragment_episode_list layout: a RecyclerView, two CheckedTextView sort options, a
 * total TextView, the view under bulk_purchase_button and a ComposeView. bind finds these six by
 * ID and passes them to the constructor. The constructor stores each one and also assigns four of
 * them to a second field, so two names reach one view. inflate creates the layout and hands its
 * root to bind. The first ID not found ends bind with an exception naming it.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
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

public final class FragmentEpisodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView episodeListForTitleDetailRecyclerView;

  /**
   * This and the Latest text are CheckedTextViews, so each holds a checked state the sort choice
   * can be read from.
   */
  @NonNull
  public final CheckedTextView episodeListForTitleDetailSortOrderFirstText;

  @NonNull
  public final CheckedTextView episodeListForTitleDetailSortOrderLatestText;

  @NonNull
  public final TextView totalEpisode;

  /** The bulk-purchase button, shown while an episode is still to buy. */
  @NonNull
  public final View exception;

  /**
   * Found under R.id.compose_view and used to host Compose content inside this View layout.
   */
  @NonNull
  public final ComposeView composeView;

  // The same views under the names the list's binder (EpisodeListBinder) uses.
  @NonNull
  public final CheckedTextView btnTopMenu;

  /**
   * Same object as episodeListForTitleDetailSortOrderLatestText; it has no ID lookup of its own.
   */
  @NonNull
  public final CheckedTextView searchToolbar;

  /**
   * Same object as episodeListForTitleDetailRecyclerView.
   */
  @NonNull
  public final RecyclerView episodeRecyclerView;

  /**
   * Same object as exception, which bind finds under R.id.bulk_purchase_button.
   */
  @NonNull
  public final View imageChangeOverlay;

  /**
   * Takes six views; the four remaining fields are filled from them below, not from extra
   * parameters.
   */
  public FragmentEpisodeListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView episodeListForTitleDetailRecyclerView, @NonNull CheckedTextView episodeListForTitleDetailSortOrderFirstText, @NonNull CheckedTextView episodeListForTitleDetailSortOrderLatestText, @NonNull TextView totalEpisode, @NonNull View exception, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.episodeListForTitleDetailRecyclerView = episodeListForTitleDetailRecyclerView;
    this.episodeListForTitleDetailSortOrderFirstText = episodeListForTitleDetailSortOrderFirstText;
    this.episodeListForTitleDetailSortOrderLatestText = episodeListForTitleDetailSortOrderLatestText;
    this.totalEpisode = totalEpisode;
    this.exception = exception;
    this.composeView = composeView;
    // Each alias gets the same reference, so btnTopMenu ==
    // episodeListForTitleDetailSortOrderFirstText is true. A listener set through either name
    // lands on one view.
    this.btnTopMenu = episodeListForTitleDetailSortOrderFirstText;
    this.searchToolbar = episodeListForTitleDetailSortOrderLatestText;
    this.episodeRecyclerView = episodeListForTitleDetailRecyclerView;
    this.imageChangeOverlay = exception;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root, which bind casts to
    // ConstraintLayout. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_episode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the ID of the latest lookup. If compose_view is missing after the first five are
    // found, the message names compose_view.
    missingId: {
      id = R.id.episodeListForTitleDetailRecyclerView;
      RecyclerView episodeListForTitleDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (episodeListForTitleDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.episodeListForTitleDetailSortOrderFirstText;
      CheckedTextView episodeListForTitleDetailSortOrderFirstText = ViewBindings.findChildViewById(rootView, id);
      if (episodeListForTitleDetailSortOrderFirstText == null) {
        break missingId;
      }

      id = R.id.episodeListForTitleDetailSortOrderLatestText;
      CheckedTextView episodeListForTitleDetailSortOrderLatestText = ViewBindings.findChildViewById(rootView, id);
      if (episodeListForTitleDetailSortOrderLatestText == null) {
        break missingId;
      }

      // The IDs here are snake case while the fields are camel case: total_episode fills
      // totalEpisode.
      id = R.id.total_episode;
      TextView totalEpisode = ViewBindings.findChildViewById(rootView, id);
      if (totalEpisode == null) {
        break missingId;
      }

      // The view found under bulk_purchase_button is kept as exception and, through the
      // constructor, as imageChangeOverlay. It is typed View, so any widget fits.
      id = R.id.bulk_purchase_button;
      View exception = ViewBindings.findChildViewById(rootView, id);
      if (exception == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Only six views are found; bind never looks up IDs for the alias fields.
      return new FragmentEpisodeListBinding((ConstraintLayout) rootView, episodeListForTitleDetailRecyclerView, episodeListForTitleDetailSortOrderFirstText, episodeListForTitleDetailSortOrderLatestText, totalEpisode, exception, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
