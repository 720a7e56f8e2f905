package app.viewmodel

import app.data.history.DialogType
import app.data.history.TypedDescriptionEntity
import app.prefs.AppPreferences
import app.util5.parseDate
import app.viewer.DialogQueue
import com.calvotor.mage2.generated.model.Ticket
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * ResultHandler's case 3, the premium-ticket step of the home screen's start queue (DialogQueue
 * type 4): with the user's tickets loaded, a ticket that expires within two days is announced by
 * the ticket toast; with none, the step proceeds at once.
 */
class TicketExpiryCheck(private val checkedAt: Date, private val toastViewModel: ToastViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val ticket = value as Ticket
        val format: DateFormat = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.JAPAN
        )
        // A fixed +09:00 offset, so the stored fetch time does not depend on the device
        // time zone.
        format.timeZone = TimeZone.getTimeZone("GMT+0900")
        val formattedDate = format.format(
                Date()
        )
        // The fetch time is saved before the scan, even when no ticket qualifies. The step reads it
        // back as the date of the last check.
        AppPreferences.ticketInfoDate = formattedDate
        // A ticket qualifies when its expiry is after first + 10 minutes and no later than
        // first + 48 hours. For example, with first at 10:00 on day D, an expiry of D+1
        // parses to the start of D+1 and qualifies, while an expiry of D falls before
        // 10:10 and is skipped.
        for (detail in ticket.detailList) {
            val date = checkedAt
            val cal = Calendar.getInstance()
            cal.time = date
            cal.add(Calendar.MINUTE, 10)
            val soonLimit = cal.time
            val expired = parseDate(detail.expired, "yyyy-MM-dd")
            // An unparsable expiry compares as -1, so that ticket is skipped rather than
            // treated as expiring.
            if ((expired?.compareTo(soonLimit) ?: -1) > 0) {
                val cal2 = Calendar.getInstance()
                cal2.time = date
                cal2.add(Calendar.HOUR_OF_DAY, 48)
                val warnLimit = cal2.time
                val expired2 = parseDate(detail.expired, "yyyy-MM-dd")
                // A ticket expiring within the next 48 hours shows the ticket toast.
                if ((expired2?.compareTo(warnLimit) ?: -1) <= 0) {
                    toastViewModel.enqueue(
                            TypedDescriptionEntity(
                                    "",
                                    DialogType.TICKET_INFO,
                                    null
                            )
                    )
                    // Returning here enqueues at most one toast, even if several tickets
                    // qualify; the step proceeds when that toast has been shown.
                    return
                }
            }
        }
        // Reached only when no ticket qualified, including an empty detailList.
        DialogQueue.removeByType(4)
    }
}
