// Stand-in for the KARTE SDK's entry point (io.karte.android.KarteApp), not served by any registry
// here. Written from MageApplication (KarteApp.setup(app)) and profile/CacheClearFragment
// (KarteApp.renewVisitorId()). Kotlin, with a companion object, as callers may extend it.
// Nothing reaches the network: the visitor id is made and kept on this device.
package io.karte.android

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import java.util.UUID

class KarteApp private constructor() {
    companion object {
        private const val TAG = "KarteApp"
        private var prefs: SharedPreferences? = null

        /** Null until setup has run. */
        @JvmStatic
        var visitorId: String? = null
            private set

        @JvmStatic
        val isSetup: Boolean
            @Synchronized get() = prefs != null

        @JvmStatic
        @Synchronized
        fun setup(context: Context) {
            if (prefs != null) return
            val p = context.applicationContext.getSharedPreferences("karte_stand_in", Context.MODE_PRIVATE)
            prefs = p
            visitorId = p.getString("visitor_id", null) ?: newVisitorId(p)
            Log.d(TAG, "setup visitorId=$visitorId")
        }

        /** Forgets the current visitor: later events belong to a new one. */
        @JvmStatic
        @Synchronized
        fun renewVisitorId() {
            val p = prefs ?: run {
                Log.w(TAG, "renewVisitorId before setup")
                return
            }
            visitorId = newVisitorId(p)
            Log.d(TAG, "renewVisitorId visitorId=$visitorId")
        }

        private fun newVisitorId(p: SharedPreferences): String {
            val id = UUID.randomUUID().toString()
            p.edit().putString("visitor_id", id).apply()
            return id
        }
    }
}
