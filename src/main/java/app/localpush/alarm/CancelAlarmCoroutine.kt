/*
 * Cancels the local push alarm for pushId. It rebuilds the matching broadcast PendingIntent, then
 * cancels both the PendingIntent itself and its AlarmManager entry.
 */
package app.localpush.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.calvotor.mage2.app.localpush.LocalPushReceiver

fun cancelAlarm(context: Context, pushId: Int) {
    // To find the same PendingIntent, the component and the request code pushId must match
    // scheduleAlarm; extras play no part in matching.
    val intent = Intent(context.applicationContext, LocalPushReceiver::class.java)

    // Android 12 and later require an explicit mutability flag, hence the two branches.
    val pendingIntent = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) // for Android12+
        PendingIntent.getBroadcast(
                context.applicationContext,
                pushId,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    else
        PendingIntent.getBroadcast(context.applicationContext, pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT))

    pendingIntent.cancel()

    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    alarmManager.cancel(pendingIntent)
}
