package app.listeners

import ads.RewardedAdHolder
import application.AppProvider
import callbacks.TaskCompleteListener
import config.ConfigValues
import config.NotificationPromptType
import dialog.DialogResultListener
import app.db.persistent.observeOnce
import fullscreen.FullScreenFragment
import livedata.LiveDataUtil
import main.MainViewModelObserver
import main.MainViewModelStartBlock
import minigame.MiniGameViewModel
import modal.ModalFragment
import notification.NotificationPermission
import notification.NotificationPermissionDialog
import app.prefs.AppPreferences
import requests.RepositoryRequests
import startup.BlockEventObserver
import startup.LaunchRequestBlock
import startup.LaunchRequestHandler
import startup.LaunchRequestObserver
import startup.LoadingCompleteObserver
import startup.LoadingEvents
import startup.LoadingObserver
import startup.StartupEvents
import startup.StartupSequence
import app.viewer.TapjoyConnectListener
import state.LoadState
import util.DateUtil

import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.google.android.play.core.review.ReviewManagerFactory
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.tapjoy.Tapjoy

import java.util.Calendar
import java.util.Date
import java.util.Hashtable
import java.util.TimeZone

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.N_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Each actionId selects one independent action run by invoke. Any id outside 0 to 15 falls to the
 * else branch.
 */
