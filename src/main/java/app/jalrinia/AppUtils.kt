/*
 * Gathers stand-alone helpers and an event dispatch hook. The companion holds separate utilities:
 * a Compose effect that asks for more list items, thread and main-looper runners, a wait for a
 * channel to close, character, radix and null checks, access token parsing and a validity check
 * through the Facebook SDK, and a store for three credential values in shared preferences.
 * Instances receive events through dispatch, which calls the subclass's process. dispatch rethrows
 * a NullPointerException unchanged and wraps other failures, once the fatal-error and plugin
 * checks have run, in a new NullPointerException.
 */
package app.jalrinia

import android.content.Context
import android.os.Handler
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.AccessTokenSource
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.internal.Utility
import com.calvotor.mage2.generated.model.Magazine
import descriptors.KClassDescriptor
import app.comic.Magazine2
import errors.FatalErrors
import events.DispatchEvent
import json.JsonConverter
import app.argmap.JsonTypeAdapters
import app.argmap.NullSafeAdapterFactory
import app.argmap.UrlEncodedBody
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.descriptors.SerialDescriptor
import matcher.StringMatcher
import options.ResultOption
import org.json.JSONObject
import plugins.ErrorPlugins
import query.QueryParameterBuilder
import scrollstate.ScrollCondition
import typeinfo.TypeInfo
import wrappers.StringResourceContent
import java.lang.reflect.Type
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Shared helpers, plus a dispatch entry point that hands events to [process].
 */
public abstract class AppUtils {
    public companion object {
        var initialized = false

        @Composable
        fun LoadMoreEffect(state: LazyListState, onLoadMore: () -> Unit) {
            // remember keeps one derived state for the composable's lifetime, so the condition is
            // not rebuilt on recomposition, and readers are only invalidated when its value
            // changes.
            val scrollCondition = remember { derivedStateOf(ScrollCondition(state, 3)) }

            // The effect is keyed on the condition, so onLoadMore is called once each time the
            // condition becomes true.
            val shouldLoadMore = !scrollCondition.value && !state.a()
            LaunchedEffect(shouldLoadMore) {
                if (shouldLoadMore) {
                    onLoadMore()
                }
            }
        }

        fun newDispatcher(): QueryParameterBuilder {
            return QueryParameterBuilder(8)
        }

        /**
         * Starts a new thread with the provided runnable and the provided priority
         *
         * @param priority The priority of the new thread
         * @param runnable The runnable to run on the new thread
         */
        fun startThread(priority: Int, runnable: Runnable?) {
            // Thread priority must lie between Thread.MIN_PRIORITY and Thread.MAX_PRIORITY, or
            // setting it throws IllegalArgumentException before the thread starts.
            val thread = Thread(runnable)
            thread.priority = priority
            thread.start()
        }

        /**
         * Run the runnable on the main thread.
         *
         * @param context the Android context used to get the main looper.
         * @param runnable the runnable to run..
         */
        fun runOnMainThread(context: Context, runnable: Runnable?) {
            // On the main thread the runnable runs at once and synchronously; otherwise it is
            // queued on the main looper. A null runnable fails with a NullPointerException in
            // either branch.
            if (context.mainLooper.thread == Thread.currentThread()) {
                runnable!!.run()
            } else {
                val handler = Handler(
                    context.mainLooper
                )
                handler.post(runnable!!)
            }
        }

        /**
         * Suspends until the producer's channel closes, then runs block. block also runs if the
         * wait is cancelled, because it sits in finally.
         */
        public suspend fun awaitClose2(producer: ProducerScope<*>, block: () -> Unit) {
            // The check compares identity: the calling coroutine's Job must be the producer scope
            // itself, not a child of it.
            if (coroutineContext[Job] !== producer) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                // The close handler resumes the continuation, and the channel accepts only one
                // invokeOnClose handler, so a second registration on the same channel throws.
                suspendCancellableCoroutine<Unit> { cont ->
                    producer.invokeOnClose { cont.resume(Unit) }
                }
            } finally {
                block()
            }
        }

        /**
         * Finishes the builder's backing map.
         *
         * @return [ResultOption.EMPTY] if the builder is empty, the original builder otherwise.
         */
        fun ResultOption.clearIfEmpty(): ResultOption {
            // The map is flushed before its size is read, so the emptiness check sees the finished
            // contents; a size of 0 returns the shared EMPTY instance.
            val map = backing
            map.flush()
            return if (map.size <= 0) ResultOption.EMPTY else this
        }

        fun String.toMatcher() = StringMatcher(this)

