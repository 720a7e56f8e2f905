package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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

  @NonNull
  public final TextView episodeListForTitleDetailSortOrderFirstText;

  @NonNull
  public final TextView episodeListForTitleDetailSortOrderLatestText;

  public FragmentEpisodeListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView episodeListForTitleDetailRecyclerView, @NonNull TextView episodeListForTitleDetailSortOrderFirstText, @NonNull TextView episodeListForTitleDetailSortOrderLatestText) {
    this.rootView = rootView;
    this.episodeListForTitleDetailRecyclerView = episodeListForTitleDetailRecyclerView;
    this.episodeListForTitleDetailSortOrderFirstText = episodeListForTitleDetailSortOrderFirstText;
    this.episodeListForTitleDetailSortOrderLatestText = episodeListForTitleDetailSortOrderLatestText;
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
    missingId: {
      id = R.id.episodeListForTitleDetailRecyclerView;
      RecyclerView episodeListForTitleDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (episodeListForTitleDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.episodeListForTitleDetailSortOrderFirstText;
      TextView episodeListForTitleDetailSortOrderFirstText = ViewBindings.findChildViewById(rootView, id);
      if (episodeListForTitleDetailSortOrderFirstText == null) {
        break missingId;
      }

      id = R.id.episodeListForTitleDetailSortOrderLatestText;
      TextView episodeListForTitleDetailSortOrderLatestText = ViewBindings.findChildViewById(rootView, id);
      if (episodeListForTitleDetailSortOrderLatestText == null) {
        break missingId;
      }

      return new FragmentEpisodeListBinding((ConstraintLayout) rootView, episodeListForTitleDetailRecyclerView, episodeListForTitleDetailSortOrderFirstText, episodeListForTitleDetailSortOrderLatestText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
