package viewer

import android.view.View

class AdClickListener(private val holder: AdViewHolder, private val adPage: AdPage, private val linkIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only zero versus non-zero matters here. The index value is never passed to either
        // callback.
        when (linkIndex) {
            0 -> {
                val adapter = holder.source as ViewerAdapter
                adapter.onAdButtonClick?.invoke(adPage.id)
            }
            else -> {
                val adapter = holder.source as ViewerAdapter
                // Every non-zero index takes this path, so all link areas share the same callback.
                adapter.onAdLinkClick?.invoke(adPage.id, adPage.linkParam)
            }
        }
    }
}
