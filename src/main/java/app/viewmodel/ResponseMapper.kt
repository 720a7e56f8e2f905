package app.viewmodel

import P8.s_2
import T0.e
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
import m1.m_2
import m1.q_2
import serialization.ReportSerializer
import ui.extensions.AppUtils
import ui.extensions.ReportData
import x1.d_2
import java.nio.charset.Charset

/**
 * Selects one mapping by type; most cases cast LoadingInfo.data, so absent data maps to null.
 */
class ResponseMapper(val type: Int) : Function<Any?, Any?>, q_2, e {

    override fun apply(input: Any?): Any? {
        return when (type) {
            0, 1 -> MagazineDataMapper(type).apply(input)
            2 -> (input as LoadingInfo<*>).data as List<*>?
            3 -> (input as LoadingInfo<*>).data as GetSubscriptionInfoResponse?
            4 -> (input as LoadingInfo<*>).data as GetSubscriptionInfoResponse?
            5, 6 -> MagazineDataMapper(type).apply(input)
            in 7..21 -> AccountResponseMapper(type).apply(input)
            22 -> {
                val result = (input as LoadingInfo<*>).data as GetRecommendTitleListResponse?
                // Orders the titles by the id list, skipping ids without a title
                result?.let {
                    // Each id scans the whole title list. Example: ids [3, 1, 9] with titles 1 and
                    // 3 give [title 3, title 1].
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
            27 -> (input as LoadingInfo<*>).data as List<*>?
            // Serializes the report as UTF-8 bytes
            else -> ReportSerializer.serialize(input as ReportData).toByteArray(Charset.forName("UTF-8"))
        }
    }

    override fun c(): Array<m_2> {
        return arrayOf(d_2())
    }
}
