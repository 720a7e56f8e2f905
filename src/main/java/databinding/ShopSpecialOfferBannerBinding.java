/*
 * Wraps an inflated shop_special_offer_banner layout whose root is a ShopSpecialOfferBannerLayout,
 * exposing its one banner ImageView. The inflate overloads inflate the layout and call bind, which
 * finds the image by its id and either returns the binding or throws a NullPointerException
 * carrying that id's resource name.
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
import com.calvotor.mage2.ui.mypage.views.ShopSpecialOfferBannerLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ShopSpecialOfferBannerBinding implements ViewBinding {
  @NonNull
  private final ShopSpecialOfferBannerLayout rootView;

  @NonNull
  public final ImageView specialOfferShopBannerImage;

  public ShopSpecialOfferBannerBinding(@NonNull ShopSpecialOfferBannerLayout rootView, @NonNull ImageView specialOfferShopBannerImage) {
    this.rootView = rootView;
    this.specialOfferShopBannerImage = specialOfferShopBannerImage;
  }

  @Override
  @NonNull
  public ShopSpecialOfferBannerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopSpecialOfferBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopSpecialOfferBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; a non-null parent still shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.shop_special_offer_banner, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopSpecialOfferBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.specialOfferShopBannerImage;
      ImageView specialOfferShopBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferShopBannerImage == null) {
        break missingId;
      }

      // The root must be a ShopSpecialOfferBannerLayout or the cast throws ClassCastException.
      return new ShopSpecialOfferBannerBinding((ShopSpecialOfferBannerLayout) rootView, specialOfferShopBannerImage);
    }
    // Runs only after the break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
