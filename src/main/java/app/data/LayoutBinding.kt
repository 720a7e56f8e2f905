/*
 * Implements ViewBinding over untyped fields whose meaning is chosen by the constructor through
 * viewType, and also holds the logic for two non-view modes. In mode 5 a single-thread scheduler
 * runs a fixed-delay task. The suspend methods take the Mutex in iamDismissView before touching
 * the pending future in iamBodyView, so cancelling and rescheduling never interleave. In mode 7
 * processBatch rebuilds a map from period ids to timelines and keeps an earlier timeline for ids
 * the new timeline lacks. The companion methods pick the period id, from a list or a fallback,
 * that matches what the player is currently playing.
 */
package app.data

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomDatabase
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import builders.FrozenMapBuilder
import collect.ArrayFrozenList
import collect.FrozenList
import collect.FrozenMap
import collect.FrozenMaps
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.M0
import common.Equality
import converter.DateConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import player.MediaTimeline
import player.PlaybackController
import player.PlaybackControllerImpl
import player.TimelinePeriod
import source.PeriodId
import util.ZipInflateHelper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Shared holder whose fields are used differently per [viewType]: view bindings (1, 2, 3 and the
 * generic constructor), Room queries (0), scheduled event flushing (5), event tracking setup (6)
 * and media period tracking (7).
 */
class LayoutBinding : ViewBinding {

    /**
     * Selects how every other field is interpreted; getRoot also switches on it.
     */
    val viewType: Int
    /**
     * Root view in binding modes; in modes 5, 6 and 7 it holds the first constructor argument,
     * which is a TimelinePeriod in mode 7.
     */
    val root_: Any?
    var h0Holder: Any? = null
    /**
     * Mode 5 keeps the scheduled executor here; in mode 7 it is the FrozenMap from period id to
     * MediaTimeline that processBatch replaces on each call.
     */
    var preIamContainer: Any? = null
    /**
     * Mode 5 keeps the CoroutineScope here; mode 7 reads it as a PeriodId in processBatch.
     */
    var iamTitleView: Any? = null
    /**
     * Mode 5 holds the pending ScheduledFuture, null until the first scheduleFlush; mode 7 reads
     * it as a PeriodId.
     */
    var iamBodyView: Any? = null
    /**
     * Mode 5 holds the Mutex guarding the future; mode 7 reads it as a PeriodId.
     */
    var iamDismissView: Any? = null

    constructor(
        group: ViewGroup?,
        holder: Any?,
        group1: ViewGroup?,
        view: View?,
        view1: View?,
        view2: View?,
        viewType: Int
    ) {
        this.viewType = viewType
        root_ = group
        h0Holder = holder
        preIamContainer = group1
        iamTitleView = view
        iamBodyView = view1
        iamDismissView = view2
    }

    constructor(
        customUserEventBuilderService: com.moloco.sdk.internal.services.events.c_2,
        primaryList: List<*>?,
        secondaryList: List<*>?,
        tertiaryList: List<*>?
    ) {
        this.viewType = 6
        val renderer = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.m_2()
        val vastTracker = M0.a()
        root_ = customUserEventBuilderService
        h0Holder = primaryList
        preIamContainer = secondaryList
        iamTitleView = tertiaryList
        iamBodyView = renderer
        iamDismissView = vastTracker
    }

    constructor(
        processor: com.moloco.sdk.acm.eventprocessing.d_2?,
        config: com.moloco.sdk.acm.n_2?,
        coroutineScope: CoroutineScope
    ) {
        this.viewType = 5
        // One scheduler thread per instance, so the scheduled runs never overlap one another.
        val executor = Executors.newSingleThreadScheduledExecutor()
        root_ = processor
        h0Holder = config
        preIamContainer = executor
        iamTitleView = coroutineScope
        // iamBodyView is left null, so the first scheduleFlush always schedules a task.
        iamDismissView = Mutex()
    }

    constructor(
        root: ConstraintLayout?,
        titleView: TextView?,
        bodyTextView: TextView?,
        dismissView: TextView?,
        pleaseWaitSpinner: View?,
        iamPositionView: View?,
        containerView: View?
    ) {
        this.viewType = 1
        root_ = root
        h0Holder = titleView
        preIamContainer = dismissView
        iamTitleView = pleaseWaitSpinner
        iamBodyView = iamPositionView
        iamDismissView = containerView
    }

    constructor(period: TimelinePeriod?) {
        this.viewType = 7
        root_ = period
        // Starts with an empty period list and an empty timeline map.
        h0Holder = ArrayFrozenList.EMPTY
        preIamContainer = FrozenMap.EMPTY
    }

    suspend fun flushPending() {
        val mutex = iamDismissView as Mutex
        // Holding the mutex makes the cancel and the reschedule one step as seen by
        // flushAndDispatch.
        mutex.lock(null)
        try {
            val pending = iamBodyView as ScheduledFuture<*>?
            pending?.cancel(false)
            scheduleFlush()
        } finally {
            mutex.unlock(null)
        }
    }

    /** Starts the periodic flush unless one is already scheduled. */
    fun scheduleFlush() {
        val pending = iamBodyView as ScheduledFuture<*>?
        if (pending == null || pending.isCancelled) {
            val task = com.moloco.sdk.acm.eventprocessing.i_2(this, 0)
            // The same value serves as initial delay and period, in seconds. For example, 30 means
            // the first run comes after 30 s and each later run 30 s after the previous one ends.
            val delay = (h0Holder as com.moloco.sdk.acm.n_2).c
            val unit = TimeUnit.SECONDS
            iamBodyView = (preIamContainer as ScheduledExecutorService).scheduleWithFixedDelay(task, delay, delay, unit)
        }
    }

