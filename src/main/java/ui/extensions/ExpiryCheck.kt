/*
 * Returns 0 only when the expiry, read in JST, falls on today's JST date and has already passed,
 * and no notice whose titleId equals memberId was viewed at or after it. Every other case,
 * including an unparsable date, gives 4.
 */
package ui.extensions

import app.comic.NoticeInfo
import app.network.Clock2
import app.util5.getStartOfDayJst
import app.util5.parseDate
import java.util.TimeZone

fun validateExpiry(
    expiryStr: String,
    memberId: Int,
    notices: List<NoticeInfo>?
): Int {
    val jstTimeZone = TimeZone.getTimeZone("GMT+0900")

    val expiryDate = parseDate(
        dateStr = expiryStr,
        timeZone = jstTimeZone
    ) ?: return 4

    val now = Clock2.now()

    val startToday = getStartOfDayJst(now)
    val startExpiry = getStartOfDayJst(expiryDate)

    if (startToday != startExpiry) {
        return 4
    }

    if (!expiryDate.before(now)) {
        return 4
    }

    if (!notices.isNullOrEmpty()) {
        for (notice in notices) {
            val noticeDate = notice.viewedDate
            val noticeMemberId = notice.titleId

            if (noticeDate == null || noticeMemberId == null) continue

            if (noticeMemberId == memberId) {
                // For example, an expiry at 10:00 today, now at 12:00 and a matching notice viewed
                // at 11:00 give 4, since that view is not before the expiry.
                if (!noticeDate.before(expiryDate)) {
                    return 4
                }
            }
        }
    }

    return 0
}
