/*
 * Schedules a one-shot wake-up alarm for LocalPushReceiver. At triggerTime it delivers the push
 * id, message, a badge of 1 and the launch URI as intent extras.
 */
package app.localpush.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.calvotor.mage2.app.localpush.LocalPushReceiver

fun scheduleAlarm(
    context: Context,
    pushId: Int,
    message: String,
    launchUri: String,
    triggerTime: Long) {
    val intent = Intent(context.applicationContext, LocalPushReceiver::class.java)
    intent.putExtra("push_id", pushId)
    intent.putExtra("message", message)
    intent.putExtra("badge", 1)
    intent.putExtra("launch_uri", launchUri)

    // pushId is the request code, so each id gets its own PendingIntent; FLAG_UPDATE_CURRENT swaps
    // in the new extras when an id is scheduled again.
    val pendingIntent = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) // for Android12+
            PendingIntent.getBroadcast(
                    context.applicationContext,
                    pushId,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        else
            PendingIntent.getBroadcast(context.applicationContext, pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT))

    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    // RTC_WAKEUP reads triggerTime as wall-clock milliseconds since the epoch;
    // setAndAllowWhileIdle may fire in Doze, but its timing is not exact.
    alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            triggerTime,
            pendingIntent
    )
}
