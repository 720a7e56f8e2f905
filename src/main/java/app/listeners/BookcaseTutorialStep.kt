package app.listeners

import android.view.View
import app.ui.compose2.FooterSpotlightLayout
import com.calvotor.mage2.ui.common.activities.MainActivity

/**
 * MainActivityAction's action 13, the bookcase tutorial step of the home screen's start queue
 * (DialogQueue type 6): shows the footer spotlight over the whole screen.
 */
class BookcaseTutorialStep(val activity: MainActivity) : () -> Any {
    override fun invoke(): Any {
        // Closing the overlay runs BookcaseTutorialClose (action 7), which hides the compose view
        // and proceeds step 6.
        val onClose = BookcaseTutorialClose(activity)
        activity.binding.composeView.visibility = View.VISIBLE
        activity.binding.composeView.setContent {
            FooterSpotlightLayout.FooterSpotlight(onClose)
        }
        return Unit
    }
}
