/*
 * Relays media source load and DRM events to outer dispatchers after translating child coordinates
 * into the parent's, or builds a metrics JSON object, depending on which constructor set mode. In
 * modes 1 and 3 each listener callback first calls a mapping method. That method translates the
 * window index and period id, may replace eventDispatcher and drmEventDispatcher with dispatchers
 * bound to the mapped values, and reports whether the event belongs to this child. Only then is
 * the current dispatcher read and invoked. Mode 1 also rewrites media times through
 * adjustLoadData, while the other path passes load data through unchanged. In mode 2 the four
 * untyped fields carry the values read by buildMetricsJson.
 */
package app.data

import android.database.Cursor
import android.util.Pair
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.ComicDetail2
import converter.DateConverter
import drm.DrmEventDispatcher
import drm.DrmEventListener
import logging.SdkLog
import metrics.MetricsEventBody
import metrics.MetricsEventData
import metrics.MetricsEventRecord
import org.json.JSONObject
import player.SourceHolder
import player.SourcePlaylist
import serialization.JsonMapper
import source.CompositeSource
import source.LoadData
import source.LoadInfo
import source.PeriodId
import source.SourceEventDispatcher
import source.SourceEventListener
import util.ZipInflateHelper
import java.io.IOException
import java.util.ArrayList

/**
 * Shared holder whose fields are used differently per [mode] (the comic detail DAO, once mode 0,
 * is [ComicDetailDao]): 1 forwards events of a composite source child,
 * 2 builds a custom metrics event and 3 forwards events of a playlist source holder.
 */
class EventForwarder : SourceEventListener, DrmEventListener {

    /**
     * Holds the CompositeSource in mode 1, the SourcePlaylist in mode 3 and the category string in
     * mode 2; the mapping methods cast it back to those types.
     */
    var owner: Any? = null
    /**
     * Dispatcher for load events, replaced whenever the mapped window index or period id changes;
     * in mode 2 it holds a nullable string passed into MetricsEventData instead.
     */
    var eventDispatcher: Any? = null
    /**
     * DRM counterpart of eventDispatcher, refreshed by the same rule; in mode 2 it holds the
     * nullable JSONObject passed into MetricsEventData.
     */
    var drmEventDispatcher: Any? = null
    /**
     * Child id in mode 1, SourceHolder in mode 3 or event name string in mode 2; a null event name
     * makes buildMetricsJson return null.
     */
    var target: Any? = null
    /**
     * Fixed per constructor: 2 for the no-argument form, 1 for a composite child, 3 for a playlist
     * holder. Every listener callback tests only for 1, so the else branches serve mode 3.
     */
    val mode: Int

    constructor() {
        // Fields stay null until the caller assigns them before calling buildMetricsJson.
        this.mode = 2
    }

    constructor(source: CompositeSource, childId: Any?) {
        this.mode = 1
        owner = source
        // Starts with window index 0 and no period id, sharing the parent's listener list. The
        // first event that maps to index 0 with a null period id reuses this dispatcher; any other
        // event makes updateDispatchersForChild build a new one.
        eventDispatcher = SourceEventDispatcher(source.eventDispatcher.listeners, 0, null)
        drmEventDispatcher = DrmEventDispatcher(source.drmEventDispatcher.listeners, 0, null)
        target = childId
    }

    constructor(playlist: SourcePlaylist, holder: SourceHolder) {
        this.mode = 3
        owner = playlist
        // Uses the playlist's own dispatchers at first, so events go straight to its listeners
        // until a mapped index or period id differs from theirs.
        eventDispatcher = playlist.eventDispatcher
        drmEventDispatcher = playlist.drmEventDispatcher
        target = holder
    }

    override fun onLoadStarted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {
        if (mode == 1) {
            // The mapping call must come before the cast below because it may assign a new
            // dispatcher to eventDispatcher. A false result drops the event, since the period is
            // not mapped for this child.
            if (updateDispatchersForChild(windowIndex, periodId)) {
                (eventDispatcher as SourceEventDispatcher).loadStarted(loadInfo, adjustLoadData(loadData))
            }
        } else {
            // On this path only the window index and period id are translated; the load data keeps
            // its media times.
            if (updateDispatchersForHolder(windowIndex, periodId)) {
                (eventDispatcher as SourceEventDispatcher).loadStarted(loadInfo, loadData)
            }
        }
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, periodId: PeriodId?, loadData: LoadData) {
        if (mode == 1) {
            if (updateDispatchersForChild(windowIndex, periodId)) {
                (eventDispatcher as SourceEventDispatcher).downstreamFormatChanged(adjustLoadData(loadData))
            }
        } else {
            if (updateDispatchersForHolder(windowIndex, periodId)) {
                (eventDispatcher as SourceEventDispatcher).downstreamFormatChanged(loadData)
            }
        }
    }

