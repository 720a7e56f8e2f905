/*
 * Computes the values shown for a bulk comic purchase from the details and point-back tiers held
 * by ComicListViewModel, with one instance per mode chosen by type. Types 0 to 2 take a list of
 * comic ids and check or total the matching entries of detailsSourceLiveData. Type 3 turns a paid
 * amount into point back using rateList, and any other type turns a receivable point count into
 * display text. That last mode also calls refreshLiveData.i with a ReceiveStatus and reads
 * rentalMediator as the amount paid so far.
 */
package app.viewmodel

import androidx.arch.core.util.Function
import app.data.history.ReceiveStatus
import app.util.AppUtils
import com.calvotor.mage2.R
import kotlin.math.ceil

/**
 * コミック一括購入のポイント関連の値を求めるFunction
 */
class ComicPointFunction(
    private val viewModel: ComicListViewModel,
    private val type: Int
) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return when (type) {
            0 -> {
                // For types 0 to 2 the input must be a List, or the cast throws; ids are matched
                // with in, so their order and any duplicates make no difference.
                val comicIds = input as List<*>
                // True when every loaded detail is among the ids; an empty or unloaded detail list
                // also yields true.
                viewModel.detailsSourceLiveData.value?.all { detail ->
                    detail.comicId in comicIds
                } ?: true
            }
            1 -> {
                val comicIds = input as List<*>
                val detailList = viewModel.detailsSourceLiveData.value?.filter { detail ->
                    detail.comicId in comicIds
                }
                var point = 0
                detailList?.forEach {
                    // A discounted price replaces the list price, e.g. details priced 100
                    // (discounted to 80) and 50 give 130; an unloaded detail list gives 0.
                    point += (it.discountPoint ?: it.point)
                }
                return point
            }
            2 -> {
                val comicIds = input as List<*>
                val detailList = viewModel.detailsSourceLiveData.value?.filter { detail ->
                    detail.comicId in comicIds
                }
                var point = 0
                detailList?.forEach {
                    // Details without a pointBack add nothing.
                    point += (it.pointBack ?: 0)
                }
                return point
            }
            3 -> {
                val amount = input as Int? ?: 0
                val pointBackList = viewModel.rateList.value
                return if (
                    pointBackList.isNullOrEmpty() ||
                    amount < pointBackList[0].condPayPoint
                ) {
                    0
                } else {
                    // Takes the last tier in list order whose threshold the amount meets, while
                    // the check above treats the first entry as the lowest threshold.
                    val pointBack = pointBackList.findLast { it.condPayPoint <= amount }
                    // Rounds up: rate 5 on 1010 points gives 5050 / 100 = 50.5, shown as 51.
                    pointBack?.let { ceil((it.rate * amount).toFloat() / 100F).toInt() } ?: 0
                }
            }
            else -> {
                val receivablePoint = input as Int? ?: 0
                return when {
                    receivablePoint > 0 -> {
                        viewModel.refreshLiveData.i(ReceiveStatus.POINT_BACK)
                        val format = viewModel.getContext().resources.getString(R.string.point_back_amount_format)
                        String.format(
                            format,
                            AppUtils.formatNumber(
                                receivablePoint,
                                "getNumberInstance().format(value)"
                            )
                        )
                    }
                    else -> {
                        val payPoint = viewModel.rentalMediator.value ?: 0
                        val pointBackList = viewModel.rateList.value
                        val needPayPoint = when {
                            pointBackList.isNullOrEmpty() -> null
                            // needPayPoint is the lowest tier threshold, used only while payPoint
                            // is below it.
                            payPoint < pointBackList[0].condPayPoint -> pointBackList[0].condPayPoint
                            else -> null
                        }
                        if (needPayPoint != null) {
                            viewModel.refreshLiveData.i(ReceiveStatus.NOT_REACHED)
                            val format = viewModel.getContext().resources.getString(R.string.point_back_not_reached_format)
                            // Shows the shortfall, e.g. a lowest threshold of 500 with 320 paid
                            // gives 180.
                            String.format(
                                format,
                                AppUtils.formatNumber(
                                    needPayPoint - payPoint,
                                    "getNumberInstance().format(value)"
                                )
                            )
                        }
                        else {
                            // This branch covers no tiers, or payPoint at or above the lowest
                            // threshold.
                            viewModel.refreshLiveData.i(ReceiveStatus.NOT_EXIST)
                            viewModel.getContext().resources.getString(R.string.comic_point_back_none)
                        }
                    }
                }
            }
        }
    }
}
