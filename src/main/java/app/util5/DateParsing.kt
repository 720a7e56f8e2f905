/*
 * Parses and reformats date strings and cuts dates to a day in GMT+9. parseDate returns null, with
 * a log line, for blank text, a bad pattern or text that does not match. convertDateFormat parses
 * with it and formats the result in a second pattern.
 */
package app.util5

import android.util.Log
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

fun getStartOfDayJst(date: Date?): Date {
    val availableIDs = TimeZone.getAvailableIDs().toSet()
    val regex = "^GMT[+-](0[0-9]|1[0-3])(:?[0-5][0-9])?$".toRegex()
    if (!availableIDs.contains("GMT+0900") && !"GMT+0900".matches(regex)) {
    }
    val calendar = Calendar.getInstance().apply {
        time = date
        // The zone is set after the time, so the fields read next are those of the GMT+9 day:
        // 23:30 UTC reads as the following day.
        timeZone = TimeZone.getTimeZone("GMT+0900")
    }

    // The new calendar uses the device's default zone, so the result is midnight there of that
    // GMT+9 year, month and day.
    val startOfDay = GregorianCalendar(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH)
    ).time
    return startOfDay
}

/**
 * 指定した日付をDate型に変換します。
 */
fun parseDate(dateStr: String?, pattern: String = "yyyy-MM-dd HH:mm:ss", locale: Locale = Locale.JAPAN, timeZone: TimeZone? = null): Date? {
    if (dateStr.isNullOrBlank()) return null

    val format: DateFormat? = try {
        SimpleDateFormat(pattern, locale)
    } catch (e: IllegalArgumentException) {
        Log.e("Util", "illegal pattern [$pattern]", e)
        null
    }
    timeZone?.let { format?.timeZone = it }
    return try {
        format?.parse(dateStr)
    } catch (e: ParseException) {
        Log.e("Util", "pattern [$pattern] doesn't match to [$dateStr]", e)
        null
    }
}

// Moved from the AppUtil grab-bag.
/**
 * 日付の形式をフォーマットします。
 *
 * @param value 変換する日付
 * @param indicateSource 変換元の日付形式
 * @param indicateDest 変換後の日付形式
 * @param timeZone タイムゾーン
 *
 * @return 変換後の日付文字列
 */
fun convertDateFormat(value: String?, indicateSource: String = "yyyy-MM-dd HH:mm:ss", indicateDest: String, timeZone: TimeZone? = null): String? {
    return parseDate(value, indicateSource, Locale.JAPAN, timeZone)?.let {
        SimpleDateFormat(indicateDest, Locale.JAPAN).format(it)
    }
}
