/*
 * Handles the outcome of app start requests as a one-argument function, and kind picks the branch:
 * 0 takes a version check response, 1 an app boot response, and any other kind an exception. The
 * success branches copy response fields into preferences, repositories and EventDispatcher, and
 * start background coroutines on the application scope. The error branch posts FAILURE to the
 * shared ViewerState and then runs a stored action, or sets a flag when no action is stored. A
 * completed call returns Unit. The one exception is kind 0 given a non-CheckVersionResponse
 * argument, which returns null.
 */
package app.viewer

import androidx.core.app.NotificationManagerCompat
import app.auth.UserAuthLoader
import app.listeners.comicReservationSync
import app.util5.HierarchicalState
import app.util5.parseDate
import app.comic.AccountPaidTitleIdRow
import kotlinx.coroutines.flow.update
import app.network.NetworkManager
import app.network.ResultStatus
import app.prefs.AppPreferences
import ui.extensions.AppUtils
import app.tracking.EventDispatcher
import com.calvotor.mage2.generated.model.AppBootResponse
import com.calvotor.mage2.generated.model.CheckVersionResponse
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// kind 0: バージョンチェック結果、1: アプリ起動レスポンス、それ以外: アプリ起動時の例外
class AppStartCallback(private val viewerState: ViewerState,
                       val kind: Int) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? {
        viewerState.let { cachedState ->
            when (kind) {
                0 -> {
                    // A wrong argument type returns null instead of Unit and skips both the button
                    // dispatch and the notice update.
                    val checkVersionResponse = data as? CheckVersionResponse ?: return null
                    val queue = cachedState.buttonUpdater
                    // Event 10 goes to the button updater's HierarchicalState only while the
                    // updater is not disposed; a disposed updater is left untouched.
                    if (!queue.isDisposed) {
                        (queue.state as HierarchicalState).dispatch(queue, 10, null)
                    }

                    // A missing notice text stores an empty string, so a notice saved from an
                    // earlier response is cleared rather than kept.
                    if (checkVersionResponse.advanceNoticeText != null) {
                        AppPreferences.incompatibleOsNoticeText = checkVersionResponse.advanceNoticeText
                    } else {
                        AppPreferences.incompatibleOsNoticeText = ""
                    }
                }
                1 -> {
                    // Unlike kind 0, this is a hard cast, so any other argument type throws
                    // ClassCastException.
                    val appBootResponse = data as AppBootResponse
                    appBootResponse.accountPaidTitleIdList?.let { titleIds ->
                        val tracker = AppUtils.getMageApplication().analyticsTracker.paidTitleRepository
                        val context = AppUtils.getMageApplication().applicationContext
                        // Each paid title id becomes one row, in list order, and the list is sized
                        // up front to the id count.
                        val rows = ArrayList<AccountPaidTitleIdRow>(titleIds.size)
                        for (titleId in titleIds) {
                            rows.add(AccountPaidTitleIdRow(titleId))
                        }
                        // replaceAllEntries runs on the IO dispatcher. A null id list skips it
                        // entirely and leaves stored entries as they were, while an empty list
                        // passes an empty row list.
                        AppUtils.getMageApplication().appScope.launch(Dispatchers.IO) {
                            tracker.replaceAllEntries(context, rows)
                        }
                    }
                    appBootResponse.latestReleaseComicList?.let {
                        AppUtils.getMageApplication().analyticsTracker.comicReservationRepository.latestReleaseComics = it.toList()
                    }

                    // Each list is copied with toList before the IO coroutine gets it, so the sync
                    // works on snapshots; a missing list is passed as null.
                    val onCreate = appBootResponse.latestReleaseComicList?.toList()
                    val onResume = appBootResponse.latestReservationComicList?.toList()
                    val onRestart = appBootResponse.accountPaidTitleIdList?.toList()

                    AppUtils.getMageApplication().appScope.launch(Dispatchers.IO) {
                        comicReservationSync(onCreate, onResume, onRestart)
                    }

                    val minigameCountLimit = appBootResponse.minigameCountLimit
                    val todayMinigameCount = appBootResponse.todayMinigameCount
                    // Both the limit and today's count must be present. If either is null, no
                    // updater is scheduled.
                    if (minigameCountLimit != null && todayMinigameCount != null) {
                        val latestPlayVideo = todayMinigameCount.toInt()
                        val videoCountLimit = minigameCountLimit.toInt()
                        // Only kind 0 of MinigameCacheUpdater does work, and the limit is passed
                        // before the count.
                        val updater = MinigameCacheUpdater(cachedState, videoCountLimit, latestPlayVideo, 0)
                        val scope = AppUtils.getMageApplication().appScope
                        // Waits 700 ms on Default and then launches the updater on Main; the
                        // Default coroutine only provides the delay.
                        scope.launch(Dispatchers.Default) {
                            delay(700L)
                            scope.launch(Dispatchers.Main) { updater() }
                        }
                    }

                    val videoCountLimit = appBootResponse.videoCountLimit
                    val get = appBootResponse.todayVideoCount
                    if (videoCountLimit != null && get != null) {
                        val todayVideoCount = get.toInt()
                        val numCoins = videoCountLimit.toInt()
                        // PlayCountCheck takes the limit first and today's count second, with the
                        // same 700 ms delay and hop to Main as above.
                        val updater = PlayCountCheck(numCoins, todayVideoCount)
                        val scope = AppUtils.getMageApplication().appScope
                        scope.launch(Dispatchers.Default) {
                            delay(700L)
                            scope.launch(Dispatchers.Main) { updater() }
                        }
                    }

                    appBootResponse.isPurchased?.let {
                        // A purchase flag of 1 is stored as 1 and any other value, such as 0, as
                        // 2; a null isPurchased stores nothing.
                        var isPaid = 2

                        if (it.toInt() == 1) {
                            isPaid = 1
                        }

                        EventDispatcher.store(type = 1, name = 17, value = isPaid)
                    }
                    appBootResponse.unpurchasedPointDays?.let { EventDispatcher.store(type = 1, name = 18, value = it.toInt()) }
                    appBootResponse.accountPoint?.let { EventDispatcher.store(type = 1, name = 19, value = it.toInt()) }
                    appBootResponse.weeklyViewTitleCount?.let { EventDispatcher.store(type = 1, name = 20, value = it.toInt()) }
                    // Notification state is stored as the text "1" when enabled and "2" otherwise,
                    // the same 1/2 scheme as the purchase flag but as a string.
                    val notificationFlag = if (NotificationManagerCompat.from(AppUtils.getMageApplication().applicationContext).areNotificationsEnabled()) "1" else "2"
                    EventDispatcher.store(type = 1, name = 12, value = notificationFlag)

                    appBootResponse.karteData?.let { e ->
                        e.birthyear?.let { EventDispatcher.store(type = 3, name = 7, value = it.toInt()) }
                        // createdDate is parsed in a fixed GMT+09:00 zone regardless of the device
                        // zone, and a null parse result stores nothing.
                        parseDate(e.createdDate, timeZone = TimeZone.getTimeZone("GMT+0900"))?.let { EventDispatcher.store(type = 3, name = 11, value = it) }
                        // Unlike birthyear and createdDate, these three values are stored as they
                        // come, with no null check.
                        EventDispatcher.store(type = 3, name = 8, value = e.daysInARow)
                        EventDispatcher.store(type = 1, name = 9, value = e.favoriteCount)
                        EventDispatcher.store(type = 3, name = 15, value = e.loginTerminal)
                    }

                    // The whole response becomes the new appBootState, replacing the previous
                    // value.
                    AppUtils.getMageApplication().analyticsTracker.accountRepository.appBootState.update { appBootResponse }
                    // reflect runs on Main in a new standalone scope, not on the application scope
                    // used above.
                    CoroutineScope(Dispatchers.Main).launch {
                        UserAuthLoader.reflect()
                    }
                }
                else -> {
                    // Hard cast: an argument that is not an Exception throws here.
                    val exception = data as Exception
                    // The response code is parsed from the exception message. A null message gives
                    // a null code, which takes the else branch.
                    val code = exception.message?.let { NetworkManager.parseResponseCode(it) }
                    if (code != null && code == 1096) {
                        // Code 1096 stores the parsed error message in pendingMessage, posts
                        // FAILURE, then calls pendingAction or, with none set, sets
                        // hasPendingAction.
                        cachedState.pendingMessage = exception.message?.let { NetworkManager.parseErrorMessage(it) }
                        cachedState.statusLive.postValue(ResultStatus.FAILURE)
                        val onCancel = cachedState.pendingAction
                        if (onCancel == null) {
                            cachedState.hasPendingAction = true
                        } else {
                            onCancel()
                        }
                    } else {
                        // Rethrown when boot errors are not recoverable or the code is 1097 or
                        // 1098; otherwise FAILURE is posted and deferredAction runs, or
                        // hasDeferredAction is set when it is null.
                        if (!AppPreferences.isBootErrorRecoverable || code == 1098 || code == 1097) {
                            // Rethrowing skips the FAILURE post and deferredAction, so the error
                            // propagates out of this callback.
                            throw exception
                        }
                        cachedState.statusLive.postValue(ResultStatus.FAILURE)
                        val onRetry = cachedState.deferredAction
                        if (onRetry == null) {
                            // With no deferredAction set, only the flag records the retry request.
                            cachedState.hasDeferredAction = true
                        } else {
                            onRetry()
                        }
                    }
                }
            }
        }
        // The kind-1 path and the handled error paths return Unit; kind 0 does too once its cast
        // succeeds.
        return Unit
    }
}
