/*
 * Keeps shared JalriNia send state in its companion: the credentials, a list of transformed
 * events, a pending counter, and the HTTP status codes treated as success or as retryable.
 * initialize must run before transformedEvents is read, because that lateinit list is only
 * assigned there.
 */
package app.jalrinia

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import java.net.HttpURLConnection

/**
 * Holds the JalriNia credentials and the events prepared for sending.
 */
abstract class JalriNiaManager {

    companion object {
        var credentials: JalriNiaCredentials? = null
        lateinit var transformedEvents: MutableList<Any>
        var pendingCount: Int = 0
        val successCodes: HashSet<Int> = hashSetOf(
            HttpURLConnection.HTTP_OK,
            HttpURLConnection.HTTP_ACCEPTED
        )
        val retryCodes: HashSet<Int> =
            hashSetOf(
                HttpURLConnection.HTTP_UNAVAILABLE,
                HttpURLConnection.HTTP_GATEWAY_TIMEOUT,
                429
            )

        /**
         * Each call replaces the credentials and starts a new empty event list, so events gathered
         * before are dropped.
         */
        fun initialize(datasetID: String, url: String, accessKey: String) {
            // Only checks whether app event logging is enabled.
            FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.APP_EVENTS)
            credentials = JalriNiaCredentials(datasetID, url, accessKey)
            transformedEvents = ArrayList()
        }
    }
}
