/*
 * On each scroll, selects the tab that matches the item nearest the list's horizontal center. The
 * position is mapped onto tabNum tabs by modulo.
 */
package app.top.banner

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.ui.top.views.TopLargeBannerLayout

class TopBannerScrollListener(val layout: TopLargeBannerLayout) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Returning here also avoids a modulo by zero below.
        if (layout.tabNum == 0) return

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val first = layoutManager.findFirstVisibleItemPosition()
        val middle = (layoutManager.findLastVisibleItemPosition() - first) / 2 + first
        val view: View = layoutManager.findViewByPosition(middle) ?: return
        // For example, with first 10 and last 12, middle is 11. If its right edge is at 300 in a
        // 720-wide list, index 12 % 5 gives tab 2.
        val newIndex = (if (view.right < recyclerView.measuredWidth / 2) middle + 1 else middle) % layout.tabNum
        if (newIndex != layout.binding.bannerTabLayout.selectedTabPosition) layout.binding.bannerTabLayout.getTabAt(newIndex)?.select()
    }
}
