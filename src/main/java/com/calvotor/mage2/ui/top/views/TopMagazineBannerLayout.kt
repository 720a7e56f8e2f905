/*
 * Magazine banner that shows only the first banner of its list as a clickable round image. For
 * each emitted list it looks up the image view and loads the banner image bound to the lifecycle
 * owner. It then attaches a ClickListener carrying this view and the banner, and makes the image
 * visible.
 */
package com.calvotor.mage2.ui.top.views

import app.util5.ViewUtil
import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBindings

import com.calvotor.mage2.R
import app.torvenor.ClickListener
import app.top.banner.BannerSectionView
import com.calvotor.mage2.generated.model.Banner
import com.calvotor.mage2.ui.common.views.RoundImageView

class TopMagazineBannerLayout(context: Context, attrs: AttributeSet) : BannerSectionView(context, attrs) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getBannerListLiveData(): LiveData<List<Banner>> {
        return viewModel.magazineBannerListLiveData
    }

    override fun observeBanners(bannerList: List<Banner>, lifecycleOwner: LifecycleOwner?) {
        // An empty list leaves the image untouched, so it keeps whatever visibility the layout
        // gave it.
        if (bannerList.isEmpty()) return
        val roundImageView = ViewBindings.findChildViewById<RoundImageView>(this, R.id.magazine_img_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ${resources.getResourceName(
                    R.id.magazine_img_view)}"
                    )
        val banner = bannerList[DEFAULT_INDEX]
        ViewUtil.loadImageWithLifecycle(
            lifecycleOwner,
            roundImageView,
            banner.imageUrl
        )
        roundImageView.setOnClickListener(
            ClickListener(
                5,
                this@TopMagazineBannerLayout,
                banner,
            )
        )
        roundImageView.visibility = VISIBLE
    }
}
