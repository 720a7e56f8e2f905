/*
 * Shows the user's owned points in a shop list row. onFinishInflate checks the child views and
 * builds the binding. setUp must then store the fragment and its ShopViewModel before
 * observePointAsset is called, because both are lateinit. Each pointAsset emission is formatted
 * into the value text and then reported to the caller's observer along with the row index.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.R
import databinding.ShopPointAssetListItemBinding
import app.ui.support.observeLiveData
import g9.l_2
import java.text.NumberFormat
import viewmodel.ShopViewModel
import viewmodel.ShopViewModelFactory

/**
 * 所持ポイントを表示するレイアウト
 */
class ShopPointAssetListItemLayout(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    private var binding: ShopPointAssetListItemBinding? = null
    /**
     * Throws NullPointerException if read before onFinishInflate assigns binding.
     */
    private val layoutBinding get() = binding!!
    /**
     * Both are set only in setUp; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ShopViewModel
    private lateinit var fragment: Fragment

    /**
     * Read once when the view is constructed and reused for every point update.
     */
    private val pointValueFormat: String = resources.getString(R.string.common_point_value_format)

    private val priceYenFormat: String = resources.getString(R.string.common_price_yen)

    /**
     * Groups digits by the default locale before filling the format string, so 12345 becomes
     * 12,345 in an English or Japanese locale.
     */
    private fun setShopPointValue(value: Int) {
        layoutBinding.shopPointAssetPointValue.text =
            String.format(pointValueFormat, NumberFormat.getNumberInstance().format(value))
    }

    // Binds the child views by hand; the first missing required view is reported by its ID
    override fun onFinishInflate() {
        super.onFinishInflate()
        // id tracks the lookup in progress, so a failure names the first missing view;
        // shop_point_asset_content must exist but is not kept in the binding.
        var id = R.id.shop_point_asset_bonus_text
        val view = ViewBindings.findChildViewById<TextView>(this, R.id.shop_point_asset_bonus_text)
        if (view != null) {
            id = R.id.shop_point_asset_content
            if (ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.shop_point_asset_content) != null) {
                id = R.id.shop_point_asset_display_text
                val view1 = ViewBindings.findChildViewById<TextView>(this, R.id.shop_point_asset_display_text)
                if (view1 != null) {
                    id = R.id.shop_point_asset_icon
                    val view2 = ViewBindings.findChildViewById<ImageView>(this, R.id.shop_point_asset_icon)
                    if (view2 != null) {
                        id = R.id.shop_point_asset_price_text
                        val view3 = ViewBindings.findChildViewById<TextView>(this, R.id.shop_point_asset_price_text)
                        if (view3 != null) {
                            id = R.id.shop_point_asset_value_text
                            val view4 = ViewBindings.findChildViewById<TextView>(this, R.id.shop_point_asset_value_text)
                            if (view4 != null) {
                                id = R.id.shop_point_asset_sale_icon
                                val view5 = ViewBindings.findChildViewById<ImageView>(this, R.id.shop_point_asset_sale_icon)
                                if (view5 != null) {
                                    id = R.id.shop_point_asset_limit_text
                                    val view6 = ViewBindings.findChildViewById<TextView>(this, R.id.shop_point_asset_limit_text)
                                    if (view6 != null) {
                                        binding = ShopPointAssetListItemBinding(this, view, view1, view2, view3, view4, view5, view6)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setUp(fragment: Fragment) {
        this.fragment = fragment
        val factory = ShopViewModelFactory()
        val provider = ViewModelProvider(fragment, factory)
        // Scoped to the fragment, so this row shares the ShopViewModel used by the other shop
        // layouts set up with the same fragment.
        viewModel = provider.get(ShopViewModel::class.java)
    }

    fun observePointAsset(index: Int, observer: l_2?) {
        // viewLifecycleOwner throws IllegalStateException while the fragment has no view, so this
        // must be called after the fragment's view is created.
        viewModel.pointAsset.observeLiveData(fragment.viewLifecycleOwner) { point ->
            setShopPointValue(point)
            // Runs after the text is set, so the observer sees the updated value; index is passed
            // back unchanged, so one observer can serve several rows.
            observer?.invoke(index)
        }
    }
}
