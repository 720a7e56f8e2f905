/*
 * Keeps the view's current item in step by calling updateCurrentItem on every scroll; scroll state
 * changes are ignored.
 */
package app.viewer.vertical

import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerView

class ViewerScrollListener(private val view: VerticalViewerRecyclerView) : RecyclerView.OnScrollListener() {

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        view.updateCurrentItem()
    }

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {}
}
