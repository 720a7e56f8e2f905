package app.util5

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// Moved from the AppUtil grab-bag (its only caller is MainActivityAction's start steps).
/**
 * 現在の日時を返します。
 */
fun getCurrentDateTimeJst(): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
    // Fixed at GMT+09:00, whatever zone the device is set to.
    sdf.timeZone = TimeZone.getTimeZone("GMT+0900")
    val nowStr = sdf.format(Date())

    return nowStr
}

/**
 * 2つの日付の解離を計算します。
 *
 * @param dateFrom 日付1
 * @param dateTo 日付2
 *
 * @return 結果（日）
 */
fun daysBetween(dateFrom: Date, dateTo: Date): Int {
    val calFrom = Calendar.getInstance().apply {
        this.time = getStartOfDayJst(dateFrom)
        this.timeZone = TimeZone.getTimeZone("GMT+0900")
    }
    val calTo = Calendar.getInstance().apply {
        this.time = getStartOfDayJst(dateTo)
        this.timeZone = TimeZone.getTimeZone("GMT+0900")
    }

    // Positive when dateFrom is the later day. Both sides are already cut to the start of
    // their day.
    val diff = calFrom.timeInMillis - calTo.timeInMillis
    // Integer division truncates, so a gap of 36 hours counts as 1 day.
    return (diff / (1000 * 60 * 60 * 24)).toInt()
}

// Moved from the AppUtil grab-bag.
/**
 * 現在の日時から指定した日時までの残り時間を計算します。
 *
 * @param deadline 日時
 *
 * @return 残り時間（時）
 */
fun getHoursUntil(deadline: String): Int? {
    if (deadline == "") {
        return null
    }

    // Read as GMT+09:00 wall time. A malformed string gives null.
    val deadlineDate = parseDate(deadline, "yyyy-MM-dd HH:mm:ss", Locale.JAPAN, TimeZone.getTimeZone("GMT+0900")) ?: return null

    val diffInMillis = deadlineDate.time - Date().time

    // Truncates toward zero, so 90 minutes left gives 1 and 90 minutes past gives -1.
    val diffInHours = diffInMillis / (1000 * 60 * 60)
    return diffInHours.toInt()
}
