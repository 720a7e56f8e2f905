/*
 * Wraps an inflated shop_point_asset_list_item layout whose root is a
 * ShopPointAssetListItemLayout, exposing its five text views and two image views as final fields.
 * The inflate overloads inflate the layout and hand the root to bind. bind looks the seven
 * children up in a fixed order and builds the binding only if every one is found; otherwise it
 * throws a NullPointerException naming the first missing id. Callers then read and write the views
 * through the public fields and reach the root through getRoot.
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
import com.calvotor.mage2.ui.mypage.views.ShopPointAssetListItemLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ShopPointAssetListItemBinding implements ViewBinding {
  @NonNull
  private final ShopPointAssetListItemLayout rootView;

  @NonNull
  public final TextView shopPointAssetBonusText;

  @NonNull
  public final TextView shopPointAssetDisplayText;

  @NonNull
  public final ImageView shopPointAssetIcon;

  @NonNull
  public final TextView shopPointAssetPriceText;

  @NonNull
  public final TextView shopPointAssetValueText;

  @NonNull
  public final ImageView shopPointAssetSaleIcon;

  @NonNull
  public final TextView shopPointAssetLimitText;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one is
   * non-null.
   */
  public ShopPointAssetListItemBinding(@NonNull ShopPointAssetListItemLayout rootView, @NonNull TextView shopPointAssetBonusText, @NonNull TextView shopPointAssetDisplayText, @NonNull ImageView shopPointAssetIcon, @NonNull TextView shopPointAssetPriceText, @NonNull TextView shopPointAssetValueText, @NonNull ImageView shopPointAssetSaleIcon, @NonNull TextView shopPointAssetLimitText) {
    this.rootView = rootView;
    this.shopPointAssetBonusText = shopPointAssetBonusText;
    this.shopPointAssetDisplayText = shopPointAssetDisplayText;
    this.shopPointAssetIcon = shopPointAssetIcon;
    this.shopPointAssetPriceText = shopPointAssetPriceText;
    this.shopPointAssetValueText = shopPointAssetValueText;
    this.shopPointAssetSaleIcon = shopPointAssetSaleIcon;
    this.shopPointAssetLimitText = shopPointAssetLimitText;
  }

  @Override
  @NonNull
  public ShopPointAssetListItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPointAssetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPointAssetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, a non-null parent only provides layout parameters; attaching is done on the
    // next lines instead.
    View root = inflater.inflate(R.layout.shop_point_asset_list_item, parent, false);
    // A null parent combined with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPointAssetListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The shared id variable records which lookup is running, so a break from any check leaves it
    // pointing at the missing view.
    missingId: {
      // Lookups run in field order: if the bonus and display texts are found but the icon is not,
      // id equals R.id.shop_point_asset_icon at the break, the constructor is skipped and the
      // message names that resource.
      id = R.id.shop_point_asset_bonus_text;
      TextView shopPointAssetBonusText = ViewBindings.findChildViewById(rootView, id);
      if (shopPointAssetBonusText == null) {
        break missingId;
      }

      id = R.id.shop_point_asset_display_text;
      TextView shopPointAssetDisplayText = ViewBindings.findChildViewById(rootView, id);
      if (shopPointAssetDisplayText == null) {
        break missingId;
      }

      id = R.id.shop_point_asset_icon;
      ImageView shopPointAssetIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopPointAssetIcon == null) {
        break missingId;
      }

      id = R.id.shop_point_asset_price_text;
      TextView shopPointAssetPriceText = ViewBindings.findChildViewById(rootView, id);
      if (shopPointAssetPriceText == null) {
        break missingId;
      }

      id = R.id.shop_point_asset_value_text;
      TextView shopPointAssetValueText = ViewBindings.findChildViewById(rootView, id);
      if (shopPointAssetValueText == null) {
        break missingId;
      }

      id = R.id.shop_point_asset_sale_icon;
      ImageView shopPointAssetSaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopPointAssetSaleIcon == null) {
        break missingId;
      }

      id = R.id.shop_point_asset_limit_text;
      TextView shopPointAssetLimitText = ViewBindings.findChildViewById(rootView, id);
      if (shopPointAssetLimitText == null) {
        break missingId;
      }

      // The cast requires the root to be a ShopPointAssetListItemLayout; any other view type
      // throws ClassCastException here.
      return new ShopPointAssetListItemBinding((ShopPointAssetListItemLayout) rootView, shopPointAssetBonusText, shopPointAssetDisplayText, shopPointAssetIcon, shopPointAssetPriceText, shopPointAssetValueText, shopPointAssetSaleIcon, shopPointAssetLimitText);
    }
    // Resolves the numeric id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
