package com.calvotor.mage2.ui.viewer.common.views

/** TutorialView.displayMode: shown until its automatic hide, or hidden for good. */
object TutorialMode {
    const val SHOWN = 1
    const val HIDDEN = 2
}
