/*
 * Wraps an inflated title_detail_episode_introduction layout rooted at a ConstraintLayout,
 * exposing the introduction area, its folding text, a gradation view, a toggle view, an author
 * text, an icon text and a tag RecyclerView. The inflate overloads inflate the layout and call
 * bind, which checks the seven children by id in order and throws a NullPointerException naming
 * the first one missing. bind is also called directly by TitleDetailTopContentsBinding on the view
 * it finds under its own episodeIntroduction id, so this layout must keep these ids and root type
 * wherever it is included.
 */
package databinding;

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
import com.calvotor.mage2.ui.titledetail.views.FoldingTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class TitleDetailEpisodeIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the binding.
   */
  @NonNull
  public final View introTextGradation;

  @NonNull
  public final TextView textForAllowIcon;

  @NonNull
  public final TextView titleDetailAuthor;

  /**
   * Also a plain View; its lookup succeeds whatever concrete widget holds the id.
   */
  @NonNull
  public final View titleDetailIntroToggleButton;

  /**
   * A nested ConstraintLayout inside the root, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout titleDetailIntroductionArea;

  /**
   * A FoldingTextView, so the view with this id must be that class or a subclass.
   */
  @NonNull
  public final FoldingTextView titleDetailIntroductionText;

  @NonNull
  public final RecyclerView titleDetailTagRecyclerView;

  /**
   * Assigns the views without checks; bind supplies only non-null ones.
   */
  public TitleDetailEpisodeIntroductionBinding(@NonNull ConstraintLayout rootView, @NonNull View introTextGradation, @NonNull TextView textForAllowIcon, @NonNull TextView titleDetailAuthor, @NonNull View titleDetailIntroToggleButton, @NonNull ConstraintLayout titleDetailIntroductionArea, @NonNull FoldingTextView titleDetailIntroductionText, @NonNull RecyclerView titleDetailTagRecyclerView) {
    this.rootView = rootView;
    this.introTextGradation = introTextGradation;
    this.textForAllowIcon = textForAllowIcon;
    this.titleDetailAuthor = titleDetailAuthor;
    this.titleDetailIntroToggleButton = titleDetailIntroToggleButton;
    this.titleDetailIntroductionArea = titleDetailIntroductionArea;
    this.titleDetailIntroductionText = titleDetailIntroductionText;
    this.titleDetailTagRecyclerView = titleDetailTagRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleDetailEpisodeIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so it is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleDetailEpisodeIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, a non-null parent only supplies layout parameters and attaching happens below.
    View root = inflater.inflate(R.layout.title_detail_episode_introduction, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleDetailEpisodeIntroductionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so a break carries the failing id out of the block.
    missingId: {
      id = R.id.introTextGradation;
      View introTextGradation = ViewBindings.findChildViewById(rootView, id);
      if (introTextGradation == null) {
        break missingId;
      }

      id = R.id.textForAllowIcon;
      TextView textForAllowIcon = ViewBindings.findChildViewById(rootView, id);
      if (textForAllowIcon == null) {
        break missingId;
      }

      id = R.id.titleDetailAuthor;
      TextView titleDetailAuthor = ViewBindings.findChildViewById(rootView, id);
      if (titleDetailAuthor == null) {
        break missingId;
      }

      id = R.id.titleDetailIntroToggleButton;
      View titleDetailIntroToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (titleDetailIntroToggleButton == null) {
        break missingId;
      }

      // If the gradation, icon text, author and toggle are present but this area is absent, id is
      // R.id.titleDetailIntroductionArea at the break and the exception names it.
      id = R.id.titleDetailIntroductionArea;
      ConstraintLayout titleDetailIntroductionArea = ViewBindings.findChildViewById(rootView, id);
      if (titleDetailIntroductionArea == null) {
        break missingId;
      }

      id = R.id.titleDetailIntroductionText;
      FoldingTextView titleDetailIntroductionText = ViewBindings.findChildViewById(rootView, id);
      if (titleDetailIntroductionText == null) {
        break missingId;
      }

      id = R.id.titleDetailTagRecyclerView;
      RecyclerView titleDetailTagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (titleDetailTagRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type throws ClassCastException here.
      return new TitleDetailEpisodeIntroductionBinding((ConstraintLayout) rootView, introTextGradation, textForAllowIcon, titleDetailAuthor, titleDetailIntroToggleButton, titleDetailIntroductionArea, titleDetailIntroductionText, titleDetailTagRecyclerView);
    }
    // Reached only after a break; converts the failing id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
