package com.calvotor.mage2.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.calvotor.mage2.ui.viewer.common.views.PageController
import com.calvotor.mage2.ui.viewer.common.views.TutorialView
import com.calvotor.mage2.ui.viewer.common.views.ViewerDirectionIndicatorView
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerMultiFingerDetectLayout
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerView

/**
 * The vertical viewer's view binding (fragment_viewer_vertical): the multi-finger layout at its root
 * and the views it holds; kind tells which layout filled it (the app's shared ViewHolderBinding shape, typed).
 */
class FragmentViewerVerticalBinding(
    private val rootView: VerticalViewerMultiFingerDetectLayout,
    @JvmField val directionIndicator: ViewerDirectionIndicatorView,
    @JvmField val pageController: PageController,
    @JvmField val recycler: VerticalViewerRecyclerView,
    @JvmField val tutorialView: TutorialView,
    @JvmField val multiFingerLayout: VerticalViewerMultiFingerDetectLayout,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
