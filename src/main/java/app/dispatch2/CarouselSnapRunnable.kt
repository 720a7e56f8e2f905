package app.dispatch2

import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.ui.magazine.fragments.MagazineFragment

/**
 * The magazine carousel's first snap (MixedCallbackRunnable's case 17, moved out of that
 * grab-bag): once laid out, the current item is scrolled onto the snap position and the items are
 * scaled.
 */
class CarouselSnapRunnable(val type: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        val recycler = first as RecyclerView
        val fragment = second as MagazineFragment
        val lm = recycler.getLayoutManager() as MagazineFragment.CarouselLayoutManager
        val snapView = lm.findViewByPosition(fragment.currentPosition)
        if (snapView != null) {
            val helper = fragment.snapHelper
            if (helper != null) {
                val distances = helper.calculateDistanceToFinalSnap(lm, snapView)!!
                // Scrolls only by a nonzero remaining snap distance; the items are still scaled
                // when the view is already aligned.
                if (distances[0] != 0 || distances[1] != 0) {
                    val holder = fragment.binding!!
                    holder.items.recyclerView.scrollBy(distances[0], distances[1])
                }
                lm.scaleChildrenAndNotify()
            }
        }
    }
}
