package app.dialog2

import android.widget.SeekBar
import com.calvotor.mage2.ui.viewer.common.views.PageController

class PageSeekBarListener(val pageController: PageController) : SeekBar.OnSeekBarChangeListener {
    var pageIndex: Int = 0

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // The seek bar runs in reverse, so the page index counts down from its maximum
        this.pageIndex = seekBar.max - progress
        // With max 9 and progress 2, pageIndex becomes 7 and setInternalCurrentPage receives 8.
        pageController.internalCurrentPage = pageIndex + 1
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // If the thumb is released without moving, onStopTrackingTouch reports the current index.
        this.pageIndex = seekBar.max - seekBar.progress
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val onPageChanged = pageController.onSeekBarPageChanged
        if (onPageChanged != null) {
            onPageChanged.invoke(pageIndex)
        }
    }
}
