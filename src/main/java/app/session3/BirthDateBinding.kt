package app.session3

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.calvotor.mage2.R

/**
 * Binding shared by the layouts that have a ConstraintLayout root and six child views; [kind]
 * tells which layout filled it. The fields are named after the web page's views (kind 3).
 */
class BirthDateBinding(
    private val rootView: ConstraintLayout,
    @JvmField val webView: View,
    @JvmField val backButton: View,
    @JvmField val backLayout: View,
    @JvmField val forwardButton: View,
    @JvmField val forwardLayout: View,
    @JvmField val bannerLayout: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    /** The birth-month confirmation (kind 1): the birth month, the limit list, the adult text and the minors' group. */
    val birthDateText: View get() = webView
    val limitList: View get() = backButton
    val adultText: View get() = backLayout
    val minorGroup: View get() = bannerLayout

    /** An event list row (kind 2): its description and name texts, the row itself and its thumbnail. */
    val descriptionText: View get() = backButton
    val itemLayout: View get() = forwardButton
    val nameText: View get() = forwardLayout
    val thumbnailImage: View get() = bannerLayout

    /** The web page's error overlay (kind 3), which WebErrorFragment shows over a page that failed. */
    val errorOverlay: View? get() = rootView.findViewById<View>(R.id.error_overlay)
    val errorLayout: View? get() = rootView.findViewById<View>(R.id.error_layout)
    val iconView: View? get() = rootView.findViewById<View>(R.id.icon_view)
    val iconBackground: View? get() = rootView.findViewById<View>(R.id.icon_background)
}
