/*
 * Turns each answer from the episode purchase dialog into the next step of a pending viewer
 * launch. The confirm_id in each answer finds the launch that ViewerLauncher keeps. Every path
 * ends in ViewerLauncher.finishConfirm with a completion type, except one: when a points
 * confirmation is posted, its answer comes back into this same listener under its own request key.
 * Buying with points first checks the balance, then opens the shop or shortage screen, asks for
 * confirmation, or buys at once. The two constructor callbacks let the host change its transition
 * and loading animation before a video is watched.
 */
package app.viewer

import analytics.AnalyticsEvent
import analytics.PointSaleType
import analytics.getStringSetting
import app.comment.EpisodeCommentFragment
import app.data.history.CouponStatus
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.shop.point.PurchaseShortageFragment
import app.tracking.EventDispatcher
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import profile.PointShopFragment
import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.moloco.sdk.internal.publisher.EpisodeChecks
import com.moloco.sdk.internal.publisher.Navigation
import loading.LoadingAnimationType

/**
 * The episode purchase dialog's result (TaggedCallback's last case, moved out): 1 buys with
 * points, or on too few points opens the shop or the charge-and-buy screen; 2 keeps the launch for
 * a ticket; 6 opens the comments; 7 watches a video; anything else (a cancel) ends the launch.
 */
