package com.calvotor.mage2.ui.viewer.common.views

/**
 * The tutorial's automatic hide, posted by TutorialView.dismiss while it is shown (moved out of
 * the RunnableDispatcher grab-bag, whose TutorialView case hands over to it).
 */
class TutorialAutoHide(val tutorialView: TutorialView, val isComicMode: Boolean) : Runnable {
    override fun run() {
        // Moving the mode from SHOWN to HIDDEN before dismissing makes a second run a no-op.
        if (tutorialView.displayMode == TutorialMode.SHOWN) {
            tutorialView.displayMode = TutorialMode.HIDDEN
            tutorialView.dismiss(isComicMode)
        }
    }
}
