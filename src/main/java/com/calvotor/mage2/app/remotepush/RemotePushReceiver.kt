/*
 * Receives Firebase Cloud Messaging pushes and token updates. onMessageReceived drops empty data,
 * lets Karte consume its own messages and stops when notifications are blocked. It then either
 * hands comic-category messages to a coroutine job on the application's appScope, or posts a
 * notification that opens the payload's deep link or MainActivity. onNewToken registers the token
 * with Karte, sends device info when a user id is known and refreshes the BufferWriter ids.
 * Notification ids and request codes come from the shared Random.
 */
package com.calvotor.mage2.app.remotepush

import analytics.BufferWriter
import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.repository.UserRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import app.deeplink.SwitchLambda
import io.karte.android.KarteApp
import io.karte.android.notifications.MessageHandler
import io.karte.android.notifications.registerFCMToken
import java.util.TimeZone
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.network.NetworkManager
import app.comic.notify.ComicReleaseNotifyJob
import app.comic.notify.ReservationTitleLambda
import app.comic.notify.initialFetch
import app.db.persistent.parseIntList
import ui.extensions.AppUtils

class RemotePushReceiver : FirebaseMessagingService() {
    /**
     * Source of request codes and notification ids. A fresh random id keeps each notification and
     * its PendingIntent apart, so a new push does not replace an earlier one.
     */
    val messageHandler: Random = Random.Default

    override fun onMessageReceived(message: RemoteMessage) {
        if (message.data.isEmpty()) {
            return
        }

        // When Karte's handler takes the message, it is not shown a second time here.
        if (MessageHandler.handleMessage(this, message)) {
            return
        }

        val channelId = getString(R.string.remote_push_channel_id)

        val notificationManager = NotificationManagerCompat.from(this)

        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 (API 33) 以降では通知権限を直接チェック
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            // それ以前のバージョンでは従来の処理
            notificationManager.areNotificationsEnabled()
        }

        // 0: IMPORTANCE_NONE のチャンネルは無効扱い
        val channelEnabled = notificationManager.getNotificationChannel(channelId)?.importance != 0

        // A missing channel yields null, which is not 0, so it counts as enabled. Only a channel
        // set to IMPORTANCE_NONE stops the post.
        if (!hasPermission || !channelEnabled) {
            return
        }

        // Comic messages go to comicReleaseNotifyJob and never reach the generic notification
        // below.
        if (message.data[getString(R.string.remote_push_key_category)] == "comic") {
            comicReleaseNotifyJob(message)
            return
        }

        val requestCode = messageHandler.nextInt()

