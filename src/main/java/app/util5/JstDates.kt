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
