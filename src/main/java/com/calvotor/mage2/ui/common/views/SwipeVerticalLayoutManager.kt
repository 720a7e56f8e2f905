/*
 * Vertical layout manager that adds rubber-band overscroll. Scrolls go to LinearLayoutManager
 * until the list cannot consume them; while the user drags, the remainder moves all children by a
 * damped offset. The offset is kept in currentOffset and the accumulated drag in totalScroll.
 * onScrollStateChanged must report dragging for the offset path to run.
 */
package com.calvotor.mage2.ui.common.views

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sign

class SwipeVerticalLayoutManager(val context: Context) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    var totalScroll = 0f
    private var scrollState: Int = 0
    var animator: ValueAnimator? = null
    var currentOffset = 0f
    var topEdgeEffect: (() -> Unit)? = null
    var bottomEdgeEffect: (() -> Unit)? = null

    var settled = true
    private val dampingFactor = 1f
    val maxOffset = 12

    var allowPositiveOffset: Boolean = true // When false, a positive offset is reset to zero.
    var allowNegativeOffset: Boolean = true // When false, a negative offset is reset to zero.


    override fun onScrollStateChanged(state: Int) {
        scrollState = state
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        var delta = dy

        // The list scrolls normally only when no offset is showing. While an offset is showing,
        // drags change only the offset.
        if (abs(currentOffset) < 0.01f) { //1. offset 0
            settled = true
            val consumed = super.scrollVerticallyBy(delta, recycler, state)
            if (consumed == delta) {
                return consumed
            }
            delta -= consumed
        }

        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING && delta != 0) {
             //2. offset dragging
            totalScroll += delta

            val oldOffset = currentOffset
            val bounceLimit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                context.resources.configuration.screenHeightDp.toFloat(), Resources.getSystem().displayMetrics).toInt() / dampingFactor

            // The rubber band is sqrt(L) * sqrt(L/4 + |T|) - L/2, which is 0 at T = 0 and grows
            // more slowly as T rises. With L = 800 and T = 200 it gives 28.28 * 20 - 400 ≈ 166 px,
            // opposite in sign to totalScroll.
            val sqrtLimit = bounceLimit.pow(0.5f) *
                    (bounceLimit / 4 + abs(totalScroll)).pow(0.5f)
            val rubberBand = sqrtLimit - bounceLimit / 2

            currentOffset = -sign(totalScroll) * rubberBand

            if(!allowPositiveOffset && currentOffset > 0){
                currentOffset = 0F
            }else if(!allowNegativeOffset && currentOffset < 0){
                currentOffset = 0F
            }else if (sign(currentOffset) != sign(oldOffset) && sign(oldOffset).roundToInt() != 0) {
                currentOffset = 0f
            }
            val dOffset = currentOffset - oldOffset

            // Children are moved by the change in offset only, so their shift follows
            // currentOffset.
            for (i in 0 until childCount) {
                getChildAt(i)?.apply { y += dOffset }
            }

        }
        return 0
    }
}