        // A null or empty deeplink value opens MainActivity. Any other value is parsed as a URI
        // and opened with ACTION_VIEW.
        val intent = if (message.data[getString(R.string.remote_push_key_deeplink)]
                .isNullOrEmpty()
        ) {
            Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        } else {
            Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    message.data[getString(R.string.remote_push_key_deeplink)]
                )
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        // android12 以降は、PendingIntent のミュータビリティ指定が必須
        val mPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this, requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                this, requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val mBuilder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.icon_mage_st)
        // The title and body come from the notification payload and are null for a data-only
        // message.
        mBuilder.setContentTitle(message.notification?.title)
        mBuilder.setContentText(message.notification?.body)
        mBuilder.setContentIntent(mPendingIntent)
        mBuilder.setAutoCancel(true)

        if (ContextCompat.checkSelfPermission(
                AppUtils.getMageApplication(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            NotificationManagerCompat.from(this)
                .notify(requestCode, mBuilder.build())
        }
    }

    override fun onMessageSent(msgId: String) {
        "onMessageSent:".plus(msgId)
    }

    override fun onNewToken(token: String) {
        // Karte へのトークン登録
        KarteApp.registerFCMToken(token)

        // FCM用トークン送信
        val userId: String? = NetworkManager.userId
        // A null or blank user id skips the device-info upload. The Karte registration above and
        // the BufferWriter refresh below still run.
        if (!userId.isNullOrBlank()) {
            // runBlocking holds the calling thread until the advertising id has been fetched.
            val advertisingId: String = runBlocking(EmptyCoroutineContext) { initialFetch() }

            val application = AppUtils.getMageApplication()
            val analytics = mage2Analytics
            val deviceInfo = application.localeSettings
            val model = deviceInfo.model
            val locale = deviceInfo.getLocale()
            val isTablet = deviceInfo.isTablet()
            val zone = TimeZone.getDefault()
            // The token is sent with the model, locale, OS version, tablet flag, time zone and
            // advertising id. Three slots are passed as empty strings.
            analytics.sendDeviceInfo(
                model,
                locale,
                deviceInfo.osVersion,
                isTablet,
                zone,
                advertisingId,
                "",
                token,
                "",
                ""
            )
        }

        BufferWriter.updateAppInstanceId()
        BufferWriter.updateSessionId()
    }

    /**
     * Resolved on every access through the application's analyticsTracker rather than cached in
     * this service.
     */
    private val mage2Analytics:
        UserRepository
        get() =
            AppUtils.getMageApplication().analyticsTracker.userRepository

    /**
     * The four ReservationTitleLambda instances differ only in their index, 0 to 3. They and the
     * SwitchLambda are passed positionally, so their order must match ComicReleaseNotifyJob's
     * parameters.
     */
    private fun comicReleaseNotifyJob(message: RemoteMessage) {
        val notifyFirstComicLambda = ReservationTitleLambda(
            this,
            message,
            0
        )

        val notifySecond_1ComicLambda = ReservationTitleLambda(
            this,
            message,
            1
        )

        val notifySecond_2ComicLambda = ReservationTitleLambda(
            this,
            message,
            2
        )

        val notifySecond_3ComicLambda = ReservationTitleLambda(
            this,
            message,
            3
        )

        val fetchUserInfoLambda = SwitchLambda(
            8,
            this,
            message
        )

        // A missing key gives an empty string, which is then parsed the same way as a present one.
        val keyTitleListSubscribedFirst =
            message.data[getString(R.string.remote_push_key_title_list_subscribed_first)].orEmpty()

        val keyTitleListSubscribedSecond =
            message.data[getString(R.string.remote_push_key_title_list_subscribed_second)].orEmpty()

        val firstTitleIds = keyTitleListSubscribedFirst.parseIntList()
        val secondTitleIds = keyTitleListSubscribedSecond.parseIntList()

        val application = AppUtils.getMageApplication()
        val job: suspend CoroutineScope.() -> Unit = { ComicReleaseNotifyJob(
            secondTitleIds,
            fetchUserInfoLambda,
            firstTitleIds,
            notifySecond_2ComicLambda,
            notifySecond_3ComicLambda,
            notifyFirstComicLambda,
            notifySecond_1ComicLambda,
        ) }

        // Launched on appScope, so the work is not tied to this service's lifetime. That scope's
        // SupervisorJob keeps a failure here from cancelling other app coroutines.
        application.appScope.launch(block = job)
    }

    /**
     * Builds and posts a notification that opens one title's screen.
     */
    fun showReservationNotification(
        message: RemoteMessage,
        titleId: Int,
        title: String,
        body: String,
        weekOfDay: Int,
    ) {
        // The same random value is both the PendingIntent request code and the notification id.
        val requestCode = messageHandler.nextInt()
        // For titleId 42 and weekOfDay 3, the query becomes title_id=42,
        // transition_from_reservation_push_notification=3 and tab_id=2.
        val uri = Uri.parse("magazinepocket://title")
            .buildUpon()
            .appendQueryParameter("title_id", titleId.toString())
            .appendQueryParameter(
                "transition_from_reservation_push_notification",
                weekOfDay.toString()
            )
            .appendQueryParameter("tab_id", 2.toString())
            .build()
        val rv = Intent(Intent.ACTION_VIEW, uri)
        val mPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this, requestCode,
                rv,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                this, requestCode,
                rv,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val channelId = getString(R.string.remote_push_channel_id)
        val mBuilder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.icon_mage_st)
        mBuilder.setContentTitle(title)
        mBuilder.setContentText(body)
        mBuilder.setContentIntent(mPendingIntent)
        mBuilder.setAutoCancel(true)
        val notification: Notification = mBuilder.build()

        // Posted only when POST_NOTIFICATIONS is granted. Otherwise the built notification is
        // dropped without an error.
        if (ContextCompat.checkSelfPermission(
                AppUtils.getMageApplication(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            NotificationManagerCompat.from(this)
                .notify(requestCode, notification)
        }
    }
}
