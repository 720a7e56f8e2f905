package com.calvotor.mage2.ui.viewer.common.views

import android.view.View

/**
 * A tap on the shown tutorial hides it at once through the hide task that dismiss stored (moved
 * out of the ClickDispatcher grab-bag, whose TutorialView case hands over to it).
 */
class TutorialTapListener(val tutorialView: TutorialView) : View.OnClickListener {
    override fun onClick(view: View?) {
        tutorialView.autoHideTask?.invoke()
    }
}
