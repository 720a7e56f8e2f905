/*
 * Runs the rewarded video behind a mini-game. attach() registers a listener on the ad manager,
 * then shows a ready ad or starts a load flagged to play on completion. Ad events come back
 * through onMovieStateChanged: a reward event arms a flag that the next hide consumes to report
 * the finished game, read from preferences by parseGameData, to the server. Methods that set value
 * must run on the main thread, while showErrorDialog posts its result.
 */
package app.minigame

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.db.persistent.toMediatorLiveData
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.network.NetworkManager
import app.network.ResultStatus
import app.prefs.AppPreferences
import app.repository.StatusObserverRegistry
import app.rewardedad.WrapperMaxRewardedAd
import app.viewer.DialogMessages
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.api.MinigameApi
import com.calvotor.mage2.generated.model.MinigameFinishResponse
import com.calvotor.mage2.generated.model.MinigameStartResponse
import com.calvotor.mage2.ui.common.activities.MainActivity
import mapping.MovieStateMapper
import org.json.JSONException
import org.json.JSONObject
import ui.extensions.AppUtils
import java.lang.ref.WeakReference

/**
 * ミニゲームに関するコントローラー
 * ミニゲームの読み込みと広告の読込・表示管理を行う
 */
class MiniGameController(val adManager: WrapperMaxRewardedAd) {
    /**
     * Captured once at construction; each request LiveData built here is handed to it to be
     * observed.
     */
    private val repository: StatusObserverRegistry = AppUtils.getMageApplication().analyticsTracker.statusRegistry

    // MainActivity 弱参照。attach() が呼ばれる度に入れ替わる
    var activityRef: WeakReference<MainActivity>? = null

    val loadingState = MutableLiveData<ResultStatus>()

    private val statusData = MutableLiveData<ResultStatus>()
    /**
     * These public vals are the same MutableLiveData objects, so outside code can write to them
     * too.
     */
    val status = statusData
    private val errorData = MutableLiveData<Int?>()
    val error = errorData
    private val messageData = MutableLiveData<Pair<String, String>>()
    val message = messageData
    private val dialogData = MutableLiveData<Any?>()
    val dialog = dialogData

    // 広告読み込み完了時に広告を表示するためのフラグ
    var isAdPending = false

    var retryCount = 0
    var errorCount = 0
    private var isRetryNeeded = false  // 報酬通知を受け取ったかどうか

