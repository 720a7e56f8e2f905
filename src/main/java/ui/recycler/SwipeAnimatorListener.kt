/*
 * Animation update listener picked by action code: 0 moves every child of a
 * SwipeVerticalLayoutManager by the change in animated offset since the previous frame, and any
 * other code forwards the update to the given object. previousOffset is a FloatRef that persists
 * between frames.
 */
package ui.recycler

import android.animation.ValueAnimator
import com.calvotor.mage2.ui.common.views.SwipeVerticalLayoutManager
import kotlin.jvm.internal.Ref

class SwipeAnimatorListener(
    val action: Int,
    val swipeLayoutManager: Any?,
    val previousOffset: Any?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (action) {
            0 -> {
                (swipeLayoutManager as SwipeVerticalLayoutManager).run {
                    val previous = previousOffset as Ref.FloatRef
                    currentOffset = animation.animatedValue as Float
                    // Children are moved by the difference, not to an absolute position. For
                    // example, previous 40 and new 30 move each child up by 10 px.
                    val delta = currentOffset - previous.element
                    for (i in 0 until childCount) {
                        getChildAt(i)?.let { child ->
                            child.y += delta
                        }
                    }
                    // Storing the current value makes the next frame's delta start from here.
                    previous.element = currentOffset
                }
            }

            else -> {
                (swipeLayoutManager as ValueAnimator.AnimatorUpdateListener).onAnimationUpdate(animation)
            }
        }

    }


}
