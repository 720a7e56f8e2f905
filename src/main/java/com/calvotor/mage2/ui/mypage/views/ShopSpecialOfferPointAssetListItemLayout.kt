/*
 * Lays out one point-asset item in the shop special offer. The constructor reads two format
 * strings from resources. After inflation, onFinishInflate checks the required child views one at
 * a time in a fixed order. It builds the binding only if every view is found, and otherwise throws
 * an error naming the first one that is missing. setUp keeps the fragment and its fragment-scoped
 * ShopSpecialOfferViewModel. setShopPointValue writes a formatted point count into the point value
 * text and relies on the binding already being built.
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
import com.calvotor.mage2.util.CountFormatter
import databinding.ShopSpecialOfferPointAssetBinding
import jp.co.jalvozo.android.magazinepocket.R
import shopviewmodel.ShopSpecialOfferViewModel

class ShopSpecialOfferPointAssetListItemLayout : ConstraintLayout {
    /**
     * Null until onFinishInflate succeeds, so anything that reads binding must run after
     * inflation.
     */
    private var _binding: ShopSpecialOfferPointAssetBinding? = null
    private val binding: ShopSpecialOfferPointAssetBinding
        get() = _binding!!

    /**
     * Read once at construction and later used as String.format patterns.
     */
    private val pointValueFormat: String
    private val priceYenFormat: String

    /**
     * Both are null until setUp is called.
     */
    private var fragment: Fragment? = null
    private var viewModel: ShopSpecialOfferViewModel? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet, 0) {
        pointValueFormat = resources.getString(R.string.common_point_value)
        priceYenFormat = resources.getString(R.string.common_price_yen)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Id of the view being looked up, reported if it is missing
        var id = R.id.shopSpecialOfferPointAssetDisplayText1
        val displayText1 = ViewBindings.findChildViewById<TextView>(this, R.id.shopSpecialOfferPointAssetDisplayText1)
        if (displayText1 != null) {
            id = R.id.shopSpecialOfferPointAssetDisplayText1Layout
            // This layout is only checked for presence and is not passed to the binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(
                    this,
                    R.id.shopSpecialOfferPointAssetDisplayText1Layout
                ) != null
            ) {
                id = R.id.shopSpecialOfferPointAssetDisplayText2
                val displayText2 = ViewBindings.findChildViewById<TextView>(
                    this,
                    R.id.shopSpecialOfferPointAssetDisplayText2
                )
                if (displayText2 != null) {
                    id = R.id.shopSpecialOfferPointIcon
                    val pointIcon = ViewBindings.findChildViewById<ImageView>(this, R.id.shopSpecialOfferPointIcon)
                    if (pointIcon != null) {
                        id = R.id.shopSpecialOfferPointPurchaseButton
                        val purchaseButton = ViewBindings.findChildViewById<TextView>(
                            this,
                            R.id.shopSpecialOfferPointPurchaseButton
                        )
                        if (purchaseButton != null) {
                            id = R.id.shopSpecialOfferPointValue
                            val pointValue = ViewBindings.findChildViewById<TextView>(
                                this,
                                R.id.shopSpecialOfferPointValue
                            )
                            if (pointValue != null) {
                                id = R.id.shopSpecialOfferPurchaseLimitLabel
                                val purchaseLimitLabel = ViewBindings.findChildViewById<ImageView>(
                                    this,
                                    R.id.shopSpecialOfferPurchaseLimitLabel
                                )
                                if (purchaseLimitLabel != null) {
                                    id = R.id.shopSpecialOfferPurchaseLimitText
                                    val purchaseLimitText = ViewBindings.findChildViewById<TextView>(
                                        this,
                                        R.id.shopSpecialOfferPurchaseLimitText
                                    )
                                    if (purchaseLimitText != null) {
                                        // The binding takes the seven views in this exact order.
                                        _binding = ShopSpecialOfferPointAssetBinding(
                                            this,
                                            displayText1,
                                            displayText2,
                                            pointIcon,
                                            purchaseButton,
                                            pointValue,
                                            purchaseLimitLabel,
                                            purchaseLimitText
                                        )
                                        // Returning here skips the throw below, so the throw runs
                                        // only when one of the lookups returned null.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached with id set to the view whose lookup failed.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setUp(fragment: Fragment) {
        this.fragment = fragment
        // Uses the same factory and scope as the banner layout, so within one fragment both views
        // get the same view model.
        val viewModel = ViewModelProvider(
            fragment,
            ShopSpecialOfferViewModel.ViewModelFactory()
        ).get(ShopSpecialOfferViewModel::class.java)

        this.viewModel = viewModel
    }

    private fun setShopPointValue(value: Int) {
        // The number is formatted by CountFormatter first and then placed into the point value
        // pattern.
        binding.shopSpecialOfferPointValue.text =
            String.format(pointValueFormat, CountFormatter.format(value))
    }
}
