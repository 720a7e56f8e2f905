package app.listeners

import app.db.persistent.observeOnce
import app.prefs.AppPreferences
import app.util5.getStartOfDayJst
import app.util5.parseDate
import app.viewer.DialogQueue
import app.viewmodel.TicketExpiryCheck
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.util.Date
import java.util.TimeZone

/**
 * MainActivityAction's action 11, the premium-ticket step of the home screen's start queue
 * (DialogQueue type 4): once a day, the user's tickets are loaded again and one that expires soon
 * is announced.
 */
class PremiumTicketStep(val activity: MainActivity) : () -> Any {
    override fun invoke(): Any {
        val viewModel = activity.toastViewModel
        val lastCheckDate = AppPreferences.ticketInfoDate
        // An empty check date, such as on a first run, falls through to the daily reset.
        if (lastCheckDate.isNotEmpty()) {
            val lastDate = parseDate(lastCheckDate, timeZone = TimeZone.getTimeZone("GMT+0900"))
            val nowDate = Date()

            // 前回と比較して日付が変わっていない -> 今回は表示しない
            if (lastDate == null || getStartOfDayJst(lastDate) == getStartOfDayJst(nowDate)) {
                // An unparseable date also skips the daily reset, unlike action 8.
                DialogQueue.removeByType(4)
                return Unit
            }
        }

        // 日付が変わったとき
        val now = Date()
        // The repository is reset and marked unloaded before its result is observed once.
        // The timestamp is captured beforehand and passed to the observer.
        MageApplication.instance.repositories.dailyRepository.reset()
        MageApplication.instance.repositories.dailyRepository.setLoaded(false)
        MageApplication.instance.repositories.dailyRepository.result.observeOnce(
            TicketExpiryCheck(now, viewModel)
        )
        return Unit
    }
}