    companion object {
        private const val REQUEST_KEY_CHECK_MINI_GAME_CONTINUE = "request_key_check_mini_game_continue_dialog"

        @JvmStatic
        fun showContinueDialog() {
            // Static, so the finish request's response block can call it without a controller; the
            // dialog is only posted, and the answer arrives under the key above.
            val resources = AppUtils.getMageApplication().resources
            val title = resources.getString(R.string.dialog_title_notice)
            val message = resources.getString(R.string.mini_game_continue_message)
            DialogMessages.postDialog(
                DialogFactory.createDialogByText(
                    title, message, true, DialogType.DIALOG_YES_NO,
                    resultListenerKey = REQUEST_KEY_CHECK_MINI_GAME_CONTINUE
                )
            )
        }

        /**
         * Preferences に保持したミニゲームデータを解析して MiniGameData を生成して返す
         * 保持したデータが空の場合は null が返される
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseGameData(): MiniGameData? {
            // An empty string yields null. miniGameId and miniGameUrl are required and throw
            // JSONException when absent, rewardType defaults to 1, and rewardValue falls back to
            // point when missing or JSON null. For example
            // {"miniGameId":3,"miniGameUrl":"u","point":50} gives MiniGameData(3, "u", 1, 50).
            val gameParam = AppPreferences.miniGameTransitionParams
            return if (gameParam.isEmpty()) {
                null
            } else {
                val jo = JSONObject(gameParam)
                val gameId = jo.getInt("miniGameId")
                val url = jo.getString("miniGameUrl")
                val rewardId = jo.optInt("rewardType", 1)
                val rewardValue =
                    if (!jo.isNull("rewardValue")) {
                        jo.getInt("rewardValue")
                    } else {
                        jo.getInt("point")
                    }
                MiniGameData(gameId, url, rewardId, rewardValue)
            }
        }

    }

    /**
     * MainActivity と紐づける
     */
    @Synchronized
    fun attach(mainActivity: MainActivity) {
        activityRef = WeakReference(mainActivity)
        // 広告インスタンスのイベントリスナーを登録する
        val listener = MiniGameAdListener(mainActivity.miniGameController(), this)
        // Locks on adManager because MovieStateHandler clears the same listener field under that
        // lock on load failure.
        synchronized(adManager) {
            adManager.listener = listener
        }

        // A ready ad is shown at once without setting isAdPending; otherwise the flag makes the
        // next load-complete event show the ad. The setValue below requires the main thread.
        if (adManager.rewardedAd.isReady) {
            adManager.rewardedAd.showAd()
        } else {
            isAdPending = true
            adManager.loadAd()
            loadingState.value = ResultStatus.LOADING

            AppUtils.getMageApplication().analyticsTracker.statusRegistry.observe(loadingState)
        }
    }

    /**
     * The mini-game dialog's OK: the game waits on its rewarded video, which this activity shows.
     */
    fun executeMiniGame(mainActivity: MainActivity) = attach(mainActivity)

    /**
     * 広告のイベントを受けて広告表示とエラー通知を行う
     */
    fun onMovieStateChanged(movieState: Int, errorCode: Int?) {
        when (MovieStateMapper.ordinal(movieState)) {
            // 広告読み込み完了
            1 -> {
                loadingState.value = ResultStatus.SUCCESS
                if (isAdPending) {
                    adManager.rewardedAd.showAd()
                    isAdPending = false
                }
            }

            // 広告非表示 ... 報酬通知を受け取っていればリクエストを送信する
            3 -> {
                // A hide without a prior reward event shows the closed-before-reward error with
                // code -13001 and sends nothing.
                if (!isRetryNeeded) {
                    showErrorDialog(R.string.video_closed_before_reward, -13001)
                } else {
                    // Cleared before sending, so a later hide without a new reward cannot report
                    // the same game twice.
                    isRetryNeeded = false
                    val request = NetworkManager.request({
                        // The game that was played: its id and reward go back to the server.
                        val game = parseGameData()!!
                        // The !! throws NullPointerException inside the request block when no game
                        // params are stored.
                        MinigameApi().minigameFinish(AppUtils.getMageApplication().analyticsTracker.userRepository.userId, game.miniGameId, game.rewardType, game.rewardValue)
                    }, { response ->
                        // The server may offer another round.
                        if ((response as MinigameFinishResponse).isContinue == 1) showContinueDialog()
                        response
                    }).toMediatorLiveData()
                    repository.observe(request)
                }
            }

            // 報酬通知
            7 -> isRetryNeeded = true

            // ミニゲームエラー / 広告読み込み失敗
            0, 5 -> {
                // Both failure kinds end the loading state and show the load error formatted with
                // errorCode, which may be null.
                loadingState.value = ResultStatus.FAILURE
                showErrorDialog(R.string.video_load_error_format, errorCode)
            }
        }
    }

    /**
     * ミニゲームの情報を読み込むリクエストを送信する
     */
    fun loadMiniGame(
        onLoaded: (Any) -> Any?,
        onError: (String, Int?, String?) -> Any?
    ) {
        // The response block routes the result to a callback and also returns it unchanged as the
        // request result, and the request is then handed to repository to observe.
        val request = NetworkManager.request({
            MinigameApi().minigameStart(AppUtils.getMageApplication().analyticsTracker.userRepository.userId)
        }, { response ->
            // A response with an error message goes to onError, any other to onLoaded.
            val start = response as MinigameStartResponse
            if (start.errorMessage.isEmpty()) onLoaded(start) else onError(start.errorMessage, start.responseCode, start.status)
            start
        }).toMediatorLiveData()
        repository.observe(request)
    }

    /**
     * 動画広告バナーのタップ: 確認ダイアログに出す画像の URL を dialog に流す
     */
    fun setStatus(dialogImageUrl: String) {
        // Uses setValue, so it must run on the main thread; observers of dialog receive the URL
        // string.
        dialogData.value = dialogImageUrl
    }

    fun showErrorDialog(
        @StringRes messageId: Int,
        errorCode: Int?
    ) {
        val resources = AppUtils.getMageApplication().resources
        val title = resources.getString(R.string.mini_game_error_title)
        val message = resources.getString(messageId, errorCode)
        // postValue lets this run off the main thread; if two errors are posted before the main
        // thread runs, observers get only the later one.
        messageData.postValue(Pair(title, message))
    }

}
