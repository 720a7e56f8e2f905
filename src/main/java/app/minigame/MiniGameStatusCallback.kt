package app.minigame

import app.viewer.DialogMessages
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.MinigameStatusResponse
import com.calvotor.mage2.ui.common.activities.MainActivity
import ui.extensions.AppUtils

/**
 * Case 2 of ReservationLambda, moved here so the video-ad dialog's result listener does not pull
 * in the reservation screens: the /minigame/status answer decides whether today's mini game plays.
 */
class MiniGameStatusCallback(
    private val launcher: MiniGameController,
    private val activity: MainActivity,
    private val callback: (Any?) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
                val response = p1 as MinigameStatusResponse
                // Any isPlayable value other than 1 shows the alert instead of attaching.
                if (response.isPlayable == 1) {
                    launcher.attach(activity)
                } else {
                    val resources = AppUtils.getMageApplication().resources
                    val title = resources.getString(R.string.dialog_title_notice)
                    val message = resources.getString(R.string.mini_game_unavailable_message)
                    DialogMessages.postAlert(title, message)
                }
                callback.invoke(false)
                return Unit
    }
}
