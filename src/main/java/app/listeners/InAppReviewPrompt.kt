/*
 * Asks for an in-app review at a home-screen start. A review in the last 30 days blocks it.
 * Otherwise three consecutive launch days, or else three consecutive launch weeks, store today as
 * the review date and start the review flow. The day and week counters in AppPreferences are
 * updated along the way, and every path takes step 2 off the DialogQueue.
 */
package app.listeners

import app.prefs.AppPreferences
import app.util5.daysBetween
import app.util5.getCurrentDateTimeJst
import app.util5.getStartOfDayJst
import app.util5.parseDate
import app.viewer.DialogQueue
import callbacks.TaskCompleteListener
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * MainActivityAction's action 9, the in-app review step of the home screen's start queue
 * (DialogQueue type 2): counts consecutive launch days and weeks and asks for a review at three.
 */
class InAppReviewPrompt(val activity: MainActivity) : () -> Any {
    override fun invoke(): Any {
        // The previous launch date is read before today's is stored, so every later comparison is
        // against the earlier launch; the new date is saved even when the step ends early.
        val lastLaunchDate = AppPreferences.lastLaunchAppDate
        AppPreferences.lastLaunchAppDate = getCurrentDateTimeJst()
        if (lastLaunchDate.isNotEmpty()) {
            val reviewDate = AppPreferences.showInAppReviewDate

            // 30日以内にレビューしている場合はレビューしない
            if (reviewDate.isNotEmpty()) {
                val lastReview = parseDate(reviewDate, timeZone = TimeZone.getTimeZone("GMT+0900"))

                // An unreadable stored review date also suppresses the prompt, just like a recent
                // one.
                if (lastReview == null || daysBetween(Date(), lastReview) < 30) {
                    DialogQueue.removeByType(2)
                    return Unit
                }
            }

            // 前回利用日をパース
            val lastDate = parseDate(lastLaunchDate, timeZone = TimeZone.getTimeZone("GMT+0900"))

            // return@checks only leaves this block to go on to the review request; return Unit
            // ends the whole step without one.
            run checks@{
                // 3日以上連続で利用した場合はレビューする
                if (lastDate != null) {
                    // 前回利用日と今回利用時間の差分日数をチェック
                    when (daysBetween(Date(), lastDate)) {
                        0 -> {
                            // 同日の場合はそのまま
                        }
                        1 -> {
                            // 1日違いの場合はカウントアップ
                            val tmpVal = AppPreferences.consecutiveDays + 1
                            AppPreferences.consecutiveDays = tmpVal
                        }
                        else -> {
                            // 2日以上の場合は1にリセット
                            AppPreferences.consecutiveDays = 1
                        }
                    }

                    // E.g. a launch yesterday with consecutiveDays at 2 makes it 3: the review
                    // date is stored and the weekly count is skipped. Below 3, the weekly check
                    // runs as well.
                    if (AppPreferences.consecutiveDays >= 3) {
                        AppPreferences.showInAppReviewDate = getCurrentDateTimeJst()
                        return@checks
                    }
                }

                // Parses the same stored string again, so a null here ends the step without a
                // review.
                val launchDate = parseDate(lastLaunchDate, timeZone = TimeZone.getTimeZone("GMT+0900"))
                if (launchDate == null) {
                    DialogQueue.removeByType(2)
                    return Unit
                }

                val todayCalendar = Calendar.getInstance()
                todayCalendar.time = getStartOfDayJst(Date())
                todayCalendar.timeZone = TimeZone.getTimeZone("GMT+0900")
                val lastCalendar = Calendar.getInstance()
                lastCalendar.time = getStartOfDayJst(launchDate)
                lastCalendar.timeZone = TimeZone.getTimeZone("GMT+0900")

                // 月曜開始の計測用なので 月曜日に揃える
                todayCalendar.firstDayOfWeek = Calendar.MONDAY
                lastCalendar.firstDayOfWeek = Calendar.MONDAY
                // Both dates are moved to the Monday of their own week, so the day gap is a
                // multiple of seven: a last launch on a Thursday and today on the next week's
                // Tuesday give 7 days, so weeks = 1.
                todayCalendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
                lastCalendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY

                // 前回利用日と今回利用日を比較する
                val weeks: Int = ((todayCalendar.timeInMillis - lastCalendar.timeInMillis) / (24 * 60 * 60 * 1000))
                    .toInt() / 7

                when (weeks) {
                    0 -> {
                        // 同じ週の場合はそのまま
                    }
                    1 -> {
                        // 1週間違いの場合カウントアップ
                        val tmpVal = AppPreferences.consecutiveWeeks + 1
                        AppPreferences.consecutiveWeeks = tmpVal
                    }
                    else -> {
                        // それ以外はリセット
                        AppPreferences.consecutiveWeeks = 1
                    }
                }

                if (AppPreferences.consecutiveWeeks < 3) {
                    DialogQueue.removeByType(2)
                    return Unit
                }
                // 3週以上連続で利用しているとき
                AppPreferences.showInAppReviewDate = getCurrentDateTimeJst()
            }

            val context = activity.applicationContext ?: activity

            val manager = ReviewManagerFactory.create(context)
            val task = manager.requestReviewFlow()
            task.addOnCompleteListener(TaskCompleteListener(4, manager, activity))
            // The step leaves the queue as soon as the request starts; TaskCompleteListener(4,
            // manager, activity) receives the task's result.
            DialogQueue.removeByType(2)
        } else {
            DialogQueue.removeByType(2)
        }
        return Unit
    }
}
