/*
 * Measures the default display through the window service at construction, then stores the pixel
 * width, height and density in a Display.
 */
package jp.obvanex.sdk.android.v2.device

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import jp.obvanex.sdk.android.v2.ContextWrapper

class DisplayProvider(ctx: ContextWrapper) {

    val displayWidth: Int
    val displayHeight: Int
    val display: Display

    init {
        val displayMetrics = DisplayMetrics()
        val context = ctx.baseContext

        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)

        // The value 2 is Configuration.ORIENTATION_LANDSCAPE, and both branches store width and
        // height as the metrics report them for the current rotation.
        if (context.resources.configuration.orientation == 2) {
            displayHeight = displayMetrics.heightPixels
            displayWidth = displayMetrics.widthPixels
        } else {
            displayWidth = displayMetrics.widthPixels
            displayHeight = displayMetrics.heightPixels
        }

        // Density is a scale factor relative to 160 dpi, so a 480 dpi screen gives 3.0.
        val displayResolution = displayMetrics.density

        this.display = Display(displayWidth, displayHeight, displayResolution)
    }
}
