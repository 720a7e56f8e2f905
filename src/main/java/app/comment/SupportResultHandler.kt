/*
 * Reacts to results for EpisodeCommentFragment through one one-argument function class whose index
 * picks the handling. Index 1 receives the viewed state from SupportFragmentSupplier and either
 * hides content or checks the coupon status. When the coupon is APPLICABLE, index 1 subscribes an
 * index-0 instance to title details. Index 0 then shows content only when the mapped status is
 * APPLIED. Any other index handles the free support response by showing content, logging the view,
 * tracking the upvote and opening a confirmation dialog.
 */
package app.comment

import app.data.history.CouponStatus
import app.dialog.ConfirmMessageDialog
import app.entity.ViewLogEntity
import app.mapper.LiveDataMapper
import app.ui.support.observeLiveData
import app.util2.CommonUtils
import analytics.AnalyticsEvent
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ExecFreeSupportResponse
import kotlin.jvm.internal.Lambda

class SupportResultHandler(val fragment: EpisodeCommentFragment, val index: Int) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (index) {
            0 -> {
                fragment.updateContentVisibility((p1 as CouponStatus) == CouponStatus.APPLIED)
            }
            1 -> {
                // A value of 1 counts as viewed; null or any other number hides the content views.
                if (p1 != null && (p1 as Int) == 1) {
                    // An APPLICABLE coupon is re-checked on every title detail emission through
                    // index 0, while any other status decides visibility at once.
                    if (fragment.couponStatus.value == CouponStatus.APPLICABLE) {
                        val mergeLiveData = CommonUtils.mapLiveData(
                            fragment.viewModel.commentSource.observeTitleDetailEntity(
                                fragment.getEpisodeId(), fragment.requireContext()),
                            LiveDataMapper(24))
                        mergeLiveData.observeLiveData(fragment.viewLifecycleOwner,
                            SupportResultHandler(fragment, 0))
                    } else {
                        fragment.updateContentVisibility(fragment.couponStatus.value == CouponStatus.APPLIED)
                    }
                } else {
                    EpisodeCommentFragment.hideContentViews(fragment)
                }
            }
            else -> {
                val response = p1 as ExecFreeSupportResponse
                // Only the exact status "success" does anything; any other response leaves the
                // screen as it is.
                if (response.status == "success") {
                    fragment.updateContentVisibility(true)
                    val viewModel = fragment.viewModel
                    val episodeId = fragment.getEpisodeId()
                    val titleId = fragment.getTitleId()
                    val requireContext = fragment.requireContext()
                    val entity = ViewLogEntity()
                    entity.episodeId = episodeId
                    entity.titleId = titleId
                    entity.logType = 2

                    // The view log records this episode and title with log type 2 through the view
                    // model's comment source.
                    viewModel.commentSource.storeViewLog(entity, requireContext)
                    fragment.trackEvent(AnalyticsEvent.COMMENT_TOP_CLICK_UPVOTE,
                        mapOf("title" to fragment.getTitleId()))

                    val string = fragment.getString(R.string.support_dialog_title)
                    // An episode type of 1 selects the episode-specific message, and every other
                    // value selects the general one.
                    val string2 = if ((fragment.episodeType.value as Number).toInt() == 1)
                        fragment.getString(R.string.support_message_episode)
                    else
                        fragment.getString(R.string.support_message)

                    val arguments = android.os.Bundle()
                    arguments.putString("key_mode", "okDialogexecuteSupport")
                    arguments.putString("key_title_id", string)
                    arguments.putString("key_message", string2)
                    // Back is not set to cancel this dialog, and key_mode "okDialogexecuteSupport"
                    // is passed with it.
                    arguments.putBoolean("key_use_back_cancel", false)
                    val dialog = ConfirmMessageDialog()
                    dialog.setArguments(arguments)
                    fragment.showDialog(dialog)
                }
            }
        }
        return Unit
    }
}
