/*
 * Pulls a SwipeVerticalLayoutManager's displaced content back to rest when a touch ends. Every
 * event first detaches any running rebound. On ACTION_UP or ACTION_CANCEL with a nonzero offset,
 * it may fire one edge callback and then animate currentOffset to 0 through SwipeAnimatorListener.
 * The event is always passed to RecyclerView afterwards.
 */
package ui.recycler

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.ui.common.views.SwipeVerticalLayoutManager
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.pow

abstract class SwipeRecyclerView : RecyclerView {
    /**
     * This is null when a different layout manager is set, and then only the default RecyclerView
     * behaviour applies.
     */
    private val swipeLayoutManager get() = layoutManager as? SwipeVerticalLayoutManager

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Removing the listeners stops an earlier rebound from moving children again while the
        // user is touching. Clearing the field lets a new rebound be stored on release.
        swipeLayoutManager?.animator?.run {
            removeAllUpdateListeners()
            swipeLayoutManager?.animator = null
        }
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            val manager = swipeLayoutManager
            if (manager != null) {
                manager.totalScroll = 0f
                // Offsets under 0.01 in magnitude count as already at rest, so no animation is
                // started.
                if (!(abs(manager.currentOffset) < 0.01f)) {
                    // The edge callbacks only fire while settled is true, and it is reset here, so
                    // one release triggers at most one callback.
                    if (manager.settled) {
                        manager.settled = false
                        // maxOffset is a percentage of the screen height
                        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            manager.context.resources.configuration.screenHeightDp.toFloat(), Resources.getSystem().displayMetrics
                        ).toInt() * manager.maxOffset / 100
                        // For example, with screenHeightDp 800 and density 2 the height is 1600
                        // px. A maxOffset of 25 gives a threshold of 400, so an offset of 450
                        // calls topEdgeEffect, -450 calls bottomEdgeEffect, and 300 calls neither.
                        val offset = manager.currentOffset
                        when {
                            offset > height -> {
                                manager.topEdgeEffect?.invoke()
                            }

                            offset < -height -> {
                                manager.bottomEdgeEffect?.invoke()
                            }
                        }
                    }
                    // The animator is kept on the manager so the next touch can detach it.
                    manager.animator = ValueAnimator.ofFloat(
                        manager.currentOffset,
                        0f
                    ).apply {
                        // Duration grows with the square root of the distance. An offset of 400
                        // gives 200 ms and 100 gives 100 ms.
                        duration = (abs(manager.currentOffset).pow(0.5f) * 10).toLong()
                        // The ref is seeded with the start value, so the first frame's delta is
                        // measured from where the content is.
                        val previousOffset = Ref.FloatRef().apply {
                            element = manager.currentOffset
                        }
                        addUpdateListener(SwipeAnimatorListener(0, manager, previousOffset))
                        start()
                    }
                }
            }
        }
        // RecyclerView still handles every event, so normal scrolling and flinging continue.
        return super.onTouchEvent(ev)
    }
}
