/*
 * Shows a shop special-offer banner image whose address comes from a shared view model. Once the
 * layout is inflated from XML, onFinishInflate finds the banner ImageView and builds the binding.
 * setUp must be called after that, with a fragment whose view already exists. It gets the
 * fragment-scoped ShopSpecialOfferViewModel and loads every bannerImageUrl value it emits into the
 * image.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.util.loadImage
import app.ui.support.observeLiveData
import databinding.ShopSpecialOfferBannerBinding
import jp.co.jalvozo.android.magazinepocket.R
import shopviewmodel.ShopSpecialOfferViewModel

/**
 * My page - Special offer banner for shop.
 */
class ShopSpecialOfferBannerLayout : ConstraintLayout {
    /**
     * Stays null until onFinishInflate runs, so reading binding before then throws.
     */
    private var _binding: ShopSpecialOfferBannerBinding? = null
    private val binding: ShopSpecialOfferBannerBinding
        get() = _binding!!

    /**
     * Only the XML inflation constructor exists, and it always passes a default style attribute of
     * 0.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet, 0)

    override fun onFinishInflate() {
        super.onFinishInflate()
        val bannerImage = ViewBindings.findChildViewById<ImageView>(this, R.id.specialOfferShopBannerImage)
        // Fails at inflation time with the resource name of the missing view, so a broken layout
        // is caught at once rather than at the first image load.
        if (bannerImage == null) {
            val resourceName = resources.getResourceName(R.id.specialOfferShopBannerImage)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        _binding = ShopSpecialOfferBannerBinding(this, bannerImage)
    }

    fun setUp(fragment: Fragment) {
        // Scoped to the fragment, so every view set up with the same fragment shares one view
        // model instance.
        val viewModel = ViewModelProvider(
            fragment,
            ShopSpecialOfferViewModel.ViewModelFactory(),
        ).get(ShopSpecialOfferViewModel::class.java)

        // Observing with the fragment's view lifecycle owner stops updates once the view is
        // destroyed, and it throws if setUp runs before the fragment's view exists.
        viewModel.bannerImageUrl.observeLiveData(fragment.viewLifecycleOwner) { imageUrl ->
            loadImage(
                fragment.viewLifecycleOwner,
                binding.specialOfferShopBannerImage,
                imageUrl,
                true
            )
        }
    }
}
