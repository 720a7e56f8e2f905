package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds the app's Firebase Analytics instance, set once by MageApplication at start-up.
 */
object BufferWriter {
    lateinit var firebaseAnalytics: FirebaseAnalytics
    var isInitialized: Boolean = false
}
