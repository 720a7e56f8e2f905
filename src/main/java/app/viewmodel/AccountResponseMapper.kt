/*
 * Maps a loaded value to what an account, notice, point or ticket screen reads, with the case
 * fixed by type when the mapper is built. Each apply call switches on that type and casts its
 * input: most cases unwrap a LoadingInfo's data, while 7, 10 and 11 take the value itself. Cases 9
 * and 12 build pairs whose fields fall back to text when the data is missing. A type outside 7 to
 * 21 throws IllegalArgumentException, on the first apply call rather than at construction.
 */
package app.viewmodel

import androidx.arch.core.util.Function
import app.data.history.ChargeSettings
import app.network.LoadingInfo
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Account
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikeNoticeResponse
import com.calvotor.mage2.generated.model.GetNoticeViewResponse
import com.calvotor.mage2.generated.model.GetRecommendTitleListResponse
import com.calvotor.mage2.generated.model.GetUnreadNoticeResponse
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket
import ui.extensions.AppUtils

/**
 * The My Page, notice, settings and ticket mappings (ResponseMapper cases 7 to 21, moved out of that
 * grab-bag); most cases cast LoadingInfo.data, so absent data maps to null.
 */
class AccountResponseMapper(val type: Int) : Function<Any?, Any?> {

    override fun apply(input: Any?): Any? {
        return when (type) {
            // Case 7 expects the ChargeSettings itself, not a LoadingInfo, and the input must be
            // non-null for the cast.
            7 -> (input as ChargeSettings).isCharged
            8 -> {
                // Null data or a null titleList gives null; otherwise the titles come back through
                // toList.
                val result = (input as LoadingInfo<*>).data as GetRecommendTitleListResponse?
                result?.titleList?.let { it.toList() }
            }
            9 -> {
                val info = input as LoadingInfo<*>
                // Missing point data leaves both the sale text and the finish time as empty text,
                // so the pair itself is never null.
                val name = (info.data as Point?)?.pointSaleText ?: ""
                val expiry = (info.data as Point?)?.pointSaleFinishDatetime ?: ""
                Pair(name, expiry)
            }
            10 -> (input as GetUnreadNoticeResponse).number
            // The first value is true whatever the input; a null response leaves only the like
            // time null.
            11 -> Pair(true, (input as GetEpisodeCommentLikeNoticeResponse?)?.latestLikeTime)
            12 -> {
                val info = input as LoadingInfo<*>
                // With no account or no nickname, the name falls back to the default_nickname
                // string from the application's resources.
                val name = (info.data as Account?)?.nickname
                    ?: AppUtils.getMageApplication().resources.getString(R.string.default_nickname)
                val icon = (info.data as Account?)?.iconImageUrl ?: ""
                Pair(name, icon)
            }
            // Cases 13 to 21 only unwrap data: 13 and 16 give the same Point cast, and 14, 17 and
            // 21 the same Ticket cast.
            13 -> (input as LoadingInfo<*>).data as Point?
            14 -> (input as LoadingInfo<*>).data as Ticket?
            15 -> (input as LoadingInfo<*>).data as GetNoticeViewResponse?
            16 -> (input as LoadingInfo<*>).data as Point?
            17 -> (input as LoadingInfo<*>).data as Ticket?
            18 -> ((input as LoadingInfo<*>).data as ChargeSettings?)?.isFree
            // Cases 18 and 19 read isFree and isCharged from the loaded ChargeSettings, giving
            // null while nothing has loaded.
            19 -> ((input as LoadingInfo<*>).data as ChargeSettings?)?.isCharged
            20 -> (input as LoadingInfo<*>).data as Long?
            21 -> (input as LoadingInfo<*>).data as Ticket?
            else -> throw IllegalArgumentException("no account mapping $type")
        }
    }
}