class MainActivityAction(
    val activity: MainActivity,
    val actionId: Int
) : Lambda<Any>(0), () -> Any {
    /**
     * Only action 0 returns a value, a new MiniGameViewModel. Every other path returns Unit.
     */
    override fun invoke(): Any {
        when (actionId) {
            0 -> {
                // R.string.max_ad_unit_id_mini_game
                val adUnitId = activity.resources.getString(2131952446)
                val rewardedAd = RewardedAdHolder.create(activity, adUnitId)
                return MiniGameViewModel(rewardedAd)
            }
            1 -> {
                val viewModel = activity.mainViewModel
                viewModel.viewModelScope.launch(block = MainViewModelStartBlock(viewModel, null))
                viewModel.refresh()
            }
            2 -> {
                activity.lifecycleScope.launch(Dispatchers.Main, block = MainActivityStartBlock(activity, null))
            }
            3 -> {
                MainActivity.updateScreenFlags(activity, 52)
                val launchParameter = AppProvider.getApp().launchState.launchParameter
                if (launchParameter != null) {
                    AppProvider.getApp().applicationScope.launch(
                        Dispatchers.Main,
                        block = LaunchParameterBlock(launchParameter, activity, null)
                    )
                }
            }
            4 -> {
                activity.binding.loadingView.visibility = View.GONE
            }
            5 -> {
                activity.binding.loadingView.visibility = View.VISIBLE
                activity.setToolbarVisible(false)
                activity.setBottomNavigationVisible(false)
                val ref = N_2()
                LoadingEvents.started.observe(activity, LoadingObserver(1, activity, ref))
                LoadingEvents.finished.observe(activity, LoadingCompleteObserver())
            }
            6 -> {
                activity.prepareAdNetworks()
                val applicationContext = activity.applicationContext
                Tapjoy.setDebugEnabled(true)
                // R.string.tapjoy_sdk_key
                val sdkKey = applicationContext.getString(2131952851)
                val hashtable = Hashtable<String, Any>()
                hashtable["TJC_OPTION_ENABLE_LOGGING"] = "false"
                hashtable["TJC_OPTION_USER_ID"] = AppPreferences.userId
                Tapjoy.connect(applicationContext, sdkKey, hashtable, TapjoyConnectListener())
            }
            7 -> {
                activity.binding.composeView.visibility = View.GONE
                StartupSequence.proceed(6)
            }
            8 -> {
                val noticeId = AppPreferences.noticeId
                val noticeShownDate = AppPreferences.noticeShownDate
                if (noticeId.isNotEmpty()) {
                    // Unlike action 11, a date that fails to parse leads to showing the notice
                    // here.
                    val lastDate = DateUtil.parse(noticeShownDate, timeZone = TimeZone.getTimeZone("GMT+0900"))
                    val nowDate = Date()

                    // 前回と比較して日付が変わっている -> 今回表示
                    if (lastDate == null ||
                        DateUtil.startOfDay(lastDate) != DateUtil.startOfDay(nowDate)) {
                        AppProvider.getApp().repositories.noticeRepository.loadNotice().observeOnce(
                            activity,
                            MainActivityObserver(activity, 0)
                        )

                        // 今回表示した日付を保存しておく
                        AppPreferences.noticeShownDate = DateUtil.currentDateString()
                    }
                }

                // Step 1 proceeds whether or not a notice is shown.
                StartupSequence.proceed(1)
            }
            9 -> {
                val lastLaunchDate = AppPreferences.lastLaunchDate
                // The previous launch date is read before being overwritten. When it was empty, as
                // on a first launch, no review is considered and step 2 still proceeds.
                AppPreferences.lastLaunchDate = DateUtil.currentDateString()
                if (lastLaunchDate.isNotEmpty()) {
                    val reviewDate = AppPreferences.lastReviewDate

                    // 30日以内にレビューしている場合はレビューしない
                    if (reviewDate.isNotEmpty()) {
                        val lastReview = DateUtil.parse(reviewDate, timeZone = TimeZone.getTimeZone("GMT+0900"))

                        // An unparseable review date counts as a recent review, so the prompt is
                        // suppressed rather than shown.
                        if (lastReview == null || DateUtil.daysBetween(Date(), lastReview) < 30) {
                            StartupSequence.proceed(2)
                            // Returning here skips the proceed(2) at the end, so step 2 advances
                            // exactly once on this path.
                            return Unit
                        }
                    }

                    // 前回利用日をパース
                    val lastDate = DateUtil.parse(lastLaunchDate, timeZone = TimeZone.getTimeZone("GMT+0900"))

                    // Leaving this block by return@checks, or by falling through after the weekly
                    // check, reaches the review request. Every other path has already called
                    // proceed(2) and returned.
                    run checks@{
                        // 3日以上連続で利用した場合はレビューする
                        if (lastDate != null) {
                            // 前回利用日と今回利用時間の差分日数をチェック
                            when (DateUtil.daysBetween(Date(), lastDate)) {
                                0 -> {
                                    // 同日の場合はそのまま
                                }
                                1 -> {
                                    // 1日違いの場合はカウントアップ
                                    val tmpVal = AppPreferences.consecutiveLaunchDays + 1
                                    AppPreferences.consecutiveLaunchDays = tmpVal
                                }
                                else -> {
                                    // 2日以上の場合は1にリセット
                                    AppPreferences.consecutiveLaunchDays = 1
                                }
                            }

                            // This daily check only runs when the last launch date parsed. A
                            // streak of 3 days goes straight to the review and skips the weekly
                            // count.
                            if (AppPreferences.consecutiveLaunchDays >= 3) {
                                // Storing the review date here makes the 30-day check above
                                // suppress the next prompts.
                                AppPreferences.lastReviewDate = DateUtil.currentDateString()
                                return@checks
                            }
                        }

                        val launchDate = DateUtil.parse(lastLaunchDate, timeZone = TimeZone.getTimeZone("GMT+0900"))
                        // Reaching this with a null date means the daily check was skipped too. No
                        // review is requested.
                        if (launchDate == null) {
                            StartupSequence.proceed(2)
                            return Unit
                        }

                        val todayCalendar = Calendar.getInstance()
                        todayCalendar.time = DateUtil.startOfDay(Date())
                        // The time zone is set after the time, so the instant stays the same.
                        todayCalendar.timeZone = TimeZone.getTimeZone("GMT+0900")
                        val lastCalendar = Calendar.getInstance()
                        lastCalendar.time = DateUtil.startOfDay(launchDate)
                        lastCalendar.timeZone = TimeZone.getTimeZone("GMT+0900")

                        // 月曜開始の計測用なので 月曜日に揃える
                        todayCalendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
                        // Both dates move to the Monday of their week, so the day difference is a
                        // multiple of 7. For example, dates one Monday apart give 7 days and weeks
                        // = 1.
                        lastCalendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY

                        // 前回利用日と今回利用日を比較する
                        val weeks: Int = ((todayCalendar.timeInMillis - lastCalendar.timeInMillis) / (24 * 60 * 60 * 1000))
                            .toInt() / 7

                        // Integer division truncates. Dates 14 days apart give weeks = 2, which
                        // resets the streak to 1.
                        when (weeks) {
                            0 -> {
                                // 同じ週の場合はそのまま
                            }
                            1 -> {
                                // 1週間違いの場合カウントアップ
                                val tmpVal = AppPreferences.consecutiveLaunchWeeks + 1
                                AppPreferences.consecutiveLaunchWeeks = tmpVal
                            }
                            else -> {
                                // それ以外はリセット
                                AppPreferences.consecutiveLaunchWeeks = 1
                            }
                        }

                        if (AppPreferences.consecutiveLaunchWeeks < 3) {
                            StartupSequence.proceed(2)
                            return Unit
                        }
                        // 3週以上連続で利用しているとき
                        AppPreferences.lastReviewDate = DateUtil.currentDateString()
                    }

                    // Falls back to the activity if no application context is returned.
                    val context = activity.applicationContext ?: activity

                    val manager = ReviewManagerFactory.create(context)
                    val task = manager.requestReviewFlow()
                    task.addOnCompleteListener(TaskCompleteListener(4, manager, activity))
                    // Startup does not wait for the review flow. The completion listener handles
                    // the result on its own.
                    StartupSequence.proceed(2)
                } else {
                    StartupSequence.proceed(2)
                }
            }
            10 -> {
                MainActivityEvents.pendingEvent.observeOnce(activity, MainActivityObserver(activity, 12))
            }
            11 -> {
                val viewModel = activity.mainViewModel
                val lastCheckDate = AppPreferences.lastDailyCheckDate
                // An empty check date, such as on a first run, falls through to the daily reset.
                if (lastCheckDate.isNotEmpty()) {
                    val lastDate = DateUtil.parse(lastCheckDate, timeZone = TimeZone.getTimeZone("GMT+0900"))
                    val nowDate = Date()

                    // 前回と比較して日付が変わっていない -> 今回は表示しない
                    if (lastDate == null || DateUtil.startOfDay(lastDate) == DateUtil.startOfDay(nowDate)) {
                        // An unparseable date also skips the daily reset, unlike action 8.
                        StartupSequence.proceed(4)
                        return Unit
                    }
                }

                // 日付が変わったとき
                val now = Date()
                // The repository is reset and marked unloaded before its result is observed once.
                // The timestamp is captured beforehand and passed to the observer.
                AppProvider.getApp().repositories.dailyRepository.reset()
                AppProvider.getApp().repositories.dailyRepository.setLoaded(false)
                LiveDataUtil.observeOnce(
                    AppProvider.getApp().repositories.dailyRepository.result,
                    MainViewModelObserver(3, now, viewModel)
                )
            }
            12 -> {
                StartupEvents.pendingEvent.observeOnce(activity, MainActivityObserver(activity, 11))
            }
            13 -> {
                // Closing the overlay runs action 7, which hides the compose view and proceeds
                // step 6.
                val onClose = MainActivityAction(activity, 7)
                activity.binding.composeView.visibility = View.VISIBLE
                activity.binding.composeView.setContent {
                    OverlayContent(onClose)
                }
            }
            14 -> {
                // 0 is PackageManager.PERMISSION_GRANTED. The prompt only appears when permission
                // is missing and no rationale is suggested.
                if (activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0
                    && !activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
                ) {
                    val configKey = ConfigValues.getString(9)
                    // An unknown or missing config key falls back to DEFAULT.
                    val promptType = NotificationPromptType.cachedValues.firstOrNull { it.key == configKey }
                        ?: NotificationPromptType.DEFAULT

                    when (promptType) {
                        NotificationPromptType.PRE_DIALOG -> {
                            activity.showDialog(NotificationPermissionDialog())
                            activity.supportFragmentManager.setFragmentResultListener(
                                "PreNotificationPermissionDialogDismiss", activity, DialogResultListener(26)
                            )
                        }
                        else -> {
                            // If no launcher is registered, no request is made.
                            NotificationPermission.launcher?.launch("android.permission.POST_NOTIFICATIONS")
                        }
                    }
                }
                // Step 7 proceeds without waiting for the user's answer.
                StartupSequence.proceed(7)
            }
            15 -> {
                var shouldReleaseBlock = false
                val fragmentList = activity.supportFragmentManager.fragments

                // An open full-screen or modal fragment causes the pending launch request to be
                // dropped instead of handled.
                for (fragment in fragmentList) {
                    if ((fragment.tag == FullScreenFragment::class.qualifiedName) ||
                        (fragment.tag == ModalFragment::class.qualifiedName)) {
                        shouldReleaseBlock = true
                        break
                    }
                }

                if (!shouldReleaseBlock) {
                    LoadingEvents.released.observeOnce(activity, BlockEventObserver.INSTANCE)
                } else {
                    LaunchRequestHandler.clear()
                    StartupSequence.proceed(8)
                    // The early return keeps step 8 from advancing twice.
                    return Unit
                }

                val request = LaunchRequestHandler.current()
                // A primary id takes precedence over a secondary id. When both are null, only
                // LaunchRequestBlock runs for the request.
                if (request != null && request.isPending) {
                    val primaryId = request.primaryId
                    if (primaryId != null) {
                        val liveData = RepositoryRequests.loadByPrimaryId(LaunchRequestHandler.repository, primaryId)
                        LaunchRequestHandler.tracker.track(LiveDataUtil.asRequest(liveData))
                        LiveDataUtil.observeOnce(liveData, LaunchRequestObserver(request, 0))
                    } else {
                        request.secondaryId?.let { secondaryId ->
                            val liveData = RepositoryRequests.loadBySecondaryId(LaunchRequestHandler.repository, secondaryId)
                            LaunchRequestHandler.tracker.track(
                                LiveDataUtil.asRequest(
                                    liveData
                                )
                            )
                            LiveDataUtil.observeOnce(liveData, LaunchRequestObserver(request, 1))
                        }
                    }

                    AppProvider.getApp().applicationScope.launch(
                        Dispatchers.Main,
                        block = LaunchRequestBlock(request, null)
                    )
                }

                StartupSequence.proceed(8)
            }
            else -> {
                val viewModel = activity.miniGameViewModel
                // A pending reward is saved to preferences as JSON, and the reward state is marked
                // successful. With no pending reward, only step 9 proceeds.
                MiniGameViewModel.pendingReward()?.let {
                    val json = JSONObject()
                    json.put("miniGameId", it.miniGameId)
                    json.put("miniGameUrl", it.miniGameUrl)
                    json.put("rewardType", it.rewardType)
                    json.put("rewardValue", it.rewardValue)
                    AppPreferences.pendingMiniGameReward = json.toString()
                    viewModel.rewardState.update(LoadState.SUCCESS)
                }
                StartupSequence.proceed(9)
            }
        }
        return Unit
    }
}