    /** Adds the timeline for the period id, falling back to the previously stored one. */
    fun dispatchEvent(builder: FrozenMapBuilder, periodId: PeriodId?, timeline: MediaTimeline) {
        // Null ids add nothing to the map.
        if (periodId == null) {
            return
        }
        if (timeline.getIndexOfPeriod(periodId.periodUid) != -1) {
            builder.put(periodId, timeline)
        } else {
            // Reads the map from the previous processBatch, which has not yet been replaced. An id
            // with neither a current nor a stored timeline is left out of the new map.
            val storedTimeline = (preIamContainer as FrozenMap).get(periodId) as MediaTimeline?
            if (storedTimeline != null) {
                builder.put(periodId, storedTimeline)
            }
        }
    }

    suspend fun flushAndDispatch() {
        val mutex = iamDismissView as Mutex
        mutex.lock(null)
        try {
            // Unlike flushPending, this keeps an existing schedule and starts one only if none is
            // live.
            scheduleFlush()
        } finally {
            mutex.unlock(null)
        }
    }

    fun processBatch(timeline: MediaTimeline) {
        val builder = FrozenMaps.builder()
        // With an empty list the three single ids are added, each skipped when it equals one
        // already added, so a shared id is looked up once.
        if ((h0Holder as FrozenList).isEmpty()) {
            dispatchEvent(builder, iamBodyView as PeriodId?, timeline)
            if (!Equality.equal(iamDismissView as PeriodId?, iamBodyView as PeriodId?)) {
                dispatchEvent(builder, iamDismissView as PeriodId?, timeline)
            }
            if (!Equality.equal(iamTitleView as PeriodId?, iamBodyView as PeriodId?) && !Equality.equal(
                    iamTitleView as PeriodId?,
                    iamDismissView as PeriodId?
                )
            ) {
                dispatchEvent(builder, iamTitleView as PeriodId?, timeline)
            }
        } else {
            for (i in 0 until (h0Holder as FrozenList).size) {
                dispatchEvent(builder, (h0Holder as FrozenList).get(i) as PeriodId?, timeline)
            }
            // The title id is added only when the list does not already contain it.
            if (!(h0Holder as FrozenList).contains(iamTitleView as PeriodId?)) {
                dispatchEvent(builder, iamTitleView as PeriodId?, timeline)
            }
        }
        // Replaced only after all lookups, because dispatchEvent falls back to the old map.
        preIamContainer = builder.build()
    }

    override fun getRoot(): View {
        // The cast must match the type the constructor stored for this viewType.
        return when (viewType) {
            1 -> root_ as ConstraintLayout
            2 -> root_ as SwipeRefreshLayout
            3 -> root_ as ConstraintLayout
            else -> root_ as ConstraintLayout
        }
    }

    companion object {
        @JvmStatic
        fun findActiveSelection(
            controller: PlaybackController,
            periods: FrozenList,
            fallback: PeriodId?,
            period: TimelinePeriod
        ): PeriodId? {
            val player = controller as PlaybackControllerImpl
            val timeline = player.getCurrentTimeline()
            val periodIndex = player.getCurrentPeriodIndex()
            // An empty timeline gives a null uid, which equals no period id's uid, so the search
            // then returns null.
            val periodUid = if (timeline.isEmpty()) null else timeline.getUidOfPeriod(periodIndex)
            // Computed only for content playback on a non-empty timeline. The content position is
            // converted with msToUs, the period's position in the window is subtracted, and the
            // result selects the next ad group; otherwise the value is -1.
            val adGroupIndex =
                if (!player.isPlayingAd() && !timeline.isEmpty()) timeline.getPeriod(periodIndex, period).getAdGroupIndexAfterPositionUs(
                        ZipInflateHelper.msToUs(player.getContentPosition()) - period.getPositionInWindowUs()
                    ) else -1
            // Returns the first listed id that matches, so list order decides between several
            // matches.
            for (i in 0 until periods.size) {
                val candidate = periods.get(i) as PeriodId
                if (isMatchingPeriod(
                        candidate,
                        periodUid,
                        player.isPlayingAd(),
                        player.getCurrentAdGroupIndex(),
                        player.getCurrentAdIndexInAdGroup(),
                        adGroupIndex
                    )
                ) {
                    return candidate
                }
            }
            // The fallback is considered only when the list is empty.
            if (periods.isEmpty() && fallback != null && isMatchingPeriod(
                    fallback,
                    periodUid,
                    player.isPlayingAd(),
                    player.getCurrentAdGroupIndex(),
                    player.getCurrentAdIndexInAdGroup(),
                    adGroupIndex
                )
            ) {
                return fallback
            }
            return null
        }

        @JvmStatic
        fun isMatchingPeriod(
            periodId: PeriodId,
            periodUid: Any?,
            isPlayingAd: Boolean,
            adGroupIndex: Int,
            adIndexInAdGroup: Int,
            nextAdGroupIndex: Int,
        ): Boolean {
            // The period uid must match before any ad fields are checked.
            val equals: Boolean = periodId.periodUid.equals(periodUid)
            if (!equals) {
                return false
            }
            val b: Int = periodId.adGroupIndex
            // During an ad both the group and the index must equal the ones playing: playing group
            // 1, index 0 matches an id with adGroupIndex 1 and adIndexInAdGroup 0. During content
            // the id needs adGroupIndex -1 and the same next ad group as the one computed.
            return if (isPlayingAd && b == adGroupIndex && periodId.adIndexInAdGroup == adIndexInAdGroup) {
                true
            } else !isPlayingAd && b == -1 && periodId.nextAdGroupIndex == nextAdGroupIndex
        }
    }
}
