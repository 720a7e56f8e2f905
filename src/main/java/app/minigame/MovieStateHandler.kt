/*
 * Tracks one rewarded video play and reports its completion. A load-complete event shows the ad if
 * a show is pending, and a reward event arms isFinishPending. The next hide then either sends
 * videoEpisodeFinish for episodeId or passes a closed-before-reward message to errorCallback. A
 * load or mini-game failure sends the formatted error, detaches the ad listener and resets the
 * play fields, while playedCount is kept. MiniGameAdGuard forwards its events to the companion
 * instance.
 */
package app.minigame

import androidx.lifecycle.MutableLiveData
import app.db.persistent.toMediatorLiveData
import app.network.NetworkManager
import app.network.ResultStatus
import app.repository.StatusObserverRegistry
import app.rewardedad.WrapperMaxRewardedAd
import checks.PointSaleChecker
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.api.VideoEpisodeApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import mapping.MovieStateMapper
import ui.extensions.AppUtils

/**
 * 動画広告の読込・表示状態を管理し、報酬通知を受けた後に広告が閉じられたら視聴完了をサーバーに通知する
 */
class MovieStateHandler(val adManager: WrapperMaxRewardedAd) {
    private val stateLiveData = MutableLiveData<ResultStatus>()
    private val repository: StatusObserverRegistry = AppUtils.getMageApplication().analyticsTracker.statusRegistry

    /**
     * 動画広告再生の情報
     * 各メンバの値は広告の読み込みに失敗したときに初期化する
     */
    private var episodeId = 0               // 動画エピソードID
    private var isShowAdPending = false     // 広告読み込み完了時に再生するときに trueにする
    private var isFinishPending = false     // 報酬通知を受け取ったときに trueにする
    var playedCount = 0
    private var pendingAction: (() -> Unit)? = null

    // エラーメッセージの通知先
    private var errorCallback: ((String) -> Unit)? = null

    companion object {
        val defaultSpec = PointSaleChecker(29)

        @Volatile
        var instance: MovieStateHandler? = null
    }

    /**
     * 広告のイベントを受けて広告表示・視聴完了の通知・エラー通知を行う
     */
    fun onMovieStateChanged(movieState: Int, errorCode: Int?) {
        when (MovieStateMapper.ordinal(movieState)) {
            // 広告読み込み完了
            1 -> {
                stateLiveData.value = ResultStatus.SUCCESS
                // 広告表示待ち状態の場合は広告を表示する
                if (isShowAdPending) {
                    adManager.rewardedAd.showAd()
                    isShowAdPending = false
                }
            }
            // 広告非表示
            3 -> {
                if (!isFinishPending) {
                    // 報酬通知を受け取る前に閉じられた
                    errorCallback?.invoke(AppUtils.getMageApplication().resources.getString(R.string.video_closed_before_reward))
                } else {
                    isFinishPending = false

                    // A zero episodeId is recorded to Crashlytics as a non-fatal exception, and
                    // the finish request below is still sent with it.
                    if (0 == episodeId) {
                        val error = Exception("videoEpisodeFinish: episodeId is 0")
                        FirebaseCrashlytics.getInstance().recordException(error)
                    }

                    // 広告再生終了の通知
                    val request = NetworkManager.request({ VideoEpisodeApi().videoEpisodeFinish(episodeId) }, { it })
                    // The identity response block returns the API result unchanged, and the
                    // observed LiveData carries it.
                    repository.observe(request.toMediatorLiveData())
                }
            }
            // 報酬通知
            7 -> isFinishPending = true
            // ミニゲームエラー / 広告読み込み失敗
            0, 5 -> {
                stateLiveData.value = ResultStatus.FAILURE
                // The message is built and delivered before errorCallback is cleared below, so the
                // current callback receives it once.
                errorCallback?.invoke(
                    String.format(
                        AppUtils.getMageApplication().resources.getString(R.string.video_load_error_format),
                        errorCode
                    )
                )
                // フィールドの状態を初期化する
                synchronized(adManager) {
                    // Uses the same lock that MiniGameController.attach holds when it sets the
                    // listener.
                    adManager.listener = null
                }
                episodeId = 0
                pendingAction = null
                errorCallback = null
                isFinishPending = false
                isShowAdPending = false
            }
        }
    }
}