    /**
     * DRM callbacks follow the same map-then-dispatch order and carry no load data, so mode 1 has
     * no media times to adjust.
     */
    override fun onDrmKeysLoaded(windowIndex: Int, periodId: PeriodId?) {
        if (mode == 1) {
            if (updateDispatchersForChild(windowIndex, periodId)) {
                (drmEventDispatcher as DrmEventDispatcher).drmKeysLoaded()
            }
        } else {
            if (updateDispatchersForHolder(windowIndex, periodId)) {
                (drmEventDispatcher as DrmEventDispatcher).drmKeysLoaded()
            }
        }
    }

    override fun onDrmSessionAcquired(windowIndex: Int, periodId: PeriodId?, state: Int) {
        if (mode == 1) {
            if (updateDispatchersForChild(windowIndex, periodId)) {
                (drmEventDispatcher as DrmEventDispatcher).drmSessionAcquired(state)
            }
        } else {
            if (updateDispatchersForHolder(windowIndex, periodId)) {
                (drmEventDispatcher as DrmEventDispatcher).drmSessionAcquired(state)
            }
        }
    }

    /**
     * Builds a [JSONObject] representing a custom metrics event.
     *
     * The structure of the returned JSON:
     *
     * ```
     * {
     *   "Data": {
     *     "eventSource": "aps_android_sdk",
     *     "eventTime": <epoch millis>,
     *     "eventName": "<eventKey>",
     *     "eventCategory": "<categoryKey>",
     *     "eventProperties": {...}
     *   },
     *   "PartitionKey": <epoch millis>
     * }
     * ```
     *
     * Returns `null` when no event name is set, or after logging an error when building fails.
     */
    fun buildMetricsJson(): JSONObject? {
        // Only RuntimeException is caught; it is logged and turned into a null result.
        try {
            val eventKey = target as String?
            eventKey?.also {
                // The category is a non-null cast, so a null owner throws inside the try and ends
                // in the catch block with a null result.
                val categoryKey = owner as String
                // Serializes the nested record of the event name, the string from eventDispatcher
                // and the JSON from drmEventDispatcher; the result becomes the eventProperties
                // value.
                val eventProperties = JsonMapper(
                    MetricsEventRecord(
                        MetricsEventBody(
                            MetricsEventData(
                                eventKey,
                                eventDispatcher as String?,
                                drmEventDispatcher as JSONObject?
                            )
                        )
                    ),
                    14
                ).toJson()
                return JSONObject().apply {
                    val eventContainer = JSONObject().apply {
                        put(EVENT_SOURCE_KEY, EVENT_SOURCE)
                        // eventTime and PartitionKey each read the clock separately, so the two
                        // values can differ by a few milliseconds.
                        put(EVENT_TIME_KEY, System.currentTimeMillis())
                        put(EVENT_NAME_KEY, eventKey)
                        put(EVENT_CATEGORY_KEY, categoryKey)
                        put(EVENT_PROPERTIES_KEY, eventProperties)
                    }
                    put(EVENT_FORWARDER_DATA_KEY, eventContainer)
                    put(EVENT_PARTITION_KEY, System.currentTimeMillis())
                }
            }
            // Reached only when target is null, because the also block returns in every other
            // case.
            return null
        } catch (th: RuntimeException) {
            SdkLog.log(
                1,
                1,
                "Error builing the custom metrics object from builder",
                th
            )
            return null
        }
    }

    /**
     * Passes the IOException and the cancellation flag through unchanged on both paths.
     */
    override fun onLoadError(
        windowIndex: Int,
        periodId: PeriodId?,
        loadInfo: LoadInfo,
        loadData: LoadData,
        iOException: IOException,
        wasCanceled: Boolean
    ) {
        if (mode == 1) {
            if (updateDispatchersForChild(windowIndex, periodId)) {
                (eventDispatcher as SourceEventDispatcher).loadError(loadInfo, adjustLoadData(loadData), iOException, wasCanceled)
            }
        } else {
            if (updateDispatchersForHolder(windowIndex, periodId)) {
                (eventDispatcher as SourceEventDispatcher).loadError(loadInfo, loadData, iOException, wasCanceled)
            }
        }
    }

