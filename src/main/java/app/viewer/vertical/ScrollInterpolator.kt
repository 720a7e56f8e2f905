package app.viewer.vertical

import android.animation.TimeInterpolator

/** Eases a fling's pan out: fast at first, slowing to a stop. */
class ScrollInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float = 1f - (1f - input) * (1f - input)
}
