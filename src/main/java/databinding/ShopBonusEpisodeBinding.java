/*
 * Binds the shop_bonus_episode layout, whose root is a ShopBonusEpisodeLayout, to six required
 * children: three plain background and divider views, a ContentFitRecyclerView list and two
 * ImageViews. inflate creates the tree and passes it to bind. bind looks the children up in a
 * fixed order and throws naming the first absent one; the constructor runs only when all six are
 * found, so every field is non-null on an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.common.views.ContentFitRecyclerView;
import com.calvotor.mage2.ui.mypage.views.ShopBonusEpisodeLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ShopBonusEpisodeBinding implements ViewBinding {
  /**
   * Typed as ShopBonusEpisodeLayout, so getRoot returns that class and callers need no cast.
   */
  @NonNull
  private final ShopBonusEpisodeLayout rootView;

  @NonNull
  public final View dayBackground;

  @NonNull
  public final View shopBonusEpisodeBackground;

  @NonNull
  public final View shopBonusEpisodeDivider;

  /**
   * ContentFitRecyclerView is a type specific to this app; bind casts the found view to it, so the
   * layout must declare that class for this id.
   */
  @NonNull
  public final ContentFitRecyclerView shopBonusEpisodeList;

  /**
   * Typed as ImageView, not Button, so only ImageView methods are available on it.
   */
  @NonNull
  public final ImageView shopBonusEpisodeButton;

  @NonNull
  public final ImageView shopBonusEpisodeMiniGameBanner;

  public ShopBonusEpisodeBinding(@NonNull ShopBonusEpisodeLayout rootView, @NonNull View dayBackground, @NonNull View shopBonusEpisodeBackground, @NonNull View shopBonusEpisodeDivider, @NonNull ContentFitRecyclerView shopBonusEpisodeList, @NonNull ImageView shopBonusEpisodeButton, @NonNull ImageView shopBonusEpisodeMiniGameBanner) {
    this.rootView = rootView;
    this.dayBackground = dayBackground;
    this.shopBonusEpisodeBackground = shopBonusEpisodeBackground;
    this.shopBonusEpisodeDivider = shopBonusEpisodeDivider;
    this.shopBonusEpisodeList = shopBonusEpisodeList;
    this.shopBonusEpisodeButton = shopBonusEpisodeButton;
    this.shopBonusEpisodeMiniGameBanner = shopBonusEpisodeMiniGameBanner;
  }

  @Override
  @NonNull
  public ShopBonusEpisodeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopBonusEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopBonusEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; when attachToParent is true the root is added to
    // parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.shop_bonus_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopBonusEpisodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the last id tried, so after a break it names the missing view. For example, if
    // day_background and shop_bonus_episode_background are found but shop_bonus_episode_divider is
    // absent, id holds the divider's id, the message ends with its resource name, and the list and
    // image lookups never run.
    missingId: {
      id = R.id.day_background;
      View dayBackground = ViewBindings.findChildViewById(rootView, id);
      if (dayBackground == null) {
        break missingId;
      }

      id = R.id.shop_bonus_episode_background;
      View shopBonusEpisodeBackground = ViewBindings.findChildViewById(rootView, id);
      if (shopBonusEpisodeBackground == null) {
        break missingId;
      }

      id = R.id.shop_bonus_episode_divider;
      View shopBonusEpisodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (shopBonusEpisodeDivider == null) {
        break missingId;
      }

      id = R.id.shop_bonus_episode_list;
      // The generic result is cast to ContentFitRecyclerView, so an id on another view class fails
      // with ClassCastException instead of the missing-view message.
      ContentFitRecyclerView shopBonusEpisodeList = ViewBindings.findChildViewById(rootView, id);
      if (shopBonusEpisodeList == null) {
        break missingId;
      }

      id = R.id.shop_bonus_episode_button;
      ImageView shopBonusEpisodeButton = ViewBindings.findChildViewById(rootView, id);
      if (shopBonusEpisodeButton == null) {
        break missingId;
      }

      id = R.id.shop_bonus_episode_mini_game_banner;
      ImageView shopBonusEpisodeMiniGameBanner = ViewBindings.findChildViewById(rootView, id);
      if (shopBonusEpisodeMiniGameBanner == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a
      // ShopBonusEpisodeLayout.
      return new ShopBonusEpisodeBinding((ShopBonusEpisodeLayout) rootView, dayBackground, shopBonusEpisodeBackground, shopBonusEpisodeDivider, shopBonusEpisodeList, shopBonusEpisodeButton, shopBonusEpisodeMiniGameBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
