/*
 * Binds the title_item layout, a root ConstraintLayout holding two RoundImageViews and an
 * AppCompatTextView. Inflation passes the parent only for layout params, adds the root to the
 * parent when asked, and then hands the root to bind. bind searches for the three children in a
 * fixed order and stops at the first one it cannot find, so at most one missing id is reported per
 * call.
 */
package app.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.common.views.RoundImageView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class TitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView logoLowerImage;

  @NonNull
  public final AppCompatTextView rankText;

  @NonNull
  public final RoundImageView rankingTitleImage;

  public TitleItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView logoLowerImage, @NonNull AppCompatTextView rankText, @NonNull RoundImageView rankingTitleImage) {
    this.rootView = rootView;
    this.logoLowerImage = logoLowerImage;
    this.rankText = rankText;
    this.rankingTitleImage = rankingTitleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order logo_lower_image, rank_text, ranking_title_image; if both the first
    // and the last are missing, only logo_lower_image is reported.
    missingId: {
      id = R.id.logo_lower_image;
      RoundImageView logoLowerImage = ViewBindings.findChildViewById(rootView, id);
      if (logoLowerImage == null) {
        break missingId;
      }

      id = R.id.rank_text;
      // The found view must be an AppCompatTextView, or this assignment throws a
      // ClassCastException rather than reaching the missing-id message.
      AppCompatTextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.ranking_title_image;
      RoundImageView rankingTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (rankingTitleImage == null) {
        break missingId;
      }

      // All three views were found here, and the root is cast to ConstraintLayout, which throws
      // for any other root type.
      return new TitleItemBinding((ConstraintLayout) rootView, logoLowerImage, rankText, rankingTitleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the id being searched when the block was left is appended to the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
