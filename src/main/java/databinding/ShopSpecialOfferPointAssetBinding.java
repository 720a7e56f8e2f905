/*
 * Wraps an inflated shop_special_offer_point_asset layout whose root is a
 * ShopSpecialOfferPointAssetListItemLayout, exposing two display texts, a point icon, a purchase
 * control, a value text, a limit label image and a limit text. Both inflate overloads inflate the
 * layout and pass the root to bind. bind resolves the seven children one after another by id; the
 * first that is absent ends the search and raises a NullPointerException naming it, while success
 * returns a binding whose fields are all non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.mypage.views.ShopSpecialOfferPointAssetListItemLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ShopSpecialOfferPointAssetBinding implements ViewBinding {
  @NonNull
  private final ShopSpecialOfferPointAssetListItemLayout rootView;

  @NonNull
  public final TextView shopSpecialOfferPointAssetDisplayText1;

  @NonNull
  public final TextView shopSpecialOfferPointAssetDisplayText2;

  @NonNull
  public final ImageView shopSpecialOfferPointIcon;

  /**
   * Bound as a TextView, so code using it as a purchase control gets TextView behaviour, not
   * Button.
   */
  @NonNull
  public final TextView shopSpecialOfferPointPurchaseButton;

  @NonNull
  public final TextView shopSpecialOfferPointValue;

  /**
   * Bound as an ImageView, unlike the limit text below it, so it carries an image rather than
   * text.
   */
  @NonNull
  public final ImageView shopSpecialOfferPurchaseLimitLabel;

  @NonNull
  public final TextView shopSpecialOfferPurchaseLimitText;

  /**
   * Stores the views unchecked; bind ensures none is null before calling this.
   */
  public ShopSpecialOfferPointAssetBinding(@NonNull ShopSpecialOfferPointAssetListItemLayout rootView, @NonNull TextView shopSpecialOfferPointAssetDisplayText1, @NonNull TextView shopSpecialOfferPointAssetDisplayText2, @NonNull ImageView shopSpecialOfferPointIcon, @NonNull TextView shopSpecialOfferPointPurchaseButton, @NonNull TextView shopSpecialOfferPointValue, @NonNull ImageView shopSpecialOfferPurchaseLimitLabel, @NonNull TextView shopSpecialOfferPurchaseLimitText) {
    this.rootView = rootView;
    this.shopSpecialOfferPointAssetDisplayText1 = shopSpecialOfferPointAssetDisplayText1;
    this.shopSpecialOfferPointAssetDisplayText2 = shopSpecialOfferPointAssetDisplayText2;
    this.shopSpecialOfferPointIcon = shopSpecialOfferPointIcon;
    this.shopSpecialOfferPointPurchaseButton = shopSpecialOfferPointPurchaseButton;
    this.shopSpecialOfferPointValue = shopSpecialOfferPointValue;
    this.shopSpecialOfferPurchaseLimitLabel = shopSpecialOfferPurchaseLimitLabel;
    this.shopSpecialOfferPurchaseLimitText = shopSpecialOfferPurchaseLimitText;
  }

  @Override
  @NonNull
  public ShopSpecialOfferPointAssetListItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopSpecialOfferPointAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopSpecialOfferPointAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False means the inflater never attaches the view; a non-null parent only contributes layout
    // parameters.
    View root = inflater.inflate(R.layout.shop_special_offer_point_asset, parent, false);
    // A null parent with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopSpecialOfferPointAssetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before every lookup so that breaking out of this block leaves it naming
    // the view that was not found.
    missingId: {
      // Order matters for error reporting: if both display texts and the icon resolve but the
      // purchase control does not, id is R.id.shopSpecialOfferPointPurchaseButton when the block
      // exits and the message names it, even if later views are also absent.
      id = R.id.shopSpecialOfferPointAssetDisplayText1;
      TextView shopSpecialOfferPointAssetDisplayText1 = ViewBindings.findChildViewById(rootView, id);
      if (shopSpecialOfferPointAssetDisplayText1 == null) {
        break missingId;
      }

      id = R.id.shopSpecialOfferPointAssetDisplayText2;
      TextView shopSpecialOfferPointAssetDisplayText2 = ViewBindings.findChildViewById(rootView, id);
      if (shopSpecialOfferPointAssetDisplayText2 == null) {
        break missingId;
      }

      id = R.id.shopSpecialOfferPointIcon;
      ImageView shopSpecialOfferPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopSpecialOfferPointIcon == null) {
        break missingId;
      }

      id = R.id.shopSpecialOfferPointPurchaseButton;
      TextView shopSpecialOfferPointPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (shopSpecialOfferPointPurchaseButton == null) {
        break missingId;
      }

      id = R.id.shopSpecialOfferPointValue;
      TextView shopSpecialOfferPointValue = ViewBindings.findChildViewById(rootView, id);
      if (shopSpecialOfferPointValue == null) {
        break missingId;
      }

      id = R.id.shopSpecialOfferPurchaseLimitLabel;
      ImageView shopSpecialOfferPurchaseLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (shopSpecialOfferPurchaseLimitLabel == null) {
        break missingId;
      }

      id = R.id.shopSpecialOfferPurchaseLimitText;
      TextView shopSpecialOfferPurchaseLimitText = ViewBindings.findChildViewById(rootView, id);
      if (shopSpecialOfferPurchaseLimitText == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the root is a
      // ShopSpecialOfferPointAssetListItemLayout.
      return new ShopSpecialOfferPointAssetBinding((ShopSpecialOfferPointAssetListItemLayout) rootView, shopSpecialOfferPointAssetDisplayText1, shopSpecialOfferPointAssetDisplayText2, shopSpecialOfferPointIcon, shopSpecialOfferPointPurchaseButton, shopSpecialOfferPointValue, shopSpecialOfferPurchaseLimitLabel, shopSpecialOfferPurchaseLimitText);
    }
    // Turns the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
