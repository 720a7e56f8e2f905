/*
 * Turns a positive number of seconds into text from string resources, picking the largest units
 * present; zero or negative gives an empty string.
 */
package app.util5

import android.content.res.Resources
import com.calvotor.mage2.R

/**
 * 時間をフォーマットします。
 *
 * @param secondsDuration 秒
 * @param res リソース
 * @param termFlg 日数に時間を併記するか
 * @param snackDuration 日数を期間の表記にするか
 *
 * @return フォーマットされた時間
 */
fun formatDuration(secondsDuration: Long, res: Resources, termFlg: Boolean, snackDuration: Boolean): String {
    if (secondsDuration <= 0) {
        return ""
    }

    val seconds = secondsDuration % 60
    val minutes = (secondsDuration / 60) % 60
    val hours = (secondsDuration / 3600) % 24
    val days = secondsDuration / 86400
    // 90,061 seconds is 1 day 1 hour: with termFlg it shows both, otherwise days alone, wrapped in
    // text_time_duration when snackDuration is set.
    val duration = if (days > 0) {
        if (hours > 0 && termFlg) {
            res.getString(R.string.text_time_day_and_hour)
                .format(days, hours)
        } else {
            res.getString(R.string.text_time_day)
                .format(days).let {
                    if (snackDuration) {
                        res.getString(R.string.text_time_duration).format(it)
                    } else {
                        it
                    }
                }
        }
    } else if (hours > 0 && minutes > 0) {
        res.getString(R.string.text_time_hour_and_minute)
            .format(hours, minutes)
    } else if (hours > 0) {
        res.getString(R.string.text_time_hour)
            .format(hours)
    } else {
        // Under an hour the minutes are shown and are at least 1, so 30 seconds shows as 1 minute;
        // 3,660 seconds takes the hour-and-minute branch instead.
        res.getString(R.string.text_time_minute)
            .format(maxOf(minutes, 1))
    }

    return duration
}
