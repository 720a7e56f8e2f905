/*
 * Opens the bulk-buy confirm dialog once point sale info arrives. It derives a bulk type string
 * from how the selection spans volumes and logs it in an analytics event. It then packs the values
 * captured at tap time, together with the current point-back value, into the dialog's arguments.
 */
package app.calnedor

import android.os.Bundle
import analytics.AnalyticsEvent
import com.calvotor.mage2.generated.model.Title
import app.data.history.ReceiveStatus
import purchase.BulkBuyConfirmDialog
import kotlin.jvm.functions.Function1

class PointDialogLauncher(
    private val fragment: BulkPurchaseFragment,
    private val title: Title,
    private val episodeCount: Int,
    private val price: Int,
    private val currentPoint: Int,
    private val pointBackText: String,
    private val evdaNorPointBackStatus: ReceiveStatus
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        // p1 must be a Pair whose two parts are Strings, or the casts here and below fail.
        val pointInfo = p1 as Pair<*, *>
        
        // Collect all selected episode types as a string (e.g. "0,1,2")
        val viewModel = fragment.viewModel
        val selectedTypes = mutableListOf<Int>()

        // Adds 0 once if any volume is only partly selected.
        for (volumeValue in viewModel.episodeMap.value?.keys ?: emptySet()) {
            if (volumeValue != null) {
                if (viewModel.hasSelectedEpisode(volumeValue) && !viewModel.isVolumeAllSelected(volumeValue)) {
                    selectedTypes.add(0)
                    break
                }
            }
        }

        // Adds 1 once if any volume is fully selected. The order 0, 1, 2 is fixed, so one partly
        // and one fully selected volume give "0,1".
        for (volumeValue in viewModel.episodeMap.value?.keys ?: emptySet()) {
            if (volumeValue != null) {
                if (viewModel.isVolumeAllSelected(volumeValue)) {
                    selectedTypes.add(1)
                    break
                }
            }
        }

        // Adds 2 when the null key has a selected episode.
        if (viewModel.hasSelectedEpisode(null)) {
            selectedTypes.add(2)
        }

        val bulkTypeString = selectedTypes.joinToString(",")
        // Read now, unlike the values captured in the constructor.
        val pointBackValue = viewModel.purchasableIds.value ?: 0

        // Log the bulk purchase analytics event
        val logParams = mapOf(
            "bulk_type" to bulkTypeString,
            "title" to fragment.getSpanCount()
        )
        // The "title" parameter carries getSpanCount(), not the title's name.
        fragment.trackEvent(AnalyticsEvent.BULKPURCHASE_TOP_PURCHASE, logParams)

        val titleName = title.titleName
        val authorText = title.authorText
        val thumbnailUrl = title.thumbnailRectImageUrl
        val pointSaleText = pointInfo.first as String
        val pointSaleFinishDate = pointInfo.second as String

        val args = Bundle()
        args.putLong("confirm_id", 1L)
        args.putString("title", titleName)
        args.putString("author", authorText)
        args.putString("thumbnail", thumbnailUrl)
        args.putInt("episode_count", episodeCount)
        args.putInt("price", price)
        args.putInt("current_point", currentPoint)
        args.putInt("point_back_value", pointBackValue)
        args.putString("point_back_text", pointBackText)
        args.putString("point_sale_text", pointSaleText)
        args.putString("point_sale_finish_date", pointSaleFinishDate)
        args.putInt("bulk_buy_point_back_status", evdaNorPointBackStatus.code)
        args.putString("resultListenerKey", "request_key_buy_confirm_dialog")

        val dialog = BulkBuyConfirmDialog()
        dialog.arguments = args
        // Without an interaction the dialog is not shown, although the event has already been
        // logged.
        fragment.interaction?.let { it.showDialog(dialog) }

        return Unit
    }
}
