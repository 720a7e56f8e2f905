package app.torvenor

import android.view.View
import com.calvotor.mage2.generated.model.Banner
import com.calvotor.mage2.ui.top.views.TopMagazineBannerLayout

/**
 * The magazine banner's click (kind 5 of TorveNorClickListener, moved here so the top screen does
 * not pull in the screens of the other kinds).
 */
class ClickListener(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
                val layout = first as TopMagazineBannerLayout
                val banner = second as Banner
                layout.setOnBannerClicked?.invoke(banner)
    }
}
