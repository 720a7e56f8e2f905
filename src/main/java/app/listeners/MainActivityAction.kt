/*
 * Runs one MainActivity action chosen by an integer id. Each branch either builds and returns an
 * object, launches a coroutine block, switches the loading UI, or hands off to a step class and
 * returns that class's result. The activity and the id are fixed at construction, so every call to
 * invoke repeats the same branch. Branches that yield nothing of their own return Unit at the end.
 */
package app.listeners

import app.rewardedad.WrapperMaxRewardedAd
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import callbacks.TaskCompleteListener
import analytics.getStringSetting
import app.db.persistent.observeOnce
import main.MainViewModelStartBlock
import app.minigame.MiniGameController
import app.permission.NotificationPermission
import app.prefs.AppPreferences
import startup.LoadingCompleteObserver
import startup.LoadingEvents
import startup.LoadingObserver
import app.viewer.DialogQueue
import app.viewer.TapjoyConnectListener
import app.ui.compose2.FooterSpotlightLayout
import app.network.ResultStatus
import app.util5.daysBetween
import app.util5.getCurrentDateTimeJst
import app.util5.getStartOfDayJst
import app.util5.parseDate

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
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class MainActivityAction(
    val activity: MainActivity,
    val actionId: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Ids 6 to 15 map to named step classes. Any other id not matched above, including a
        // negative one, runs MiniGameRewardStep.
        when (actionId) {
            0 -> {
                val adUnitId = activity.resources.getString(R.string.max_ad_unit_id_mini_game)
                val rewardedAd = WrapperMaxRewardedAd(activity, adUnitId)
                // The controller is returned to the caller. Its rewarded ad uses the mini-game ad
                // unit id from resources.
                return MiniGameController(rewardedAd)
            }
            1 -> {
                val viewModel = activity.mainViewModel
                viewModel.viewModelScope.launch(block = MainViewModelStartBlock(viewModel))
                // Refresh is called as soon as launch returns, without waiting for the start block
                // to finish.
                viewModel.refresh()
            }
            2 -> {
                // The block runs on the main dispatcher inside the activity's lifecycle scope.
                activity.lifecycleScope.launch(Dispatchers.Main, block = MainActivityStartBlock(activity))
            }
            3 -> {
                MainActivity.updateScreenFlags(activity, 52)
                val launchParameter = MageApplication.instance.launchState.launchParameter
                // The launch-parameter block starts only when a parameter is set. It is launched
                // in the application scope, not the activity's.
                if (launchParameter != null) {
                    MageApplication.instance.applicationScope.launch(
                        Dispatchers.Main,
                        block = LaunchParameterBlock(launchParameter, activity)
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
                // A new empty ObjectRef goes to LoadingObserver on each call. Both observers use
                // the activity as their lifecycle owner.
                val ref = Ref.ObjectRef<Any?>()
                LoadingEvents.started.observe(activity, LoadingObserver(1, activity, ref))
                LoadingEvents.finished.observe(activity, LoadingCompleteObserver())
            }
            6 -> return AdNetworkStart(activity).invoke()
            7 -> return BookcaseTutorialClose(activity).invoke()
            8 -> return IncompatibleOsNotice(activity).invoke()
            9 -> return InAppReviewPrompt(activity).invoke()
            10 -> return UpdateNoticeStep(activity).invoke()
            11 -> return PremiumTicketStep(activity).invoke()
            12 -> return LoginBonusStep(activity).invoke()
            13 -> return BookcaseTutorialStep(activity).invoke()
            14 -> return NotificationPermissionPrompt(activity).invoke()
            15 -> return BookmarkStep(activity).invoke()
            else -> return MiniGameRewardStep(activity).invoke()
        }
        // Reached only by ids 1 to 5.
        return Unit
    }
}
