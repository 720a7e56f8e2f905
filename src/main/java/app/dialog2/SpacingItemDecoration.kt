/*
 * Gives every item spacing pixels on its left and right and none above or below, so neighbouring
 * items sit two spacings apart.
 */
package app.dialog2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = 0
        outRect.bottom = 0
        outRect.left = spacing
        outRect.right = spacing
    }
}