        fun checkNonNullProvided(instance: Any?) {
            if (instance == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        fun checkRadix(radix: Int) {
            // The bounds match Character.MIN_RADIX and MAX_RADIX; for example, 37 fails with
            // IllegalArgumentException.
            require(radix in 2..36) { "radix $radix was not in valid range ${2..36}" }
        }

        /**
         * Accepts serialization versions up to 1. Required keys are read with get*, which throws
         * JSONException when a key is missing. expired_permissions defaults to an empty list,
         * data_access_expiration_time to 0 (Date(0)) and graph_domain to null.
         */
        fun parseAccessToken(accessTokenBundle: JSONObject): AccessToken {
            val version = accessTokenBundle.getInt("version")
            if (version > 1) {
                throw FacebookException("Unknown AccessToken serialization format.")
            }
            val token = accessTokenBundle.getString("token")
            val expiresAt = accessTokenBundle.getLong("expires_at")
            val permissionsArray = accessTokenBundle.getJSONArray("permissions")
            val declinedPermissionsArray = accessTokenBundle.getJSONArray("declined_permissions")
            val expiredPermissionsArray = accessTokenBundle.optJSONArray("expired_permissions")
            val lastRefresh = accessTokenBundle.getLong("last_refresh")
            // valueOf throws IllegalArgumentException when the stored name matches no
            // AccessTokenSource constant.
            val source = AccessTokenSource.valueOf(accessTokenBundle.getString("source"))
            val applicationId = accessTokenBundle.getString("application_id")
            val userId = accessTokenBundle.getString("user_id")
            val dataAccessExpirationTime = accessTokenBundle.optLong("data_access_expiration_time", 0L)
            val graphDomain = accessTokenBundle.optString("graph_domain", null)
            val permissions = Utility.jsonArrayToStringList(permissionsArray)
            val declinedPermissions = Utility.jsonArrayToStringList(declinedPermissionsArray)
            val expiredPermissions =
                if (expiredPermissionsArray == null) ArrayList() else Utility.jsonArrayToStringList(
                    expiredPermissionsArray
                )
            // The three stored times are passed straight to Date(long), which reads them as
            // milliseconds since the epoch.
            return AccessToken(
                token,
                applicationId,
                userId,
                permissions,
                declinedPermissions,
                expiredPermissions,
                source,
                Date(expiresAt),
                Date(lastRefresh),
                Date(dataAccessExpirationTime),
                graphDomain
            )
        }

        /**
         * Equal chars match at once. With ignoreCase, comparing uppercase forms gives 'a' and 'A'
         * both 'A', so true. The extra lowercase comparison catches pairs whose uppercase forms
         * differ but share a lowercase form.
         */
        fun Char.isColorPathEmpty(other: Char, ignoreCase: Boolean): Boolean {
            if (this == other) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val thisUpper = Character.toUpperCase(this)
            val otherUpper = Character.toUpperCase(other)
            return thisUpper == otherUpper ||
                Character.toLowerCase(thisUpper) == Character.toLowerCase(otherUpper)
        }

        /**
         * Unwraps StringResourceContent through inner, recursing until it reaches a
         * KClassDescriptor; any other descriptor gives null.
         */
        fun getSerialKClass(descriptor: SerialDescriptor): KClass<*>? =
            when (descriptor) {
                is KClassDescriptor -> descriptor.kClass
                is StringResourceContent -> getSerialKClass(descriptor.inner)
                else -> null
            }

        fun getCurrentAccessToken(): AccessToken? {
            return AccessTokenManager.getInstance().currentAccessToken
        }

        /**
         * Returns `true` if the current [com.facebook.AccessToken] exists and it has not expired.
         *
         * @return `true` if the current [com.facebook.AccessToken] exists and is not expired.
         * `false` otherwise
         */
        fun isAccessTokenValid(): Boolean {
            val accessToken = AccessTokenManager.getInstance().currentAccessToken
            // after is strict, so a token whose expiry equals the current instant still counts as
            // valid.
            return accessToken != null && !Date().after(accessToken.expires)
        }

        fun Char.isWhitespaceOrSpace() = Character.isWhitespace(this) || Character.isSpaceChar(this)

        fun singleton(element: Any?): Set<Any?> {
            return Collections.singleton(element)
        }

        fun saveJalriNiaCredentials(credentials: HashMap<String, Any?>) {
            // Settings are read from the SDK's application context, so the Facebook SDK must
            // already be set up when this is called.
            val sharedPreferences =
                FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.sdk.JalriNiaSavedCredentials", 0)
                    ?: return
            val datasetID: Any? = credentials.get("dataset_id")
            val jalriNiaURL: Any? = credentials.get("endpoint")
            val accessKey: Any? = credentials.get("access_key")
            // Nothing is written unless all three values are present; the values are stored
            // through toString, and apply writes them asynchronously.
            if (datasetID == null || jalriNiaURL == null || accessKey == null) {
                return
            }
            val editor = sharedPreferences.edit()
            editor.putString("dataset_id", datasetID.toString())
            editor.putString("endpoint", jalriNiaURL.toString())
            editor.putString("access_key", accessKey.toString())
            editor.apply()
            // Only checks whether app event logging is enabled.
            FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.APP_EVENTS)
        }

        fun capitalizeChar(c: Char): String {
            val upperCase = c.toString().uppercase(Locale.ROOT)
            // When uppercasing yields more than one char, the result is the first char followed by
            // the rest in lowercase: 'ß' gives "SS", which becomes "Ss". The one char checked here
            // keeps its full uppercase form.
            return if (upperCase.length > 1) {
                if (c == '\u0149')
                    upperCase
                else
                    upperCase[0] + upperCase.substring(1).lowercase(Locale.ROOT)
            } else {
                // Single-char cases use title case rather than uppercase: 'a' gives "A".
                Character.toTitleCase(c).toString()
            }
        }

        fun createTypeToken(reifiedType: Type, kClass: KClass<*>, type: KType?): TypeInfo {
            return TypeInfo(reifiedType, kClass, type)
        }
    }

    /**
     * A NullPointerException from process passes through unchanged. Any other throwable is checked
     * by throwIfFatal, reported to ErrorPlugins, then rethrown as a NullPointerException with the
     * original as its cause.
     */
    public open fun dispatch(event: DispatchEvent) {
        try {
            process(event)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            FatalErrors.throwIfFatal(e)
            ErrorPlugins.onError(e)
            val impossibleNpe =
                NullPointerException("Actually not, but can't throw other exceptions due to RS").apply { initCause(e) }
            throw impossibleNpe
        }
    }

    public abstract fun process(event: DispatchEvent)
}
