/*
 * Adds extra space before the first carousel item and after the last one. The space is half of the
 * width the item leaves free in the parent, minus a fixed margin: 149 dp in the large layout,
 * otherwise 100 dp.
 */
package app.titledetail2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.extensions.AppUtils

public class CarouselItemDecoration(
    public final val recyclerView: RecyclerView,
    public final val fragment: ComicDetailFragment
) : RecyclerView.ItemDecoration() {
    public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = this.recyclerView.resources.displayMetrics.density
        val parentWidth = parent.width
        val layoutParams = view.layoutParams
        // For example, a 1080 px parent and a 600 px item give 240; at density 2 with the 100 dp
        // margin, the offset is 240 − 200 = 40 px.
        val inset = (parentWidth - layoutParams.width) / 2
        val marginDp = if (AppUtils.getMageApplication().localeSettings.isLargeLayout()) 149 else 100
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Only the first and last items get the extra side offset.
        if (childAdapterPosition == 0) {
            outRect.left = inset - (marginDp * density).toInt()
        }
        // A one-item list meets both checks and gets both offsets. If the margin is larger than
        // the inset, the offset is negative.
        if (childAdapterPosition == state.itemCount - 1) {
            outRect.right = inset - (marginDp * density).toInt()
        }
    }
}
