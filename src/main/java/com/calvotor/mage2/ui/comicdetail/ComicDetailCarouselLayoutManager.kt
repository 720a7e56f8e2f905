/*
 * Lays items out horizontally and, after every horizontal scroll, scales each attached child down
 * by its distance from the horizontal middle. It then reports the adapter position of the nearest
 * child to onCenterChanged whenever that position changes.
 */
package com.calvotor.mage2.ui.comicdetail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.titledetail2.ComicDetailActions
import kotlin.math.abs
import kotlin.math.min

class ComicDetailCarouselLayoutManager(private val onCenterChanged: ComicDetailActions) :
    LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false) {
    private val minScale = 0.8f
    private val scaleDistance = 0.8f

    /**
     * -1 matches no adapter position, so the first scroll always reports a center.
     */
    private var centerPosition = -1

    private fun updateItemScales() {
        val half = width / 2f
        val distance = half * scaleDistance

        val distances = (0 until childCount).map {
            getChildAt(it)?.let { child ->
                val childCenter = if (orientation == HORIZONTAL && it == 0) {
                    getDecoratedRight(child) - (child.width / 2f)
                } else {
                    getDecoratedLeft(child) + (child.width / 2f)
                }
                val d = min(distance, abs(half - childCenter))
                // Scale falls linearly from 1 at the middle to minScale at distance or beyond.
                // With width 1000, half is 500 and distance is 400; a child center at 700 gives d
                // of 200 and a scale of 0.9.
                val scale = 1f - (1f - minScale) * (d / distance)
                child.scaleX = scale
                child.scaleY = scale
                return@map Pair(d, getPosition(child))
            }
        }

        distances.filterNotNull().minByOrNull { it.first }?.let {
            if (centerPosition != it.second) {
                centerPosition = it.second
                onCenterChanged.invoke(it.second)
            }
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // Scales are taken from child positions after this dx is applied.
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        updateItemScales()
        return scrolled
    }
}
