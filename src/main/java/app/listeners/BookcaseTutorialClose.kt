package app.listeners

import android.view.View
import app.viewer.DialogQueue
import com.calvotor.mage2.ui.common.activities.MainActivity

/**
 * MainActivityAction's action 7, the close action of the bookcase tutorial's spotlight: hides the
 * compose view and proceeds step 6 (BOOKCASE_TUTORIAL).
 */
class BookcaseTutorialClose(val activity: MainActivity) : () -> Any {
    override fun invoke(): Any {
        activity.binding.composeView.visibility = View.GONE
        DialogQueue.removeByType(6)
        return Unit
    }
}
