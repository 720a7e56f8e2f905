/*
 * Jumps a banner RecyclerView to a position near the middle of the adapter's item range and starts
 * auto-scrolling with the given pattern. It does this only when the list has items beyond the last
 * fully visible one.
 */
package app.top.banner

import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView
import top.adapter.BannerPagerAdapter
import ui.autoscroll.AutoScrollPattern

class AutoScrollStarter(
    val layoutManager: LinearLayoutManager,
    val adapter: BannerPagerAdapter,
    val owner: BannerSectionView,
    val recyclerView: AutoScrollRecyclerView,
    val listener: AutoScrollPattern
) : () -> Unit {
    override fun invoke() {
        // 最後に完全に表示されているアイテムのindexを取得
        val closestIndex = layoutManager.findLastCompletelyVisibleItemPosition()

        // When no item is fully visible the position is -1, so any non-empty item list passes this
        // check.
        if (closestIndex + 1 < adapter.items.size) {
            adapter.reinit = true

            val halfCount = adapter.itemCount / 2

            // 中央付近で、先頭アイテムと同じ位置へスクロールする
            val scrollTo = if (adapter.items.isNotEmpty()) {
                // For example, itemCount 1000 with 3 items gives halfCount 500, 500 % 3 = 2, and
                // scrollTo 498.
                halfCount - (halfCount % adapter.items.size)
            } else {
                halfCount
            }

            layoutManager.scrollToPositionWithOffset(scrollTo, owner.startScrollOffsetX)

            recyclerView.setAutoScrollAndStart(listener)
        }
    }
}