    /** Maps the period id through the playlist holder and refreshes both dispatchers if needed. */
    fun updateDispatchersForHolder(windowIndex: Int, periodId: PeriodId?): Boolean {
        // Assumes target holds the SourceHolder stored by the mode 3 constructor.
        val holder = target as SourceHolder
        var mappedId = periodId
        if (periodId != null) {
            var found = false
            // Matches on windowSequenceNumber alone and takes the first holder period with that
            // number. The mapped id's period uid becomes a pair of the holder uid and the original
            // uid, so uid u in holder h becomes (h, u).
            for (i in holder.periodIds.indices) {
                if ((holder.periodIds[i] as PeriodId).windowSequenceNumber == periodId.windowSequenceNumber) {
                    mappedId = periodId.copyWithPeriodUid(Pair.create(holder.uid, periodId.periodUid))
                    found = true
                    break
                }
            }
            // No match means the period is not listed by this holder, so the event is dropped and
            // neither dispatcher changes.
            if (!found) {
                return false
            }
        }
        // Shifts into playlist window space: window 2 in a holder whose firstWindowIndex is 5 is
        // reported as window 7. A null period id skips the lookup above and stays null.
        val adjustedIndex = windowIndex + holder.firstWindowIndex
        val dispatcher: SourceEventDispatcher = eventDispatcher as SourceEventDispatcher
        val playlist: SourcePlaylist = owner as SourcePlaylist
        // Rebuilding only on a change keeps one dispatcher per index and period pair across
        // consecutive events from the same period.
        if (dispatcher.windowIndex != adjustedIndex || !ZipInflateHelper.areEqual(
                dispatcher.periodId,
                mappedId
            )
        ) {
            eventDispatcher = SourceEventDispatcher(playlist.eventDispatcher.listeners, adjustedIndex, mappedId)
        }
        val drmDispatcher: DrmEventDispatcher = drmEventDispatcher as DrmEventDispatcher
        // Checked independently of the load dispatcher, since either one may lag behind the other
        // after a run of events of only one kind.
        if (drmDispatcher.windowIndex != adjustedIndex || !ZipInflateHelper.areEqual(
                drmDispatcher.periodId,
                mappedId
            )
        ) {
            drmEventDispatcher = DrmEventDispatcher(playlist.drmEventDispatcher.listeners, adjustedIndex, mappedId)
        }
        return true
    }

    /** Maps the period id and window index through the composite source and refreshes both dispatchers if needed. */
    fun updateDispatchersForChild(windowIndex: Int, periodId: PeriodId?): Boolean {
        val childId = target
        val source = owner as CompositeSource
        var mappedId: PeriodId? = null
        if (periodId != null) {
            // A null result means the composite source does not map this child's period, so the
            // event is not forwarded.
            mappedId = source.mapChildPeriodId(childId, periodId)
            if (mappedId == null) {
                return false
            }
        }
        // Index mapping runs even when the period id is null.
        val mappedIndex: Int = source.mapChildWindowIndex(windowIndex, childId)
        val dispatcher: SourceEventDispatcher = eventDispatcher as SourceEventDispatcher
        if (dispatcher.windowIndex != mappedIndex || !ZipInflateHelper.areEqual(
                dispatcher.periodId,
                mappedId
            )
        ) {
            // New dispatchers reuse the parent's listener list with the mapped coordinates, in the
            // same form the constructor uses.
            eventDispatcher = SourceEventDispatcher(source.eventDispatcher.listeners, mappedIndex, mappedId)
        }
        val drmDispatcher: DrmEventDispatcher = drmEventDispatcher as DrmEventDispatcher
        if (drmDispatcher.windowIndex != mappedIndex || !ZipInflateHelper.areEqual(
                drmDispatcher.periodId,
                mappedId
            )
        ) {
            drmEventDispatcher = DrmEventDispatcher(source.drmEventDispatcher.listeners, mappedIndex, mappedId)
        }
        return true
    }

