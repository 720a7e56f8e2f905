/*
 * Binds one ad page in the viewer. The constructor picks a layout from pageType: types 8 and 9 get
 * item_button with one button and image, and every other type gets item_ad with an image and ten
 * tappable areas, text0 to text9. It then resolves the required child views once into a binding.
 * bindAdPage maps the ad's linkType code to a LinkType ordinal. It loads the image through
 * lifecycleOwner and attaches AdClickListener instances, which report clicks back through the
 * holder's source.
 */
package viewer

import com.calvotor.mage2.R
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.data.history.LinkType
import app.session.ItemViewHolder
import app.util.EnumUtils
import app.util5.ViewUtil
import app.viewer.callbacks.ViewerCallbacks
import app.viewer.item.AdItem
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout

class AdViewHolder(adapter: ViewerCallbacks, private val parent: ViewGroup, pageType: Int, private val lifecycleOwner: LifecycleOwner) : ItemViewHolder(adapter) {

    /**
     * layoutId reads this field, so init sets it before inflateView runs; item_ad is the default.
     */
    private var layoutResId: Int = R.layout.item_ad
    private val binding: ViewBinding
    /**
     * This is true for the item_ad layout and false for item_button, and it decides which binding
     * init builds.
     */
    private var twoLinks: Boolean = true

    override val layoutId: Int
        get() = layoutResId

    init {
        // Types 8 and 9 get the single-button layout; every other type keeps item_ad.
        if (pageType == 8 || pageType == 9) {
            layoutResId = R.layout.item_button
            twoLinks = false
        }
        inflateView(parent)
        val rootView: View = itemView
        binding = if (!twoLinks) {
            val text = ViewBindings.findChildViewById<View>(rootView, R.id.text)
                ?: throw missingView(rootView, R.id.text)
            // The separator is optional: it is looked up but neither required nor kept in the
            // binding.
            val space = ViewBindings.findChildViewById<Space>(rootView, R.id.separator)
            val button = ViewBindings.findChildViewById<Button>(rootView, R.id.button0)
                ?: throw missingView(rootView, R.id.button0)
            val iv = ViewBindings.findChildViewById<ImageView>(rootView, R.id.image0)
                ?: throw missingView(rootView, R.id.image0)
            ItemButtonBinding(rootView as CommonViewerItemLayout, text, button, iv)
        } else {
            val text = ViewBindings.findChildViewById<View>(rootView, R.id.text)
                ?: throw missingView(rootView, R.id.text)
            val text0 = ViewBindings.findChildViewById<View>(rootView, R.id.text0)
                ?: throw missingView(rootView, R.id.text0)
            val text1 = ViewBindings.findChildViewById<View>(rootView, R.id.text1)
                ?: throw missingView(rootView, R.id.text1)
            val text2 = ViewBindings.findChildViewById<View>(rootView, R.id.text2)
                ?: throw missingView(rootView, R.id.text2)
            val text3 = ViewBindings.findChildViewById<View>(rootView, R.id.text3)
                ?: throw missingView(rootView, R.id.text3)
            val text4 = ViewBindings.findChildViewById<View>(rootView, R.id.text4)
                ?: throw missingView(rootView, R.id.text4)
            val text5 = ViewBindings.findChildViewById<View>(rootView, R.id.text5)
                ?: throw missingView(rootView, R.id.text5)
            val text6 = ViewBindings.findChildViewById<View>(rootView, R.id.text6)
                ?: throw missingView(rootView, R.id.text6)
            val text7 = ViewBindings.findChildViewById<View>(rootView, R.id.text7)
                ?: throw missingView(rootView, R.id.text7)
            val text8 = ViewBindings.findChildViewById<View>(rootView, R.id.text8)
                ?: throw missingView(rootView, R.id.text8)
            val text9 = ViewBindings.findChildViewById<View>(rootView, R.id.text9)
                ?: throw missingView(rootView, R.id.text9)
            val iv = ViewBindings.findChildViewById<ImageView>(rootView, R.id.image)
                ?: throw missingView(rootView, R.id.image)
            val root = rootView as CommonViewerItemLayout
            ItemAdBinding(root, text, text0, text1, text2, text3, text4, text5, text6, text7, text8, text9, iv)
        }
    }

    /**
     * The message carries the resource name, so a layout without, for example, button0 fails while
     * the holder is built, naming that view.
     */
    private fun missingView(rootView: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    fun bindAdPage(adPage: AdItem) {
        // An unknown linkType code falls back to NO_LINK, and the enum ordinal then selects the
        // branch below.
        val ordinal = (EnumUtils.findByCode(adPage.linkType, LinkType.values()) ?: LinkType.NO_LINK).ordinal
        val binding = this.binding
        val lifecycleOwner = this.lifecycleOwner
        val imageUrl = adPage.imageUrl
        // A recycled link-area layout drops the earlier ad's listeners, whichever branch binds.
        if (binding is ItemAdBinding) {
            listOf(binding.text0, binding.text1, binding.text2, binding.text3, binding.text4,
                binding.text5, binding.text6, binding.text7, binding.text8, binding.text9)
                .forEach { area -> area.setOnClickListener(null) }
        }
        when (ordinal) {
            // single button below the image
            0 -> {
                // Each branch binds only when the layout matches. A button link on an item_ad
                // holder, for instance, loads no image and sets no listener.
                if (binding is ItemButtonBinding) {
                    ViewUtil.loadImageWithLifecycle(lifecycleOwner, binding.image0, imageUrl)
                    binding.button0.text = adPage.buttonText
                    binding.button0.setOnClickListener(AdClickListener(this, adPage, 0))
                }
            }
            // image with clickable link areas
            1 -> {
                if (binding is ItemAdBinding) {
                    ViewUtil.loadImageWithLifecycle(lifecycleOwner, binding.image, imageUrl)
                    // Positions outside 1 to 10 are skipped, and a repeated position just replaces
                    // that area's listener. For example, positions [1, 4] wire text0 with index 2
                    // and text4 with index 9. Both indices are nonzero, so both areas call
                    // onAdLinkClick.
                    adPage.linkPositions.indices.forEach {
                        when (adPage.linkPositions[it]) {
                            1 -> binding.text0.setOnClickListener(AdClickListener(this, adPage, 2))
                            2 -> binding.text2.setOnClickListener(AdClickListener(this, adPage, 1))
                            3 -> binding.text3.setOnClickListener(AdClickListener(this, adPage, 10))
                            4 -> binding.text4.setOnClickListener(AdClickListener(this, adPage, 9))
                            5 -> binding.text5.setOnClickListener(AdClickListener(this, adPage, 8))
                            6 -> binding.text6.setOnClickListener(AdClickListener(this, adPage, 7))
                            7 -> binding.text7.setOnClickListener(AdClickListener(this, adPage, 6))
                            8 -> binding.text8.setOnClickListener(AdClickListener(this, adPage, 5))
                            9 -> binding.text9.setOnClickListener(AdClickListener(this, adPage, 4))
                            10 -> binding.text1.setOnClickListener(AdClickListener(this, adPage, 3))
                            else -> {
                            }
                        }
                    }
                }
            }
            // image only
            2 -> {
                if (binding is ItemAdBinding) {
                    // No listeners are set here, so this page does not respond to taps.
                    ViewUtil.loadImageWithLifecycle(lifecycleOwner, binding.image, imageUrl)
                }
            }
        }
    }
}
