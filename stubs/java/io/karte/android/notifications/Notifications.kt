// Stand-in for the KARTE SDK's push module (io.karte.android.notifications), not served by any
// registry here. Written from RemotePushReceiver: MessageHandler.handleMessage(context, message) and
// KarteApp.registerFCMToken(token). No KARTE server sends pushes here, so no message is KARTE's own
// and each goes on to the app; the token is kept in memory and logged.
package io.karte.android.notifications

import android.content.Context
import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import io.karte.android.KarteApp

object MessageHandler {
    /** True when KARTE has shown the message itself; no message here comes from KARTE. */
    @JvmStatic
    fun handleMessage(context: Context, message: RemoteMessage): Boolean = false
}

/** The push token last registered, null before any. */
var registeredFCMToken: String? = null
    private set

fun KarteApp.Companion.registerFCMToken(token: String?) {
    registeredFCMToken = token
    Log.d("KarteNotifications", "registerFCMToken $token")
}