class EpisodePurchaseResultListener(
    private val mainActivity: MainActivity,
    private val onUpdateDisableTransition: (Boolean) -> Unit,
    private val onUpdateLoadingAnimation: (LoadingAnimationType) -> Unit,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // The confirmation posted further down returns here under this key. Activity.RESULT_OK
        // maps to type 2, the type the direct purchase below uses, and any other code maps to 1.
        if (requestKey == "request_key_buy_episode_confirm_dialog") {
            // The points confirmation: OK buys with points, anything else ends the launch.
            val userData = bundle.getBundle("userData")
            // A missing userData bundle gives auto point mode false and a confirm id of 0.
            val apMode = userData?.getBoolean("key_auto_point_mode") ?: false
            ViewerLauncher.finishConfirm(if (bundle.getInt("fragment_result_code") == Activity.RESULT_OK) 2 else 1, apMode, apMode, userData?.getLong("confirm_id") ?: 0L)
            return
        }
        // The defaults of 0 and false keep a bundle without these keys on the same paths as any
        // other.
        val resultCode = bundle.getInt("fragment_result_code")
        val confirmId = bundle.getLong("confirm_id", 0L)
        val autoPointMode = bundle.getBoolean("key_auto_point_mode", false)
        val completionType: Int
        if (resultCode == 1) {
            // A launch that is no longer pending gives type 0, which becomes 1 at the end.
            val confirmation = ViewerLauncher.findPendingLaunch(confirmId)
            if (confirmation == null) {
                completionType = 0
            } else {
                val statusResponse = confirmation.status
                // With an empty payment list every check is skipped and the launch finishes with
                // type 1.
                if (statusResponse.paymentList.isNotEmpty()) {
                    // Only the first payment's price is compared. For example, 30 points against a
                    // price of 50 takes the shortage path, while 60 goes on to the purchase.
                    if (statusResponse.accountPoint < statusResponse.paymentList[0].point) {
                        // The sale type setting chooses which screen the shortage shows. An
                        // ordinal other than 0 or 1 shows nothing, yet the launch still finishes
                        // with type 1 below.
                        when (PointSaleType.fromCode(getStringSetting(7)).ordinal) {
                            0 -> {
                                MageApplication.mageApplication.analyticsTracker.legalDocumentRepository.loadUnreadNotices(false)
                                val args = Bundle()
                                args.putInt("asset_type", 0)
                                args.putBoolean("is_show_error_dialog", false)
                                args.putBoolean("mini_game_open", false)
                                val shopFragment = PointShopFragment()
                                shopFragment.arguments = args
                                Navigation.showFragment(mainActivity, shopFragment, false, 6)
                            }
                            1 -> {
                                val point = statusResponse.paymentList[0].point
                                val accountPoint = statusResponse.accountPoint
                                val episode = confirmation.episode
                                val episodeId = episode.episodeId
                                val episodeName = episode.episodeName
                                val titleId = episode.titleId
                                val transitionSource = confirmation.transitionSource
                                val args = Bundle()
                                args.putInt("key_episode_point", point)
                                args.putInt("key_own_point", accountPoint)
                                args.putInt("key_episode_id", episodeId)
                                args.putString("key_episode_title", episodeName)
                                args.putInt("key_title_id", titleId)
                                args.putBoolean("key_show_episode_comment", confirmation.showEpisodeComment)
                                args.putInt("key_transition_source", transitionSource.code)
                                val shortageDialog = PurchaseShortageFragment()
                                shortageDialog.arguments = args
                                Navigation.showFragment(mainActivity, shortageDialog, false, 6)
                            }
                        }
                        // The shop or shortage screen is only shown here. The pending launch is
                        // finished with type 1 either way, not kept for that screen's outcome.
                        ViewerLauncher.finishConfirm(1, false, false, confirmId)
                        return
                    }
                    // Both events are sent before the ticket check, so they also count a points
                    // choice whose confirmation is later cancelled.
                    EventDispatcher.dispatch(
                        AnalyticsEvent.PURCHASE_DIALOG_USE_POINT,
                        mapOf(
                            "title" to statusResponse.episodeStatusInfo.titleId,
                            "episode" to statusResponse.episodeStatusInfo.episodeId,
                            "point" to statusResponse.episodeStatusInfo.point
                        )
                    )
                    EventDispatcher.dispatch(
                        AnalyticsEvent.PURCHASE_DIALOG_USE,
                        mapOf(
                            "title" to statusResponse.episodeStatusInfo.titleId,
                            "episode" to statusResponse.episodeStatusInfo.episodeId
                        )
                    )
                    val titleTicketInfo = statusResponse.ticketInfo.titleTicketInfo
                    // The direct purchase happens when the user has no title and no premium
                    // tickets, or ticket rental is off, and the episode has no video option. For
                    // example, a null ownTicketNum counts as 0, so with no premium tickets and
                    // enableVideoEpisode 0 the code buys at once with type 2.
                    if (if ((titleTicketInfo?.ownTicketNum ?: 0) <= 0 && EpisodeChecks.premiumTicketCount(statusResponse) <= 0) true else !EpisodeChecks.isTicketRentalEnabled(statusResponse)) {
                        if (statusResponse.episodeStatusInfo.enableVideoEpisode == 0) {
                            ViewerLauncher.finishConfirm(2, autoPointMode, autoPointMode, confirmId)
                            return
                        }
                    }
                    // Otherwise a points confirmation is posted. The confirm id and auto point
                    // mode travel in args, under the same keys the first branch reads from
                    // userData, and the launch stays pending until that answer arrives.
                    val args = Bundle()
                    args.putLong("confirm_id", confirmId)
                    args.putBoolean("key_auto_point_mode", autoPointMode)
                    val title = mainActivity.resources.getString(R.string.dialog_title_notice)
                    val priceFormat = mainActivity.resources.getString(R.string.buy_episode_confirm_format)
                    DialogMessages.postDialog(
                        DialogFactory.createDialogByText(
                            title,
                            String.format(priceFormat, statusResponse.paymentList[0].point),
                            false,
                            DialogType.DIALOG_OK_CANCEL,
                            args,
                            "request_key_buy_episode_confirm_dialog"
                        )
                    )
                    return
                }
                completionType = 1
            }
        } else if (resultCode == 2) {
            val confirmation = ViewerLauncher.findPendingLaunch(confirmId)
            // The found launch, which may be null, is kept as pendingAction and finished with type
            // 3.
            ViewerLauncher.pendingAction = confirmation
            completionType = 3
        } else if (resultCode == 6) {
            val confirmation = ViewerLauncher.findPendingLaunch(confirmId)
            if (confirmation != null) {
                val statusInfo = confirmation.statusInfo
                EventDispatcher.dispatch(
                    AnalyticsEvent.PURCHASE_DIALOG_CLICK_COMMENT,
                    mapOf("title" to statusInfo.titleId, "episode" to statusInfo.episodeId)
                )
                // A missing magazine category is sent as 0.
                val magazineCategory = confirmation.magazineCategoryId ?: 0
                val episodeId = statusInfo.episodeId
                val titleId = statusInfo.titleId
                val statusResponse = confirmation.status
                val episodeName = statusResponse.episodeStatusInfo.episodeName
                // supportStatus is used as an index into CouponStatus. Null becomes -1, and that
                // or any other out-of-range index falls back to NOT_APPLICABLE.
                val supportStatus = CouponStatus.values().getOrNull(statusResponse.episodeStatusInfo.supportStatus ?: -1)
                    ?: CouponStatus.NOT_APPLICABLE
                val singleSaleEnabled = confirmation.episode.singleSaleEnabled
                val args = Bundle()
                args.putInt("episode_id", episodeId)
                args.putInt("title_id", titleId)
                args.putInt("magazine_category", magazineCategory)
                args.putString("episode_title", episodeName)
                args.putInt("support_status", supportStatus.ordinal)
                args.putInt("single_sale_enabled", singleSaleEnabled)
                val commentFragment = EpisodeCommentFragment()
                commentFragment.arguments = args
                Navigation.showFragment(mainActivity, commentFragment, false, 6)
            }
            // The comment screen opens only for a found launch, but type 1 is used either way.
            completionType = 1
        } else if (resultCode == 7) {
            // Both host callbacks run before the lookup, so the video loading state is set even
            // when no pending launch is found.
            onUpdateDisableTransition(true)
            onUpdateLoadingAnimation(LoadingAnimationType.WATCH_VIDEO)
            val confirmation = ViewerLauncher.findPendingLaunch(confirmId)
            if (confirmation != null) {
                val statusResponse = confirmation.status
                EventDispatcher.dispatch(
                    AnalyticsEvent.PURCHASE_DIALOG_USE,
                    mapOf(
                        "title" to statusResponse.episodeStatusInfo.titleId,
                        "episode" to statusResponse.episodeStatusInfo.episodeId
                    )
                )
            }
            // Type 4 is used whether or not the launch was found; only the analytics event depends
            // on it.
            completionType = 4
        } else {
            completionType = 1
        }
        // Type 0 arises only from a missing launch on the points path, and it is sent as 1.
        val finalType = if (completionType == 0) 1 else completionType
        ViewerLauncher.finishConfirm(finalType, autoPointMode, autoPointMode, confirmId)
    }
}
