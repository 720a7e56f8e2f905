/*
 * Binds banners with the item_top_banner_b layout: the base adapter inflates layoutId, this class
 * puts the view's image into an ImageViewHolder, and items returns the constructor's list
 * unchanged.
 */
package top.adapter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Banner

/**
 * レイアウト B でバナーを表示する [BannerPagerAdapter]
 */
class BannerPageAdapterB(
    dataSet: List<Banner>,
    private val lifecycleOwner: LifecycleOwner?
) : BannerPagerAdapter(dataSet, lifecycleOwner) {
    private val items3: List<Banner> = dataSet

    override val layoutId = R.layout.item_top_banner_b

    override fun createViewHolder(view: View) = ImageViewHolder(view).apply {
        image = view.findViewById(R.id.image)
    }

    override val items: List<Banner>
        get() = items3
}
