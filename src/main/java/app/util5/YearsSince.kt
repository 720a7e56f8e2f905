package app.util5

import android.util.Log
import app.util.AppUtils
import java.util.Calendar

// Moved from the AppUtil grab-bag (which delegates to these): ages from a birth year and month.

/**
 * 指定した年および月から得られる現在までの経過年数を計算します。
 *
 * @param year 年
 * @param month 月
 *
 * @return 経過年数
 */
fun calculateYearsSince(year: Int, month: Int): Int {
    val calToday = Calendar.getInstance()
    val yearToday = calToday.get(Calendar.YEAR)
    val monthToday = calToday.get(Calendar.MONTH) + 1
    // A year and month still in the future is logged and counted as 0, never as a negative
    // age.
    if (yearToday < year || yearToday == year && monthToday < month) {
        AppUtils.logMessage(Log.ERROR, "${year}.${month} is future", " ", "Util")
        return 0
    }

    if (yearToday == year)
        return 0

    // A year only counts once its month is reached. Twelve years apart, with the current month
    // 3 and the given month 5, gives 11.
    return if (monthToday < month) yearToday - year - 1 else yearToday - year
}

/**
 * "yyyy-MM"形式の年月から現在までの経過年数を計算します。
 *
 * @param yearMonth 年月
 *
 * @return 経過年数
 */
fun calculateYearsSince(yearMonth: String?): Int? {
    val date = parseDate(yearMonth, "yyyy-MM") ?: return null
    val cal = Calendar.getInstance()
    cal.time = date
    // Calendar.MONTH is zero-based, hence the +1 to match the other overload.
    return calculateYearsSince(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1)
}
