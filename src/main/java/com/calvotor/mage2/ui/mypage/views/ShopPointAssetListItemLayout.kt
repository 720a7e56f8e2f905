package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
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

    /**
     * Non-null only after onFinishInflate succeeds; layoutBinding throws otherwise.
     */
    private var binding: ShopPointAssetListItemBinding? = null
    private val layoutBinding get() = binding!!
    /**
     * Both are set only in setUp; observePointAsset before setUp throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ShopViewModel
    private lateinit var fragment: Fragment

    // R.string.common_point_value
    private val pointValueFormat: String = resources.getString(2131951953)

    // R.string.common_price_yen
    private val priceYenFormat: String = resources.getString(2131951954)

    /**
     * Groups digits for the default locale before filling the format, e.g. 12345 becomes "12,345"
     * in an English locale.
     */
    private fun setShopPointValue(value: Int) {
        layoutBinding.shopPointAssetPointValue.text =
            String.format(pointValueFormat, NumberFormat.getNumberInstance().format(value))
    }

    // Binds the child views by hand; the first missing required view is reported by its ID
    override fun onFinishInflate() {
        super.onFinishInflate()
        var id = 2131362938
        val view = ViewBindings.findChildViewById<TextView>(this, 2131362938)
        if (view != null) {
            id = 2131362939
            // Checked but not kept in the binding; its absence still aborts inflation.
            if (ViewBindings.findChildViewById<ConstraintLayout>(this, 2131362939) != null) {
                id = 2131362940
                val view1 = ViewBindings.findChildViewById<TextView>(this, 2131362940)
                if (view1 != null) {
                    id = 2131362941
                    val view2 = ViewBindings.findChildViewById<ImageView>(this, 2131362941)
                    if (view2 != null) {
                        id = 2131362942
                        val view3 = ViewBindings.findChildViewById<TextView>(this, 2131362942)
                        if (view3 != null) {
                            id = 2131362943
                            val view4 = ViewBindings.findChildViewById<TextView>(this, 2131362943)
                            if (view4 != null) {
                                id = 2131362944
                                val view5 = ViewBindings.findChildViewById<ImageView>(this, 2131362944)
                                if (view5 != null) {
                                    id = 2131362945
                                    val view6 = ViewBindings.findChildViewById<TextView>(this, 2131362945)
                                    if (view6 != null) {
                                        // Reached only when all eight views were found; the return
                                        // skips the exception.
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
        // Kept so later observePointAsset calls can observe against this fragment.
        this.fragment = fragment
        val factory = ShopViewModelFactory()
        val provider = ViewModelProvider(fragment, factory)
        viewModel = provider.get(ShopViewModel::class.java)
    }

    /**
     * index is not used here except to be handed back to observer after each update.
     */
    fun observePointAsset(index: Int, observer: l_2?) {
        viewModel.pointAsset.observeLiveData(fragment.viewLifecycleOwner) { point ->
            setShopPointValue(point)
            // Runs after the text is set, so the callback sees the new value already displayed.
            observer?.invoke(index)
        }
    }
}
