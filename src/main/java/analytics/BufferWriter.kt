package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds the app's Firebase Analytics instance, set once by MageApplication at start-up.
 */
object BufferWriter {
    lateinit var firebaseAnalytics: FirebaseAnalytics
    var isInitialized: Boolean = false
    /** The Firebase app instance id once it is known; sent with the device details. */
    var androidId: String? = null
    /** The Firebase session id once it is known. */
    var sessionId: Long? = null

    fun updateAppInstanceId() {
        firebaseAnalytics.appInstanceId.addOnSuccessListener { androidId = it }
    }

    fun updateSessionId() {
        firebaseAnalytics.sessionId.addOnSuccessListener { sessionId = it }
    }
}
