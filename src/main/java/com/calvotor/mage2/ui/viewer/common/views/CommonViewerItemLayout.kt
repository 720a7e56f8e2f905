/*
 * On attach, gives the item image the screen's dp width-to-height ratio, so it fills a
 * screen-shaped box. If that image id is absent, nothing changes.
 */
package com.calvotor.mage2.ui.viewer.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.calvotor.mage2.R

class CommonViewerItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val targetView = findViewById<View>(R.id.common_viewer_item_image_view) ?: return

        (targetView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The "H," prefix makes height follow width; a 360x640 dp screen gives "H,360:640".
            dimensionRatio = "H," +
                    "${resources.configuration.screenWidthDp}" +
                    ":" +
                    "${resources.configuration.screenHeightDp}"
            // Reassigning the params requests a new layout, so the ratio takes effect.
            targetView.layoutParams = this
        }
    }
}
