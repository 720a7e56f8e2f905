/*
 * Once per JST day, when a notice text is stored, fetches the user info and lets
 * MainActivityCallback case 0 pick the dialog; the step always leaves the queue at once.
 */
package app.listeners

import app.db.persistent.observeOnce
import app.prefs.AppPreferences
import app.util5.getCurrentDateTimeJst
import app.util5.getStartOfDayJst
import app.util5.parseDate
import app.viewer.DialogQueue
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.util.Date
import java.util.TimeZone

/**
 * MainActivityAction's action 8, the incompatible-OS notice step of the home screen's start queue
 * (DialogQueue type 1): shows the version check's notice at most once a day.
 */
class IncompatibleOsNotice(val activity: MainActivity) : () -> Any {
    override fun invoke(): Any {
        val noticeId = AppPreferences.incompatibleOsNoticeText
        val noticeShownDate = AppPreferences.incompatibleOsNoticeDate
        if (noticeId.isNotEmpty()) {
            // A missing or unparseable last date counts as a new day, so the notice is shown.
            val lastDate = parseDate(noticeShownDate, timeZone = TimeZone.getTimeZone("GMT+0900"))
            val nowDate = Date()

            // 前回と比較して日付が変わっている -> 今回表示
            if (lastDate == null ||
                getStartOfDayJst(lastDate) != getStartOfDayJst(nowDate)) {
                // The date is saved when the fetch starts, so a fetch that does not succeed still
                // uses up today's notice.
                MageApplication.instance.repositories.userRepository.getUserInfo().observeOnce(
                    activity,
                    MainActivityCallback(activity, 0)
                )

                // 今回表示した日付を保存しておく
                AppPreferences.incompatibleOsNoticeDate = getCurrentDateTimeJst()
            }
        }

        DialogQueue.removeByType(1)
        return Unit
    }
}
