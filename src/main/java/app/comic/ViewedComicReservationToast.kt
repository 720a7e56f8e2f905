/*
 * Carries a comic ID, title ID, start date and an Int type code, and the type is passed to
 * ParamChecks when the object is constructed.
 */
package app.comic

import app.util3.ParamChecks
import java.util.Date

data class ViewedComicReservationToast(
    // コミックID
    val comicId: Int,
    // 区分
    val type: Int,
    // タイトルID
    val titleId: Int,
    // 発売日日時
    val startDate: Date
) {
    init {
        ParamChecks.checkParam(type, "type")
    }

    override fun toString(): String {
        // Type values other than 1 and 2 print as the text null rather than failing.
        val typeStr = when (type) {
            1 -> "RESERVATION_START"
            2 -> "DELIVERY_START"
            else -> "null"
        }
        return "ViewedComicReservationToast(comicId=${comicId}, type=${typeStr}, titleId=${titleId}, startDate=${startDate})"
    }
}
