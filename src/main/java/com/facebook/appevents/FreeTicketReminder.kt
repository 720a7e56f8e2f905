package com.facebook.appevents

import android.content.Context
import app.localpush.alarm.scheduleAlarm
import com.calvotor.mage2.R

/** The app's free-ticket reminder (filed under this package name). */
object FreeTicketReminder {
    /**
     * The free-ticket reminder, set after a ticket is used or when its notification is switched
     * on: a local push when the title's next ticket has recovered, [recoverSeconds] from now, that
     * opens the title. The title id is the push id, which cancelAlarm takes to switch it off.
     */
    @JvmStatic
    fun schedule(titleId: Int, titleName: String?, ticketNum: Int, recoverSeconds: Int, context: Context) {
        val message = context.getString(R.string.local_push_ticket_recovered, titleName)
        val launchUri = "magazinepocket://title?title_id=$titleId"
        scheduleAlarm(context, titleId, message, launchUri, System.currentTimeMillis() + recoverSeconds * 1000L)
    }
}
