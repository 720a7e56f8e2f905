/*
 * Lets one class act as many unrelated callback types: each instance keeps three captured values
 * plus an integer tag, and every override casts those values to the types its behaviour needs
 * before forwarding or doing the work itself. Overrides that more than one behaviour shares branch
 * on the tag, so an instance must be built with the tag that matches the interface it is
 * registered under, or a cast will throw ClassCastException. The larger paths are Remote Config
 * activation and realtime connection setup as task continuations, persisting and broadcasting a
 * messaging token, and an SQLite event store. The event store path inserts an event, reads events
 * back from a cursor, and assembles client metrics from dropped-event counts. execute() runs the
 * tag 11 insert inside a database transaction and then schedules upload work.
 */
package app.callback2

import analytics.AnalyticsEvent
import analytics.RemoteFlags
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import builders.EventBuilder
import com.applovin.impl.d2_2
import com.applovin.impl.j2_2
import com.applovin.impl.k2_2
import com.applovin.impl.m_2
import com.applovin.impl.p_2
import com.applovin.impl.sdk.k_2
import com.five_corp.ad.AdReportDialogActivity
import com.five_corp.ad.internal.ad_report.c_2
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.messaging.FirebaseMessaging
import com.moloco.sdk.internal.publisher.G_2
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.RankingTab
import com.calvotor.mage2.ui.common.activities.MainActivity
import app.comment.EpisodeCommentFragment
import configdata.ConfigContainer
import configdata.RealtimeHttpClient
import core.AppServices
import deferred.PendingConfirmAction
import dialog.CommonDialogFactory
import dialog.DialogButtonType
import flags.FlagMapper
import holders.FieldHolder
import holders.RolloutsMapper
import installations.InstallationToken
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil
import kotlin.math.min
import loading.LoadingAnimationType
import logging.Logging
import mapping.PriorityMapping
import messaging.IntentBroadcaster
import messaging.StoredToken
import metrics.ClientMetrics
import metrics.DropReason
import metrics.DroppedEvent
import metrics.GlobalMetrics
import metrics.LogSourceMetrics
import metrics.StorageMetrics
import metrics.TimeWindow
import minigame.MiniGameManager
import network.RequestRunner
import persistence.EventStoreConfig
import persistence.PersistedEvent
import persistence.SQLiteEventStore
import persistence.StoreFunction
import persistence.TimeWindowFunction
import pointdialog.PointShortageDialogFragment
import app.prefs.AppPreferences
import purchase.DialogLauncher
import purchase.MiniGameManagerAction
import purchase.MiniGameResultAction
import purchase.PurchaseFlow
import ranking.RankingTabConfiguration
import ranking.RankingTabsFragment as RankingFragment
import remoteconfig.ActivateContinuation
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigClientException
import remoteconfig.RemoteConfigException
import repository.PointRequest
import repository.RequestDefaults
import rollouts.RolloutsPublishTask
import runtime.EncodedPayload
import runtime.EventInternal
import runtime.TransportContext
import runtime.TransportContextImpl
import scheduling.EventScheduler
import shop.ShopFragment
import subscriber.RolloutsStateSubscriber
import support.SupportStatus
import synchronization.CriticalSection
import toast.SlideDownToastViewModel
import tracking.EventTracker
import transport.Encoding

/**
 * Shared callback whose behaviour is selected by [tag]; [first], [second] and [third]
 * hold the values captured for that behaviour.
 */
class TaggedCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val tag: Int
) : c_2, com.five_corp.ad.internal.ad_check.c_2,
    FragmentResultListener, SuccessContinuation<Any?, Any?>, ListenerSet.Event<AnalyticsListener>, CriticalSection<Any?>, k2_2.a_2,
    ConsentInformation.OnConsentInfoUpdateSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener,
    StoreFunction<Any?, Any?>, TabConfigurationStrategy, Continuation<Any?, Any?>, OnSuccessListener<ConfigContainer> {
    /**
     * Stores the token in second and the subtype in third, because then(o) reads second as
     * StoredToken? and third as the authorized-entity string; the tag is 4.
     */
    constructor(obj: FirebaseMessaging, subtype: String, token: StoredToken?) : this(obj, token, subtype, 4)

    /**
     * Keeps only the event time, load data and exception, in the slots invoke() reads them from;
     * loadEventInfo and canceled are not stored.
     */
    constructor(
        obj: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        ioException: IOException,
        canceled: Boolean
    ) : this(obj, mediaLoadData, ioException, 5)

    /**
     * Puts the fragment in first, the tabs in second and the root view in third, which is the
     * layout onConfigureTab unpacks.
     */
    constructor(rankingTabs: List<RankingTab>, fragment: RankingFragment, rootView: ViewGroup) : this(fragment, rankingTabs, rootView, 14)

    /**
     * Tag 7 passes first, second and third with the callback arguments to o_2.d; any other tag
     * reads second as a list and third as k_2 and calls p_2.a.
     */
    override fun a(callbackInfo: d2_2, callbackResult: j2_2) {
        when (tag) {
            7 -> {
                val sdk = second as k_2
                val handler = third as m_2
                com.applovin.impl.o_2.d(first as com.applovin.impl.o_2, sdk, handler, callbackInfo, callbackResult)
            }
            else -> {
                val items = second as List<*>
                val sdk = third as k_2
                p_2.a(first as p_2, items, sdk, callbackInfo, callbackResult)
            }
        }
    }

    /**
     * Tag 15 decides whether to activate fetched config, tag 16 opens the realtime HTTP
     * connection, and every other tag relays the incoming task into a TaskCompletionSource.
     */
    override fun then(task: Task<Any?>): Any? {
        when (tag) {
            15 -> {
                val remoteConfig = first as RemoteConfig
                val fetchedTemplate = second as Task<ConfigContainer>
                // A failed fetch or a null fetched container resolves to false, and nothing is
                // written to the activated cache.
                return if (!fetchedTemplate.isSuccessful || fetchedTemplate.result == null) {
                    Tasks.forResult(false)
                } else {
                    val fetchedTemplateResult = fetchedTemplate.result
                    val activeTemplate = third as Task<ConfigContainer>
                    // isSuccessful is checked before result is read, so a failed active-template
                    // task never has its result read and activation simply goes ahead.
                    if (activeTemplate.isSuccessful) {
                        val activeTemplateResult = activeTemplate.result
                        // Equal fetch times mean the fetched container is already active, so this
                        // resolves to false; for example, two containers that both report
                        // fetchTime 1000 skip activation.
                        if (activeTemplateResult != null && fetchedTemplateResult.fetchTime == activeTemplateResult.fetchTime) {
                            return Tasks.forResult(false)
                        }
                    }
                    // Writes the fetched container into the activated cache and returns that task,
                    // continued on the Remote Config executor by ActivateContinuation.
                    remoteConfig.activatedCache.put(fetchedTemplateResult).continueWith(remoteConfig.executor, ActivateContinuation(remoteConfig))
                }
            }
            16 -> {
                val realtimeHttpClient = first as RealtimeHttpClient
                val installationTokenTask = second as Task<InstallationToken>
                // The auth token is checked before the installation ID; either failure becomes a
                // failed task whose cause is the Installations exception.
                if (!installationTokenTask.isSuccessful) {
                    return Tasks.forException<Any?>(RemoteConfigClientException(
                        "Firebase Installations failed to get installation auth token for config update listener connection.",
                        installationTokenTask.exception
                    ))
                }
                val installationIdTask = third as Task<String>
                if (!installationIdTask.isSuccessful) {
                    return Tasks.forException<Any?>(RemoteConfigClientException(
                        "Firebase Installations failed to get installation ID for config update listener connection.",
                        installationIdTask.exception
                    ))
                }
                var url: URL? = null
                var urlConnection: HttpURLConnection?
                try {
                    try {
                        url = URL(realtimeHttpClient.buildUrl(realtimeHttpClient.urlPart))
                    } catch (e: MalformedURLException) {
                        Log.e("FirebaseRemoteConfig", "URL is malformed")
                    }
                    urlConnection = url!!.openConnection() as HttpURLConnection
                    // The installation ID and the token string from the successful tasks are
                    // applied to the connection; an IOException from opening or configuring it
                    // becomes a failed task.
                    realtimeHttpClient.configureConnection(urlConnection, installationIdTask.result, installationTokenTask.result.token)
                } catch (e2: IOException) {
                    return Tasks.forException<Any?>(RemoteConfigClientException("Failed to open HTTP stream connection", e2))
                }
                // The configured HttpURLConnection itself is the task result.
                return Tasks.forResult(urlConnection)
            }
            else -> {
                // trySetResult and trySetException return false rather than throw when the source
                // is already complete, so a late task cannot fail here.
                val successful = task.isSuccessful
                val taskCompletionSource = first as TaskCompletionSource<Any?>
                if (successful) {
                    taskCompletionSource.trySetResult(task.result)
                } else if (task.exception != null) {
                    taskCompletionSource.trySetException(task.exception!!)
                } else if ((second as AtomicBoolean).getAndSet(true)) {
                    (third as CancellationTokenSource).cancel()
                }
                // Always resolves to null; the relayed outcome travels through the
                // TaskCompletionSource, not through this return value.
                return Tasks.forResult<Any?>(null)
            }
        }
    }

    /**
     * Forwards the list and text captured at construction together with the report activity.
     */
    override fun a(activity: AdReportDialogActivity) {
        val list = second as List<*>
        val text = third as String
        (first as com.five_corp.ad.internal.ad.k_2).a(list, text, activity)
    }

    /**
     * Forwards the captured context and selector together with the list that arrives.
     */
    override fun a(list: List<*>) {
        val context = second as com.five_corp.ad.internal.context.m_2
        val adProviderSelector = third as com.five_corp.ad.internal.adselector.b_2
        (first as com.five_corp.ad.internal.adselector.a_2).a(context, adProviderSelector, list)
    }

    /**
     * Persists the new token under a key built from the app and entity, then broadcasts it when it
     * differs from the previous one; the returned task always carries the new token.
     */
    override fun then(o: Any?): Task<Any?> {
        val firebaseMessaging = first as FirebaseMessaging
        val tokenAuthorizedEntity = third as String
        val previousToken = second as StoredToken?
        val newToken = o as String
        // The token store's preferences back the write below; FirebaseMessaging.d derives that
        // store from firebaseMessaging.b.
        val tokenStore = FirebaseMessaging.d(firebaseMessaging.b)
        val firebaseApp = firebaseMessaging.a
        firebaseApp.checkNotDeleted()
        // The default app uses an empty prefix; with entity "E", its key becomes "|T|E|*", while
        // other apps put their persistence key before the first bar.
        val storeKeyPrefix = if ("[DEFAULT]" == firebaseApp.name) {
            ""
        } else {
            firebaseApp.getPersistenceKey()
        }
        val appVersion = firebaseMessaging.i.getAppVersion()

        // Holding the store's lock keeps concurrent writers from interleaving; if encode returns
        // null, nothing is stored, and commit() writes synchronously.
        synchronized(tokenStore) {
            val encodedToken = StoredToken.encode(System.currentTimeMillis(), newToken, appVersion)
            if (encodedToken != null) {
                val edit = (tokenStore.preferences as SharedPreferences).edit()
                edit.putString("$storeKeyPrefix|T|$tokenAuthorizedEntity|*", encodedToken)
                edit.commit()
            }
        }

        // Announce the token to the default app when it differs from the previously stored one
        if (previousToken == null || newToken != previousToken.token) {
            val registrationToken = firebaseMessaging.a
            registrationToken.checkNotDeleted()
            if ("[DEFAULT]" == registrationToken.name) {
                // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled
                // for the tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    registrationToken.checkNotDeleted()
                    Log.d(
                        "FirebaseMessaging",
                        "Invoking onNewToken for app: ${registrationToken.name}"
                    )
                }

                // The NEW_TOKEN action carries the token as the "token" extra and is delivered
                // through IntentBroadcaster using firebaseMessaging.b.
                val intent = Intent("com.google.firebase.messaging.NEW_TOKEN")
                intent.putExtra("token", newToken)
                IntentBroadcaster(firebaseMessaging.b).broadcast(intent)
            }
        }

        return Tasks.forResult<Any?>(newToken)
    }

    /**
     * Passes the captured callback and the earlier load error along with this new failure.
     */
    override fun onConsentFormLoadFailure(formError: FormError) {
        val consentHandlerCallback = second as com.applovin.impl.privacy.cmp.a_2.a_3
        val loadError = third as FormError
        com.applovin.impl.privacy.cmp.a_2.d(first as com.applovin.impl.privacy.cmp.a_2, consentHandlerCallback, loadError, formError)
    }

    /**
     * Passes the captured activity and consent callback to a_2.c once consent info has updated.
     */
    override fun onConsentInfoUpdateSuccess() {
        val activity = second as Activity
        val consentHandlerCallback = third as com.applovin.impl.privacy.cmp.a_2.a_3
        com.applovin.impl.privacy.cmp.a_2.c(first as com.applovin.impl.privacy.cmp.a_2, activity, consentHandlerCallback)
    }

    /**
     * Tag 2 handles the mini-game dialog result; every other tag delegates to
     * EpisodePurchaseResultListener.
     */
    override fun g(bundle: Bundle, requestKey: String) {
        when (tag) {
            2 -> {
                val miniGameManager = first as MiniGameManager
                val slideDownToastViewModel = second as SlideDownToastViewModel
                val mainActivity = third as MainActivity
                // -1 is the value of Activity.RESULT_OK; only that code starts the mini game, and
                // any other result clears the pending mini-game parameter.
                if (bundle.getInt("fragment_result_code") == -1) {
                    val resultAction = MiniGameResultAction(slideDownToastViewModel, mainActivity, miniGameManager, 0)
                    miniGameManager.start(MiniGameManagerAction(miniGameManager, 0), resultAction)
                } else {
                    AppPreferences.pendingMiniGameParam = ""
                }
            }
            // Moved out as EpisodePurchaseResultListener (the episode purchase dialog's result).
            else -> app.viewer.EpisodePurchaseResultListener(first as MainActivity, second as (Boolean) -> Unit, third as (loading.LoadingAnimationType) -> Unit).onFragmentResult(requestKey, bundle)
        }
    }

    /**
     * Forwards the event time, load data and exception captured by the five-argument constructor
     * to listener.q.
     */
    override fun invoke(listener: AnalyticsListener) {
        val eventTime = first as AnalyticsListener.EventTime
        val iOException = third as IOException
        val mediaLoadData = second as MediaLoadData
        listener.q(eventTime, mediaLoadData, iOException)
    }

    /**
     * Tag 11 inserts one event and returns its row id or -1, tag 12 loads cursor rows into the
     * target list, and any other tag turns dropped-event rows into ClientMetrics.
     */
    override fun apply(o: Any?): Any? {
        val NOT_ENOUGH_STORAGE = DropReason.CACHE_FULL
        val extra = third
        val target = second
        val eventStore = first
        when (tag) {
            11 -> {
                val db = o as SQLiteDatabase
                val sqLiteEventStore = eventStore as SQLiteEventStore
                // Database size is page_size times page_count; for example, 4096 × 2500 =
                // 10,240,000 bytes, which is at or above a 10,000,000 limit, so one CACHE_FULL
                // drop is recorded and -1 is returned.
                val pageCount = sqLiteEventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val pageSize = sqLiteEventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong()
                val config = sqLiteEventStore.config
                val maxStorageSize = config.maxStorageSizeInBytes
                val eventWithTransportContext = target as EventInternal
                if (pageSize * pageCount >= maxStorageSize) {
                    sqLiteEventStore.recordDroppedEvent(1L, NOT_ENOUGH_STORAGE, eventWithTransportContext.transportName)
                    return -1L
                }
                val transportContext = extra as TransportContext
                val contextId: Long
                // An existing transport_contexts row is reused; otherwise a new one is inserted
                // with next_request_ms 0 and extras Base64-encoded with flag 0 (DEFAULT).
                val existingContextId = SQLiteEventStore.getTransportContextId(db, transportContext)
                if (existingContextId != null) {
                    contextId = existingContextId
                } else {
                    val values = ContentValues()
                    val context1 = transportContext as TransportContextImpl
                    values.put("backend_name", context1.backendName)
                    values.put("priority", PriorityMapping.toInt(context1.priority))
                    values.put("next_request_ms", Integer.valueOf(0))
                    context1.extras?.let {
                        values.put("extras", Base64.encodeToString(it, 0))
                    }
                    contextId = db.insert("transport_contexts", null, values)
                }

                val payloadBytes = eventWithTransportContext.encodedPayload.bytes
                val maxBlobSize = config.maxBlobByteSizePerRow
                // A payload no larger than maxBlobByteSizePerRow is stored inline; otherwise the
                // events row holds an empty payload and the bytes go to event_payloads.
                val inline = payloadBytes.size <= maxBlobSize

                val eventValues = ContentValues().apply {
                    put("context_id", contextId)
                    put("transport_name", eventWithTransportContext.transportName)
                    put("timestamp_ms", eventWithTransportContext.eventMillis)
                    put("uptime_ms", eventWithTransportContext.uptimeMillis)
                    put("payload_encoding", eventWithTransportContext.encodedPayload.encoding.name)
                    put("code", eventWithTransportContext.code)
                    put("num_attempts", 0)
                    put("inline", inline)
                    put("payload", if (inline) payloadBytes else ByteArray(0))
                    put("product_id", eventWithTransportContext.productId)
                    put("pseudonymous_id", eventWithTransportContext.pseudonymousId)
                    put("experiment_ids_clear_blob", eventWithTransportContext.experimentIdsClear)
                    put("experiment_ids_encrypted_blob", eventWithTransportContext.experimentIdsEncrypted)
                }

                val newEventId = db.insert("events", null, eventValues)

                // Payloads larger than one row are split into numbered chunks
                if (!inline) {
                    // With 250 bytes and a 100-byte limit, ceil(2.5) gives 3 chunks covering
                    // [0,100), [100,200) and [200,250), numbered 1 to 3.
                    val chunkCount =
                        ceil(payloadBytes.size / maxBlobSize.toDouble()).toInt()

                    for (i in 1..chunkCount) {
                        val chunk = Arrays.copyOfRange(payloadBytes, (i - 1) * maxBlobSize, min(i * maxBlobSize, payloadBytes.size))

                        val payloadValues = ContentValues().apply {
                            put("event_id", newEventId)
                            put("sequence_num", i)
                            put("bytes", chunk)
                        }

                        db.insert("event_payloads", null, payloadValues)
                    }
                }

                // Each metadata entry becomes one event_metadata row tied to the new event id;
                // keys and values are cast to String.
                for (entry in Collections.unmodifiableMap(eventWithTransportContext.metadata).entries) {
                    val metadataValues = ContentValues().apply {
                        put("event_id", newEventId)
                        put("name", entry.key as String)
                        put("value", entry.value as String)
                    }
                    db.insert("event_metadata", null, metadataValues)
                }

                // The row id from db.insert is returned to inTransaction, which is how execute()
                // receives it.
                return newEventId
            }
            // Columns are read by position: 0 id, 1 transport name, 2 event ms, 3 uptime ms, 4
            // encoding, 5 payload, 6 code, 7 inline, 8 product id, 9 pseudonymous id, 10 and 11
            // experiment blobs; the query must select them in that order.
            12 -> {
                val cursor = o as Cursor
                val store = eventStore as SQLiteEventStore
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    val inline = cursor.getInt(7) != 0
                    val event = EventBuilder()
                    event.metadata = HashMap()
                    // A null transport name throws here, so one bad row aborts the whole load.
                    event.transportName = cursor.getString(1) ?: throw NullPointerException("Null transportName")
                    event.eventMillis = cursor.getLong(2)
                    event.uptimeMillis = cursor.getLong(3)
                    if (inline) {
                        val encodingName = cursor.getString(4)
                        // A null encoding name falls back to SQLiteEventStore.DEFAULT_ENCODING,
                        // and the non-inline branch below does the same.
                        val encoding = if (encodingName == null) {
                            SQLiteEventStore.DEFAULT_ENCODING
                        } else {
                            Encoding(encodingName)
                        }
                        event.encodedPayload = EncodedPayload(encoding, cursor.getBlob(5))
                    } else {
                        val encodingName = cursor.getString(4)
                        val encoding =
                            if (encodingName == null) SQLiteEventStore.DEFAULT_ENCODING else Encoding(encodingName)
                        // Ordering by sequence_num rebuilds the chunks in the order tag 11 wrote
                        // them, and the finally block closes this secondary cursor.
                        val query = store.getDb().query(
                            "event_payloads",
                            arrayOf("bytes"),
                            "event_id = ?",
                            arrayOf(eventId.toString()),
                            null,
                            null,
                            "sequence_num"
                        )
                        val payload = try {
                            val chunks = ArrayList<ByteArray>()
                            var totalSize = 0
                            while (query.moveToNext()) {
                                val chunk = query.getBlob(0)
                                chunks.add(chunk)
                                totalSize += chunk.size
                            }
                            // For chunks of 100, 100 and 50 bytes, joined is 250 bytes and the
                            // chunks are copied at offsets 0, 100 and 200.
                            val joined = ByteArray(totalSize)
                            var offset = 0
                            for (index in chunks.indices) {
                                val chunk = chunks[index]
                                System.arraycopy(chunk, 0, joined, offset, chunk.size)
                                offset += chunk.size
                            }
                            joined
                        } finally {
                            query.close()
                        }
                        event.encodedPayload = EncodedPayload(encoding, payload)
                    }

                    // Optional columns are set only when non-null, so the builder keeps its own
                    // values for absent ones.
                    if (!cursor.isNull(6)) {
                        event.code = cursor.getInt(6)
                    }
                    if (!cursor.isNull(8)) {
                        event.productId = cursor.getInt(8)
                    }
                    if (!cursor.isNull(9)) {
                        event.pseudonymousId = cursor.getString(9)
                    }
                    if (!cursor.isNull(10)) {
                        event.experimentIdsClear = cursor.getBlob(10)
                    }
                    if (!cursor.isNull(11)) {
                        event.experimentIdsEncrypted = cursor.getBlob(11)
                    }

                    (target as MutableList<PersistedEvent>).add(PersistedEvent(eventId, extra as TransportContextImpl, event.build()))
                }
                // Results reach the caller through the target list, so the return value is null.
                return null
            }
            else -> {
                // Each row holds a log source, a numeric drop reason and a count; these rows are
                // grouped into the target map by source.
                val cursor = o as Cursor
                val store = eventStore as SQLiteEventStore
                val map = target as MutableMap<String, MutableList<DroppedEvent>>
                while (cursor.moveToNext()) {
                    val logSource = cursor.getString(0)
                    val reasonCode = cursor.getInt(1)
                    // Codes 0 to 6 map to drop reasons in order; any other code is logged and
                    // counted as REASON_UNKNOWN.
                    val reason = when (reasonCode) {
                        0 -> { DropReason.REASON_UNKNOWN }
                        1 -> { DropReason.MESSAGE_TOO_OLD }
                        2 -> { DropReason.CACHE_FULL }
                        3 -> { DropReason.PAYLOAD_TOO_BIG }
                        4 -> { DropReason.MAX_RETRIES_REACHED }
                        5 -> { DropReason.INVALID_PAYLOD }
                        6 -> { DropReason.SERVER_ERROR }
                        else -> {
                            Logging.warn("SQLiteEventStore",
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                reasonCode
                            )
                            DropReason.REASON_UNKNOWN
                        }
                    }

                    val eventCount = cursor.getLong(2)

                    // A list is created the first time a source appears, so repeated sources keep
                    // their rows in cursor order.
                    if (!map.containsKey(logSource)) {
                        map[logSource] = ArrayList()
                    }

                    map[logSource]?.add(DroppedEvent(eventCount, reason))
                }
                val holder = extra as FieldHolder
                for (entry in map.entries) {
                    val initMarker = LogSourceMetrics.INIT_MARKER
                    ArrayList<DroppedEvent>()
                    // Each source group becomes an unmodifiable LogSourceMetrics appended to
                    // holder.second, which must already hold an ArrayList.
                    val logSourceMetrics = LogSourceMetrics(entry.key, Collections.unmodifiableList(entry.value))
                    (holder.second as ArrayList<LogSourceMetrics>).add(logSourceMetrics)
                }
                val currentTime = store.clock.getTime()
                val database = store.getDb()
                // last_metrics_upload_ms is read in its own transaction; TimeWindowFunction
                // receives the current clock time to produce the TimeWindow, and endTransaction
                // runs even if that read throws.
                database.beginTransaction()
                val timeWindow = try {
                    val window = SQLiteEventStore.tryWithCursor(
                        database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf<String>()),
                        TimeWindowFunction(currentTime)
                    ) as TimeWindow
                    database.setTransactionSuccessful()
                    window
                } finally {
                    database.endTransaction()
                }
                holder.first = timeWindow
                val pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val pageSize = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong()
                // The storage limit reported here comes from EventStoreConfig.DEFAULT, while the
                // size is measured from the store's own database.
                val maxStorageSize = EventStoreConfig.DEFAULT.maxStorageSizeInBytes
                holder.third = GlobalMetrics(StorageMetrics(pageSize * pageCount, maxStorageSize))
                holder.fourth = store.namespaceProvider.get() as String
                // The holder fields are filled first to fourth above and then copied into an
                // immutable ClientMetrics.
                return ClientMetrics(
                    holder.first as TimeWindow,
                    Collections.unmodifiableList(holder.second as ArrayList<LogSourceMetrics>),
                    holder.third as GlobalMetrics,
                    holder.fourth as String
                )
            }
        }
    }

    /**
     * Stores the event through the tag 11 callback inside a database transaction, then asks the
     * work scheduler to schedule the transport context.
     */
    override fun execute(): Any? {
        val scheduler = first as EventScheduler
        val database = scheduler.eventStore as SQLiteEventStore
        val transportContext = second as TransportContext?
        val transportContextImpl = transportContext as TransportContextImpl
        val priority = transportContextImpl.priority
        val event = third as EventInternal
        val name = event.transportName
        val logTag = "TRuntime.${"SQLiteEventStore"}"
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, "Storing event with priority=$priority, name=$name for destination ${transportContextImpl.backendName}")
        }

        // The database, event and context fill the slots tag 11 reads from; the Long returned is
        // the new row id, or -1 when storage is full.
        if ((database.inTransaction(TaggedCallback(database, event, transportContextImpl, 11)) as Long) >= 1L && transportContext == null) {
            throw NullPointerException("Null transportContext")
        }
        // Scheduling does not branch on the insert result, so it also runs after a -1 from a full
        // store.
        scheduler.workScheduler.schedule(transportContext, 1, false)
        return null
    }

    /**
     * Converts the subscription task's current container into a rollouts state and publishes it on
     * the holder's executor; the snapshot argument is not read.
     */
    override fun onSuccess(snapshot: ConfigContainer) {
        val configUpdateSubscription = second as Task<ConfigContainer>
        val configUpdateListener = third as RolloutsStateSubscriber
        val holder = first as FieldHolder

        try {
            val activeRolloutStateResult = configUpdateSubscription.result
            if (activeRolloutStateResult != null) {
                val rolloutsState = (holder.second as RolloutsMapper).toRolloutsState(activeRolloutStateResult)
                (holder.third as Executor).execute(RolloutsPublishTask(configUpdateListener, rolloutsState, 1))
            }
        } catch (e: RemoteConfigException) {
            // A RemoteConfigException is logged and swallowed, so the listener keeps receiving
            // later updates.
            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.", e)
        }
    }

    /**
     * Builds a RankingTabConfiguration from the captured tabs, fragment and root view on every
     * call and delegates the tab setup to it.
     */
    override fun onConfigureTab(tab: Tab, index: Int) =
        RankingTabConfiguration(second as List<RankingTab>, first as RankingFragment, third as ViewGroup).onConfigureTab(tab, index)
}
