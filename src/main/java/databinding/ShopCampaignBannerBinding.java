/*
 * Wraps an inflated shop_campaign_banner layout whose root is a ShopCampaignBannerLayout, exposing
 * its single banner ImageView. Both inflate overloads inflate the layout and pass its root to
 * bind, which finds the image by id and either builds the binding or throws naming the missing id.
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
import com.calvotor.mage2.ui.mypage.views.ShopCampaignBannerLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ShopCampaignBannerBinding implements ViewBinding {
  @NonNull
  private final ShopCampaignBannerLayout rootView;

  @NonNull
  public final ImageView shopCampaignBannerImage;

  public ShopCampaignBannerBinding(@NonNull ShopCampaignBannerLayout rootView, @NonNull ImageView shopCampaignBannerImage) {
    this.rootView = rootView;
    this.shopCampaignBannerImage = shopCampaignBannerImage;
  }

  @Override
  @NonNull
  public ShopCampaignBannerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopCampaignBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopCampaignBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself; a non-null parent still
    // supplies the layout parameters.
    View root = inflater.inflate(R.layout.shop_campaign_banner, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopCampaignBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.shop_campaign_banner_image;
      ImageView shopCampaignBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (shopCampaignBannerImage == null) {
        break missingId;
      }

      // The root must be a ShopCampaignBannerLayout, or this cast throws ClassCastException.
      return new ShopCampaignBannerBinding((ShopCampaignBannerLayout) rootView, shopCampaignBannerImage);
    }
    // Reached only through the break, when id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
