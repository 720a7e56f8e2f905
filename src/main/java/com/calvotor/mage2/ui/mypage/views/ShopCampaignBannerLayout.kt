/*
 * Shows the shop campaign banner: onFinishInflate requires the banner ImageView and builds the
 * binding, then setUp gets the fragment-scoped ShopViewModel and loads each emitted campaignBanner
 * URL into the image.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.R
import databinding.ShopCampaignBannerBinding
import app.ui.support.observeLiveData
import util.loadImage
import viewmodel.ShopViewModel
import viewmodel.ShopViewModelFactory

class ShopCampaignBannerLayout(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    private var _binding: ShopCampaignBannerBinding? = null
    /**
     * Throws if read before onFinishInflate assigns _binding, so setUp must come after inflation.
     */
    private val binding get() = _binding!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        val view = ViewBindings.findChildViewById<ImageView>(this, R.id.shop_campaign_banner_image)
        if (view == null) {
            val resourceName = resources.getResourceName(R.id.shop_campaign_banner_image)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        _binding = ShopCampaignBannerBinding(this, view)
    }

    fun setUp(fragment: Fragment) {
        val factory = ShopViewModelFactory()
        // Same fragment scope as the other shop layouts, so they share one ShopViewModel instance.
        val provider = ViewModelProvider(fragment, factory)
        val viewModel = provider.get(ShopViewModel::class.java)

        // Each new URL reloads the same ImageView, tied to the fragment's view lifecycle owner.
        viewModel.campaignBanner.observeLiveData(fragment.viewLifecycleOwner) { url ->
            loadImage(fragment.viewLifecycleOwner, binding.shopCampaignBannerImage, url, false)
        }
    }
}
