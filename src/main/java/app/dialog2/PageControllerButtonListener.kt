/*
 * Sends one viewer menu action per button click. kind is fixed at construction and picks the
 * ViewerMenuType passed to pageController.onButtonClicked. That callback is read at click time, so
 * one set after the listener is attached still receives clicks. While the callback is null, the
 * click is dropped.
 */
package app.dialog2

import android.view.View
import com.calvotor.mage2.ui.viewer.common.views.PageController

class PageControllerButtonListener(
    val pageController: PageController,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // kind 0 sends MODE, 1 CLOSE, 2 NEXT, 3 PREV, 4 EPISODE_COMMENT and 5 TABLE_OF_CONTENTS.
        when (kind) {
            0 -> {
                val onButtonClicked = pageController.onButtonClicked
                if (onButtonClicked == null) return
                onButtonClicked.invoke(ViewerMenuType.MODE)
            }

            1 -> {
                val onButtonClicked = pageController.onButtonClicked
                if (onButtonClicked == null) return
                onButtonClicked.invoke(ViewerMenuType.CLOSE)
            }

            2 -> {
                val onButtonClicked = pageController.onButtonClicked
                if (onButtonClicked == null) return
                onButtonClicked.invoke(ViewerMenuType.NEXT)
            }

            3 -> {
                val onButtonClicked = pageController.onButtonClicked
                if (onButtonClicked == null) return
                onButtonClicked.invoke(ViewerMenuType.PREV)
            }

            4 -> {
                val onButtonClicked = pageController.onButtonClicked
                if (onButtonClicked == null) return
                onButtonClicked.invoke(ViewerMenuType.EPISODE_COMMENT)
            }

            5 -> {
                val onButtonClicked = pageController.onButtonClicked
                if (onButtonClicked == null) return
                onButtonClicked.invoke(ViewerMenuType.TABLE_OF_CONTENTS)
            }

            else -> {
                val onButtonClicked = pageController.onButtonClicked
                if (onButtonClicked == null) return
                onButtonClicked.invoke(ViewerMenuType.AUTO_POINT)
            }
        }
    }
}
