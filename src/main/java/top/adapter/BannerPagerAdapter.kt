/*
 * Shared base for banner pagers. Subclasses supply layoutId, createViewHolder and items.
 * onCreateViewHolder inflates layoutId and hands the view to createViewHolder. onBindViewHolder
 * loads one banner's image and wires its click to onBannerClicked.
 */
package top.adapter

import app.util5.ViewUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.calvotor.mage2.generated.model.Banner

/**
 * バナーを表示する Adapter クラス
 *
 * 継承先での共通処理はこちらにまとめる
 */
abstract class BannerPagerAdapter(
    private val dataSet: List<Banner>,
    private val lifecycleOwner: LifecycleOwner?
) : BaseRecyclerAdapter<ImageViewHolder>() {
    /**
     * Read when a click happens, not at bind time, so it can be assigned after rows are bound.
     */
    var onBannerClicked: ((Banner) -> Unit)? = null

    abstract val layoutId: Int

    abstract fun createViewHolder(view: View): ImageViewHolder

    abstract val items: List<Banner>

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // position からループ再生を計算
        val i = position % items.size
        // Wraps position around the list, so items must be non-empty. Example: with 3 banners,
        // position 7 gives 7 % 3 = 1, the second banner.
        val banner = items[i]

        ViewUtil.loadImageWithLifecycle(lifecycleOwner, holder.image, banner.imageUrl)

        if (!banner.urlScheme.isBlank()) {
            holder.image.setOnClickListener { onBannerClicked?.invoke(banner) }
        } else {
            // A blank scheme clears the listener, so a recycled holder does not keep the click of
            // the banner it showed before.
            holder.image.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return createViewHolder(view)
    }
}
