/*
 * Medium banner carousel. For each emitted banner list, it finds its AutoScrollRecyclerView and
 * passes it to the base class setup with a MediumBannerAdapter and a ByteReader built from a zero
 * byte and 4.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBindings

import com.calvotor.mage2.R
import app.top.banner.BannerSectionView
import com.calvotor.mage2.generated.model.Banner
import top.adapter.BannerPageAdapterB as MediumBannerAdapter
import com.calvotor.mage2.util.ByteReader

class TopMediumBannerLayout(context: Context, attrs: AttributeSet) : BannerSectionView(context, attrs) {
    override fun getBannerListLiveData(): LiveData<List<Banner>> {
        return viewModel.mediumBannerListLiveData
    }

    override fun observeBanners(bannerList: List<Banner>, lifecycleOwner: LifecycleOwner?) {
        // The view is looked up on every emission rather than cached. A missing view fails with
        // its resource name in the message.
        val recyclerView = ViewBindings.findChildViewById<AutoScrollRecyclerView>(this, R.id.medium_banner_section)
            ?: throw NullPointerException(
                "Missing required view with ID: ${resources.getResourceName(
                    R.id.medium_banner_section)}"
                    )

        val autoScroller = ByteReader(0.toByte(), 4)
        setupRecyclerView(
            recyclerView,
            MediumBannerAdapter(bannerList, lifecycleOwner),
            autoScroller
        )
    }
}
