/*
 * Handles the mini-game dialog's fragment result in one of two modes, and both act only when
 * fragment_result_code equals Activity.RESULT_OK. Mode 0 reports true to the callback, then
 * requests the mini-game status over the network. The request's LiveData is then tied both to a
 * result LiveData from MainActivity, through a forever observer, and to the analytics status
 * registry. Mode 1 passes the mini-game video deep-link type to the callback and launches the mini
 * game on the activity.
 */
package app.viewer

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LiveData
import app.db.persistent.toMediatorLiveData
import app.deeplink.DeepLinkType
import app.minigame.MiniGameController
import app.network.NetworkManager
import app.minigame.MiniGameStatusCallback
import com.calvotor.mage2.ui.common.activities.MainActivity
import ui.extensions.AppUtils

// functions: MiniGameResultListener.onFragmentResult
class MiniGameResultListener private constructor(
    private val mode: Int,
    private val callback: (Any?) -> Unit,
    private val mainActivity: MainActivity,
    private val miniGameManager: MiniGameController
) : FragmentResultListener {

    /**
     * The two public constructors differ only in parameter order, and that order alone selects
     * mode 0 or mode 1.
     */
    constructor(
        onUpdateDisableTransition: (Any?) -> Unit,
        mainActivity: MainActivity,
        miniGameManager: MiniGameController
    ) : this(0, onUpdateDisableTransition, mainActivity, miniGameManager)

    constructor(
        onUpdateLoadingAnimation: (Any?) -> Unit,
        miniGameManager: MiniGameController,
        mainActivity: MainActivity
    ) : this(1, onUpdateLoadingAnimation, mainActivity, miniGameManager)

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (mode) {
            0 -> if (result.getInt("fragment_result_code") == Activity.RESULT_OK) {
                callback(true)
                val liveData = mainActivity.createResultLiveData(DeepLinkType.MINIGAME_VIDEO, null)
                val requestLiveData = NetworkManager.request(
                    MinigameStatusJob(1, null) as suspend () -> Any?,
                    MiniGameStatusCallback(miniGameManager, mainActivity, callback)
                )
                requestLiveData.observeForever(
                    LiveDataObserver(requestLiveData as LiveData<Any?>, liveData, callback, 2)
                )
                AppUtils.getMageApplication().analyticsTracker.statusRegistry.observe(
                    requestLiveData.toMediatorLiveData()
                )
            }

            else -> if (result.getInt("fragment_result_code") == Activity.RESULT_OK) {
                callback(DeepLinkType.MINIGAME_VIDEO)
                miniGameManager.executeMiniGame(mainActivity)
            }
        }
    }
}
