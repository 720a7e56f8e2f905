/*
 * Routes one untyped callback value into a `MainActivity` action chosen by a fixed case number.
 * Each `MainActivityCallback` instance is built with one `caseId`, and every `invoke` call runs
 * that single branch. Some branches hand the value to a separate callback class. Others cast the
 * value and store it on the activity, show it as a dialog, or open a viewer. A value of the wrong
 * type for its branch fails at the cast.
 */
package app.listeners

import android.os.Bundle
import app.data.history.ChargeSettings
import app.data.history.DialogType
import app.data.history.PlanTier
import app.dialog.BaseDialogFragment
import app.dialog.ConfirmDialogFragment
import app.dialog.TwoButtonDialogFragment
import app.torvenor.TorveNorDialog
import app.network.LoadingInfo
import app.network.ResultStatus
import app.prefs.AppPreferences
import profile.MyPageFragment
import profile.ProfileEditFragment
import app.titledetail.TitleDetailEpisodeListFragment
import app.ui.viewer.ViewerLaunchParams
import app.deeplink.DeepLinkParams
import app.ads2.ComposerHelper.createBundle as createStringBundle
import app.viewer.ZenteTixLaunchArgument
import app.viewer.DialogQueue
import app.viewer.EpisodeFilter
import app.viewer.ViewerLaunchArgument
import analytics.AnalyticsEvent
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.GetUnreadNoticeResponse
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.common.dialog.torveNor.TorveNorDialogData
import kotlin.jvm.internal.Lambda

/**
 * One instance serves a single case, since `caseId` is fixed at construction. Its arity of 1
 * matches the one-argument `invoke`.
 */
class MainActivityCallback(
    @JvmField val activity: MainActivity,
    @JvmField val caseId: Int,
): Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * `p1` arrives as `Any?`, and each branch casts it to its own expected type before use, so a
     * mismatched caller throws a `ClassCastException` there.
     */
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> ChargeNoticeCallback(activity).invoke(p1)
            1 -> {
                p1 as ResultStatus
                activity.handleResultStatus(p1)
            }
            2 -> UnreadNoticeBadge(activity).invoke(p1)
            3 -> OverlayBannerTap(activity).invoke(p1)
            4 -> {
                // The nullable cast lets `null` through, so `pendingLaunch` can be cleared as well
                // as set; case 7 does the same.
                p1 as Boolean?
                activity.pendingLaunch = p1
            }
            5 -> {
                p1 as DeepLinkParams
                activity.pendingDeepLink = p1
            }
            6 -> {
                p1 as BaseDialogFragment
                activity.showDialogFragment(p1)
            }
            7 -> {
                p1 as Boolean?
                activity.pendingLaunch = p1
            }
            8 -> {
                p1 as Boolean?
                activity.pendingTutorial = p1
            }
            9 -> {
                p1 as ViewerLaunchArgument
                // The matching fragment is flagged before the viewer launch in case 9. A missing
                // fragment, or one of another type, is skipped by the safe cast.
                if (p1.updateTitleByAnotherEpisodeViewed) {
                    val titleDetailEpisodeListFragment =
                        activity.supportFragmentManager.findFragmentByTag(
                            TitleDetailEpisodeListFragment::class.qualifiedName
                        )
                    (titleDetailEpisodeListFragment as? TitleDetailEpisodeListFragment)
                    ?.let { it.isNavigationPending = true }
                }
                ViewerLaunchCallback(activity).invoke(p1)
            }
            10 -> {
                p1 as ZenteTixLaunchArgument
                activity.selectTab(BackStackNameFilterAlt)
                activity.clearBackStack()
                // Only `comicId`, `page`, `viewerDirection` and `forceMaster` come from the
                // argument. The rest are fixed: two nulls, `EpisodeFilter.ANY`, `PlanTier.BASIC`
                // and two `false` flags.
                val viewerFragment = with(p1) {
                    ViewerLaunchParams(
                        viewerDirection,
                        null,
                        null,
                        comicId,
                        page,
                        forceMaster,
                        EpisodeFilter.ANY,
                        PlanTier.BASIC,
                        false,
                        false,
                    ).createViewer()
                }
                Navigation.showFragment(
                    activity,
                    viewerFragment,
                    false,
                    6,
                )
            }
            11 -> LoginBonusDialogs(activity).invoke(p1)
            12 -> UpdateNoticeDialog(activity).invoke(p1)
            13 -> {
                p1 as Boolean?
                activity.badgeState = p1
                activity.refreshBadges()
            }
            14 -> {
                // Unlike case 13, this cast is non-nullable, so a `null` value throws instead of
                // being stored.
                p1 as Boolean
                activity.isUpdate = p1
                // `isUpdate` is assigned before `refreshBadges` runs, as `badgeState` is in case
                // 13.
                activity.refreshBadges()
            }
            else -> showOfflineModeNotice(activity, p1)
        }
    }
}
