/*
 * Packs several ComicDetailFragment actions into one Function0 whose index picks the work: 0
 * tracks a badge-dependent event and sends a volume reservation, 1 stores the opened comic id,
 * tracks an event and opens the viewer on the trial tier, 2 returns the open_comic_volume argument
 * and other indexes the title_id argument.
 */
package app.titledetail2

import comic.reservation.dialog.ComicReservationCallerScreen
import comic.reservation.dialog.sendVolume
import analytics.AnalyticsEvent
import app.data.history.PlanTier
import app.viewer.ViewerLauncher

class TitleDetailActionLambda(
    private val fragment: ComicDetailFragment,
    private val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when(index) {
        0 -> {
            val fragment = fragment
            // If the comic detail has not loaded, nothing runs; badges other than 4 and 5 skip
            // tracking but still reach the reservation step.
            fragment.viewModel.comicDetail.value?.let { detail ->
                val event = when (detail.badge) {
                    4 -> AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_CLICK_RES
                    5 -> AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG_CLICK_CANCEL
                    else -> null
                }
                event?.let {
                    fragment.trackEvent(it,
                        mapOf(
                            "title" to fragment.getTitleId(),
                            "volume" to fragment.volumeLazy.value
                        ))
                }
                // sendVolume is called only when reservationPoint is present, after conversion
                // with toInt.
                detail.reservationPoint?.toInt()?.let {
                    sendVolume(fragment.interaction, detail.comicId, it, detail.volume, ComicReservationCallerScreen.VOLUME_DETAIL)
                }
            }
            Unit
        }

        1 -> {
            fragment.viewModel.comicDetail.value?.let {
                // コミックを開いたときのコミックIDをセット
                fragment.arguments?.putInt("open_comic_id", it.comicId)

                // リクエストパラメータ ( title,volume )
                fragment.trackEvent(
                    AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_TR,
                    mapOf(
                        "title" to fragment.getTitleId(),
                        "volume" to it.volume
                    )
                )

                // コミックを開く(トライアル開始)
                ViewerLauncher.openComicById(comicId = it.comicId, planTier = PlanTier.TRIAL)
            }
            Unit
        }

        // A null arguments gives "" here and -1 in the else branch, which handles every index
        // other than 0, 1 and 2.
        2 -> fragment.arguments?.getString("open_comic_volume") ?: ""

        else -> fragment.arguments?.getInt("title_id") ?: -1
    }
}
