/*
 * Posts a local notification from a broadcast. The extras supply the text, notification id, badge
 * count and a URI that opens through ACTION_VIEW when the notification is tapped. Nothing is shown
 * when the extras or launch_uri are missing.
 */
package com.calvotor.mage2.app.localpush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.calvotor.mage2.R

class LocalPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras ?: return
        val message = extras.getString("message")
        // push_id becomes the notification id, so a later push with the same id replaces the shown
        // one. A missing value defaults to 0.
        val pushId = extras.getInt("push_id", 0)
        val badge = extras.getInt("badge", 0)
        val launchUri = extras.getString("launch_uri") ?: return
        val uri = Uri.parse(launchUri)
        val rv = Intent(Intent.ACTION_VIEW, uri)
        // From Android 12, a PendingIntent must state its mutability. The request code is always
        // 0, so PendingIntents differ only by URI: two pushes with the same URI share one, and
        // FLAG_UPDATE_CURRENT refreshes it.
        val mPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context, 0,
                rv,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                context, 0,
                rv,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // The name is looked up by resource name in the running package. If no app_name string
        // exists, getIdentifier returns 0 and getString throws.
        val appName = context.getString(
            context.resources.getIdentifier(
                "app_name",
                "string",
                context.packageName
            )
        )
        val mBuilder =
            NotificationCompat.Builder(
                context,
                context.resources.getString(
                    R.string.notification_channel_id_local
                )
            )
                .setSmallIcon(R.drawable.icon_mage_st)
                .setContentTitle(appName)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(mPendingIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
        // A badge of 3 sets the count to 3. A badge of 0, or none at all, leaves it unset.
        if (badge > 0) {
            mBuilder.setNumber(badge)
        }
        // The channel is created on every receive, before notify runs. Creating a channel that
        // already exists does not reset the importance the user chose for it.
        val channel = NotificationChannel(
            context.resources.getString(
                R.string.notification_channel_id_local
            ),
            context.resources.getString(
                R.string.notification_channel_name_local
            ),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.setShowBadge(true)
        channel.enableVibration(true)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
        NotificationManagerCompat.from(context).notify(
            pushId,
            mBuilder.build()
        )
    }
}
