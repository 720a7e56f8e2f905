/*
 * Wraps an inflated title_detail_top_contents layout rooted at a TitleDetailTopContentsLayout,
 * exposing two Lottie animation views, update-cycle texts, buttons, notice texts and containers,
 * plus a nested TitleDetailEpisodeIntroductionBinding. The inflate overloads inflate the layout
 * and call bind, which resolves the children by id in a fixed order. When it reaches the
 * episodeIntroduction view it hands that view to TitleDetailEpisodeIntroductionBinding.bind, so
 * the included layout is checked in full before the remaining top-level ids. Any absent view ends
 * the search with a NullPointerException naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.titledetail.views.TitleDetailTopContentsLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class TitleDetailTopContentsBinding implements ViewBinding {
  @NonNull
  private final TitleDetailTopContentsLayout rootView;

  @NonNull
  public final LottieAnimationView animationFavoriteIcon;

  @NonNull
  public final LottieAnimationView animationSupportIcon;

  /**
   * Holds a complete binding rather than a view, so its children are reached through this field
   * and its root through episodeIntroduction.getRoot().
   */
  @NonNull
  public final TitleDetailEpisodeIntroductionBinding episodeIntroduction;

  @NonNull
  public final TextView freeEpisodeUpdateCycleValue;

  @NonNull
  public final TextView newEpisodeUpdateCycleValue;

  @NonNull
  public final Button nextEpisodeButton;

  @NonNull
  public final TextView noticeFirstBadge;

  @NonNull
  public final TextView noticeFirstText;

  /**
   * The container that presumably groups the notice views; it is bound separately from
   * noticeSecondArea, and both must exist.
   */
  @NonNull
  public final LinearLayout noticeLayoutContainer;

  @NonNull
  public final LinearLayout noticeSecondArea;

  @NonNull
  public final TextView noticeSecondBadge;

  @NonNull
  public final TextView noticeSecondText;

  @NonNull
  public final Button pointPresentEpisodeShowButton;

  /**
   * Stores the views and nested binding without checks; bind ensures all are non-null.
   */
  public TitleDetailTopContentsBinding(@NonNull TitleDetailTopContentsLayout rootView, @NonNull LottieAnimationView animationFavoriteIcon, @NonNull LottieAnimationView animationSupportIcon, @NonNull TitleDetailEpisodeIntroductionBinding episodeIntroduction, @NonNull TextView freeEpisodeUpdateCycleValue, @NonNull TextView newEpisodeUpdateCycleValue, @NonNull Button nextEpisodeButton, @NonNull TextView noticeFirstBadge, @NonNull TextView noticeFirstText, @NonNull LinearLayout noticeLayoutContainer, @NonNull LinearLayout noticeSecondArea, @NonNull TextView noticeSecondBadge, @NonNull TextView noticeSecondText, @NonNull Button pointPresentEpisodeShowButton) {
    this.rootView = rootView;
    this.animationFavoriteIcon = animationFavoriteIcon;
    this.animationSupportIcon = animationSupportIcon;
    this.episodeIntroduction = episodeIntroduction;
    this.freeEpisodeUpdateCycleValue = freeEpisodeUpdateCycleValue;
    this.newEpisodeUpdateCycleValue = newEpisodeUpdateCycleValue;
    this.nextEpisodeButton = nextEpisodeButton;
    this.noticeFirstBadge = noticeFirstBadge;
    this.noticeFirstText = noticeFirstText;
    this.noticeLayoutContainer = noticeLayoutContainer;
    this.noticeSecondArea = noticeSecondArea;
    this.noticeSecondBadge = noticeSecondBadge;
    this.noticeSecondText = noticeSecondText;
    this.pointPresentEpisodeShowButton = pointPresentEpisodeShowButton;
  }

  @Override
  @NonNull
  public TitleDetailTopContentsLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleDetailTopContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and lacks container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleDetailTopContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; a non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.title_detail_top_contents, parent, false);
    // A null parent with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleDetailTopContentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup first sets id, so breaking out leaves id naming the missing top-level view.
    missingId: {
      id = R.id.animationFavoriteIcon;
      LottieAnimationView animationFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (animationFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.animationSupportIcon;
      LottieAnimationView animationSupportIcon = ViewBindings.findChildViewById(rootView, id);
      if (animationSupportIcon == null) {
        break missingId;
      }

      id = R.id.episodeIntroduction;
      // Found as a plain View so the included layout's root can be handed to the nested binder.
      View episodeIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (episodeIntroduction == null) {
        break missingId;
      }
      // This call throws its own NullPointerException, naming an id inside the included layout, if
      // any child there is missing, and a ClassCastException if the included root is not a
      // ConstraintLayout; it runs before the later top-level lookups, so such an error is reported
      // first.
      TitleDetailEpisodeIntroductionBinding binding_episodeIntroduction = TitleDetailEpisodeIntroductionBinding.bind(episodeIntroduction);

      id = R.id.freeEpisodeUpdateCycleValue;
      TextView freeEpisodeUpdateCycleValue = ViewBindings.findChildViewById(rootView, id);
      if (freeEpisodeUpdateCycleValue == null) {
        break missingId;
      }

      id = R.id.newEpisodeUpdateCycleValue;
      TextView newEpisodeUpdateCycleValue = ViewBindings.findChildViewById(rootView, id);
      if (newEpisodeUpdateCycleValue == null) {
        break missingId;
      }

      // For example, if all earlier views and the nested binding resolve but this button is
      // absent, id is R.id.nextEpisodeButton at the break and the exception names it.
      id = R.id.nextEpisodeButton;
      Button nextEpisodeButton = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeButton == null) {
        break missingId;
      }

      id = R.id.noticeFirstBadge;
      TextView noticeFirstBadge = ViewBindings.findChildViewById(rootView, id);
      if (noticeFirstBadge == null) {
        break missingId;
      }

      id = R.id.noticeFirstText;
      TextView noticeFirstText = ViewBindings.findChildViewById(rootView, id);
      if (noticeFirstText == null) {
        break missingId;
      }

      id = R.id.noticeLayoutContainer;
      LinearLayout noticeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayoutContainer == null) {
        break missingId;
      }

      id = R.id.noticeSecondArea;
      LinearLayout noticeSecondArea = ViewBindings.findChildViewById(rootView, id);
      if (noticeSecondArea == null) {
        break missingId;
      }

      id = R.id.noticeSecondBadge;
      TextView noticeSecondBadge = ViewBindings.findChildViewById(rootView, id);
      if (noticeSecondBadge == null) {
        break missingId;
      }

      id = R.id.noticeSecondText;
      TextView noticeSecondText = ViewBindings.findChildViewById(rootView, id);
      if (noticeSecondText == null) {
        break missingId;
      }

      id = R.id.pointPresentEpisodeShowButton;
      Button pointPresentEpisodeShowButton = ViewBindings.findChildViewById(rootView, id);
      if (pointPresentEpisodeShowButton == null) {
        break missingId;
      }

      // The root must be a TitleDetailTopContentsLayout or the cast throws ClassCastException.
      return new TitleDetailTopContentsBinding((TitleDetailTopContentsLayout) rootView, animationFavoriteIcon, animationSupportIcon, binding_episodeIntroduction, freeEpisodeUpdateCycleValue, newEpisodeUpdateCycleValue, nextEpisodeButton, noticeFirstBadge, noticeFirstText, noticeLayoutContainer, noticeSecondArea, noticeSecondBadge, noticeSecondText, pointPresentEpisodeShowButton);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
