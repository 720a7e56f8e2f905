/*
 * Turns a LiveData payload into the shape a screen needs, choosing the mapping by the type fixed
 * at construction. Several types hand off to MagazineDataMapper, AccountResponseMapper or
 * SearchListMapper with the same type. Others cast LoadingInfo.data directly, and type 22 reorders
 * recommended titles.
 */
package app.viewmodel

import androidx.arch.core.util.Function
import app.data.history.ChargeSettings
import app.network.LoadingInfo
import com.calvotor.mage2.generated.model.Account
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikeNoticeResponse
import com.calvotor.mage2.generated.model.GetNoticeViewResponse
import com.calvotor.mage2.generated.model.GetRecommendTitleListResponse
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.GetUnreadNoticeResponse
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket
import com.calvotor.mage2.generated.model.Title
import ui.extensions.AppUtils

class ResponseMapper(val type: Int) : Function<Any?, Any?> {

    override fun apply(input: Any?): Any? {
        return when (type) {
            0, 1 -> MagazineDataMapper(type).apply(input)
            // Throws ClassCastException when input is not a LoadingInfo, and null data maps to
            // null.
            2 -> (input as LoadingInfo<*>).data as List<*>?
            3 -> (input as LoadingInfo<*>).data as GetSubscriptionInfoResponse?
            4 -> (input as LoadingInfo<*>).data as GetSubscriptionInfoResponse?
            5, 6 -> MagazineDataMapper(type).apply(input)
            in 7..21 -> AccountResponseMapper(type).apply(input)
            22 -> {
                val result = (input as LoadingInfo<*>).data as GetRecommendTitleListResponse?
                // Orders the titles by the id list, skipping ids without a title
                result?.let {
                    // For ids [3, 1, 9] and titles with ids 1 and 3, the result is [title 3, title
                    // 1]. A repeated id adds its title again, and find makes this ids × titles
                    // comparisons.
                    val ids = it.titleIdList
                    val titles = ArrayList<Title>()
                    for (id in ids) {
                        val matched = it.titleList.find { title -> title.titleId == id }
                        if (matched != null) titles.add(matched)
                    }
                    titles
                }
            }
            23, 24, 25, 26 -> SearchListMapper(type).apply(input)
            // Type 27 is the highest; any other unlisted value, including negatives, throws
            // IllegalArgumentException.
            27 -> (input as LoadingInfo<*>).data as List<*>?
            // The report serializer's case (another role merged into this class) stands nowhere
            else -> throw IllegalArgumentException("ResponseMapper type $type")
        }
    }
}