    /** Returns the load data with media times mapped through the composite source, or the same instance if unchanged. */
    fun adjustLoadData(loadData: LoadData): LoadData {
        val source: CompositeSource = owner as CompositeSource
        val childId = target
        // Both ends of the range go through the same child mapping. For example, if the mapping
        // adds 1000 to each end, 0..500 becomes 1000..1500 and a new LoadData is built.
        val startTime: Long = source.mapChildMediaTime(loadData.mediaStartTime, childId)
        val endTime: Long = source.mapChildMediaTime(loadData.mediaEndTime, childId)
        // Returning the same instance when nothing changed avoids an allocation per event;
        // otherwise dataType, trackType and trackFormat are carried over unchanged.
        return if (startTime == loadData.mediaStartTime && endTime == loadData.mediaEndTime) {
            loadData
        } else {
            LoadData(loadData.dataType, loadData.trackType, loadData.trackFormat, startTime, endTime)
        }
    }

    override fun onDrmKeysRestored(windowIndex: Int, periodId: PeriodId?) {
        if (mode == 1) {
            if (updateDispatchersForChild(windowIndex, periodId)) {
                (drmEventDispatcher as DrmEventDispatcher).drmKeysRestored()
            }
        } else {
            if (updateDispatchersForHolder(windowIndex, periodId)) {
                (drmEventDispatcher as DrmEventDispatcher).drmKeysRestored()
            }
        }
    }

    override fun onDrmSessionManagerError(windowIndex: Int, periodId: PeriodId?, exc: Exception?) {
        if (mode == 1) {
            if (updateDispatchersForChild(windowIndex, periodId)) {
                (drmEventDispatcher as DrmEventDispatcher).drmSessionManagerError(exc)
            }
        } else {
            if (updateDispatchersForHolder(windowIndex, periodId)) {
                (drmEventDispatcher as DrmEventDispatcher).drmSessionManagerError(exc)
            }
        }
    }

    override fun onLoadCompleted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {
        if (mode == 1) {
            if (updateDispatchersForChild(windowIndex, periodId)) {
                (eventDispatcher as SourceEventDispatcher).loadCompleted(loadInfo, adjustLoadData(loadData))
            }
        } else {
            if (updateDispatchersForHolder(windowIndex, periodId)) {
                (eventDispatcher as SourceEventDispatcher).loadCompleted(loadInfo, loadData)
            }
        }
    }

    override fun onLoadCanceled(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {
        if (mode == 1) {
            if (updateDispatchersForChild(windowIndex, periodId)) {
                (eventDispatcher as SourceEventDispatcher).loadCanceled(loadInfo, adjustLoadData(loadData))
            }
        } else {
            if (updateDispatchersForHolder(windowIndex, periodId)) {
                (eventDispatcher as SourceEventDispatcher).loadCanceled(loadInfo, loadData)
            }
        }
    }

    override fun onDrmKeysRemoved(windowIndex: Int, periodId: PeriodId?) {
        if (mode == 1) {
            if (updateDispatchersForChild(windowIndex, periodId)) {
                (drmEventDispatcher as DrmEventDispatcher).drmKeysRemoved()
            }
        } else {
            if (updateDispatchersForHolder(windowIndex, periodId)) {
                (drmEventDispatcher as DrmEventDispatcher).drmKeysRemoved()
            }
        }
    }

    override fun onDrmSessionReleased(windowIndex: Int, periodId: PeriodId?) {
        if (mode == 1) {
            if (updateDispatchersForChild(windowIndex, periodId)) {
                (drmEventDispatcher as DrmEventDispatcher).drmSessionReleased()
            }
        } else {
            if (updateDispatchersForHolder(windowIndex, periodId)) {
                (drmEventDispatcher as DrmEventDispatcher).drmSessionReleased()
            }
        }
    }

    companion object {
        /**
         * Keys and the fixed source value of the JSON written by buildMetricsJson.
         */
        private val EVENT_SOURCE_KEY = "eventSource"
        private val EVENT_SOURCE = "aps_android_sdk"
        private val EVENT_TIME_KEY = "eventTime"
        private val EVENT_NAME_KEY = "eventName"
        private val EVENT_CATEGORY_KEY = "eventCategory"
        private val EVENT_PROPERTIES_KEY = "eventProperties"
        private val EVENT_FORWARDER_DATA_KEY = "Data"
        private val EVENT_PARTITION_KEY = "PartitionKey"
    }
}
