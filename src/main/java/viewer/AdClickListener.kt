/*
 * Routes an ad click to the holder's source callbacks. linkIndex 0 calls onAdButtonClick with the
 * ad id; any other index calls onAdLinkClick with the id and linkParam, and the index itself is
 * not passed on.
 */
package viewer

import android.view.View
import app.viewer.item.AdItem

class AdClickListener(private val holder: AdViewHolder, private val adPage: AdItem, private val linkIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (linkIndex) {
            0 -> {
                val adapter = holder.source
                adapter.onAdButtonClick?.invoke(adPage.id)
            }
            else -> {
                val adapter = holder.source
                adapter.onAdLinkClick?.invoke(adPage.id, adPage.linkParam)
            }
        }
    }
}
