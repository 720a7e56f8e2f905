/*
 * Passes each frame of a ValueAnimator to the recycler view: the gesture listener uses mode 1 for
 * fling pans and mode 0 for double-tap zoom.
 */
package app.viewer.vertical

import android.animation.ValueAnimator
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerView

/**
 * アニメーションの値を [view] に反映するリスナー。
 * [mode] が 0 のときはズーム、それ以外のときは横方向のパンとして扱う。
 */
class AnimationUpdateListener(
    private val view: VerticalViewerRecyclerView,
    private val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // The cast needs a Float animator, such as one from ofFloat; any other value type
            // throws ClassCastException.
            0 -> view.setZoom(animation.animatedValue as Float)
            else -> view.panBy(animation.animatedValue as Float)
        }
    }
}
