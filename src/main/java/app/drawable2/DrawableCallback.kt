/*
 * Forwards a drawable's callbacks to its DrawablePainter and a Handler. Each invalidation bumps
 * the painter's redraw counter and recomputes its intrinsic size state. Schedule and unschedule
 * requests go to the Handler held in ButtonClickListener.mainHandler.
 */
package app.drawable2

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size

class DrawableCallback(
    private val painter: DrawablePainter
) : Drawable.Callback {

    override fun invalidateDrawable(
        d: Drawable
    ) {
        painter.invalidateCount.value++

        // The size is taken from the painter's own drawable
        val drawable = painter.drawable
        // A negative intrinsic width or height means the drawable has no fixed size, so
        // Size.Unspecified is stored instead.
        painter.intrinsicSizeState.value =
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0)
                Size(
                    drawable.intrinsicWidth.toFloat(),
                    drawable.intrinsicHeight.toFloat()
                )
            else Size.Unspecified
    }

    override fun scheduleDrawable(
        d: Drawable,
        what: Runnable,
        `when`: Long
    ) {
        // Drawables supply `when` on the uptime clock, which postAtTime expects.
        ButtonClickListener.mainHandler
            .value
            .postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(
        d: Drawable,
        what: Runnable
    ) {
        ButtonClickListener.mainHandler
            .value
            .removeCallbacks(what)
    }
}
