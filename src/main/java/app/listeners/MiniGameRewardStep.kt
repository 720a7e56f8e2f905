/*
 * Stores the pending mini-game reward as a JSON string in AppPreferences and flags success on the
 * activity's mini-game manager, then ends step 9.
 */
package app.listeners

import app.minigame.MiniGameController
import app.network.ResultStatus
import app.prefs.AppPreferences
import app.viewer.DialogQueue
import com.calvotor.mage2.ui.common.activities.MainActivity
import org.json.JSONObject

/**
 * MainActivityAction's else branch, the mini-game reward step of the home screen's start queue
 * (DialogQueue type 9).
 */
class MiniGameRewardStep(val activity: MainActivity) : () -> Any {
    override fun invoke(): Any {
        val viewModel = activity.miniGameManager
        // When parseGameData gives null, nothing is stored or flagged, but the step still leaves
        // the queue.
        MiniGameController.parseGameData()?.let {
            val json = JSONObject()
            json.put("miniGameId", it.miniGameId)
            json.put("miniGameUrl", it.miniGameUrl)
            json.put("rewardType", it.rewardType)
            json.put("rewardValue", it.rewardValue)
            AppPreferences.miniGameTransitionData = json.toString()
            viewModel.status.value = ResultStatus.SUCCESS
        }
        DialogQueue.removeByType(9)
        return Unit
    }
}
