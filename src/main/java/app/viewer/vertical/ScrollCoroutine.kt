/*
 * Suspends between steps so layout can settle, nudging the view toward its pending item up to four
 * times. It must run inside a coroutine and stops when that coroutine is cancelled.
 */
package app.viewer.vertical

import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerView
import kotlinx.coroutines.delay

/**
 * [VerticalViewerRecyclerView.pendingIndex] の項目へ、30ms間隔で4回に分けてスクロール位置を合わせる。
 * 項目のViewがまだ無い場合は [VerticalViewerRecyclerView.scrollToPosition] で移動する。
 */
suspend fun scrollCoroutine(view:VerticalViewerRecyclerView){
    with(view){
        val wait = 30L
        val frame = 4
        repeat(frame){
            delay(wait)
            val view = layoutManager?.findViewByPosition(pendingIndex)
            if (view == null) {
                // Jumping first brings the item into layout, so a later step can measure it;
                // return@repeat skips only this step.
                scrollToPosition(pendingIndex)
                return@repeat
            }
            val target = view
            // Distance that puts the item's top at paddingTop, moved by scrollOffset of its
            // height; e.g. top 500, padding 20, height 1000, offset 0.1 gives 380.
            val diff = target.top - paddingTop - (target.measuredHeight * scrollOffset)
            scrollBy(0, diff.toInt())
        }
    }
}
