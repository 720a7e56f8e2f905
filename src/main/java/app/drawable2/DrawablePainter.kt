/*
 * Wraps an Android Drawable as a Compose Painter whose setup follows the remember lifecycle.
 * Remembering attaches a DrawableCallback, makes the drawable visible and starts it if it is
 * animatable. Forgetting or abandoning undoes these steps in reverse. The callback bumps
 * invalidateCount, which onDraw reads, so a drawable invalidation redraws the composable. It also
 * refreshes intrinsicSizeState, which backs intrinsicSize.
 */
package app.drawable2

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import app.ads2.createUnsafeLazy
import kotlin.math.roundToInt

class DrawablePainter(
    internal val drawable: Drawable
) : Painter(), RememberObserver {

    internal val invalidateCount = mutableStateOf(0)

    override val intrinsicSize: Size
        get() = intrinsicSizeState.value

    override fun applyAlpha(
        alpha: Float
    ): Boolean {
        // Compose alpha runs 0..1 and drawable alpha runs 0..255; for example, 0.5 gives 127.5,
        // which rounds to 128, and coerceIn clamps values outside the range.
        drawable.alpha = (alpha * 255)
            .roundToInt()
            .coerceIn(
                0,
                255
            )

        return true
    }

    override fun applyColorFilter(
        colorFilter: ColorFilter?
    ): Boolean {
        drawable.colorFilter =
            colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(
        layoutDirection: LayoutDirection
    ): Boolean {
        drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )

        return true
    }

    override fun onRemembered() {
        // The callback is attached before start() so the first animation frames can invalidate and
        // schedule.
        drawable.callback = callbackState.value
        drawable.setVisible(true, true)

        if (drawable is Animatable) {
            drawable.start()
        }
    }

    override fun onForgotten() {
        onAbandoned()
    }

    override fun onAbandoned() {
        if (drawable is Animatable) {
            drawable.stop()
        }

        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas

        // Reading the counter makes invalidations trigger a redraw
        invalidateCount.value

        // Bounds follow the current draw size on every frame, replacing the intrinsic bounds set
        // in init.
        drawable.setBounds(
            0,
            0,
            size.width.roundToInt(),
            size.height.roundToInt()
        )

        try {
            // save and restore in try/finally keep canvas changes made by the drawable from
            // leaking, even if draw throws.
            canvas.save()
            drawable.draw(
                canvas.nativeCanvas
            )

        } finally {
            canvas.restore()
        }
    }

    /**
     * Negative intrinsic dimensions map to Size.Unspecified; DrawableCallback recomputes this
     * value on each invalidation.
     */
    internal val intrinsicSizeState = mutableStateOf(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0)
            Size(
                drawable.intrinsicWidth.toFloat(),
                drawable.intrinsicHeight.toFloat()
            )
        else Size.Unspecified
    )

    /**
     * The callback comes from createUnsafeLazy with this painter and is read through value in
     * onRemembered.
     */
    private val callbackState = createUnsafeLazy {
        DrawableCallback(this)
    }

    /**
     * Drawables with a fixed size get matching bounds up front, so they have bounds before the
     * first onDraw.
     */
    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
        }
    }
}
