/*
 * Holds one target value whose meaning depends on kind, and adds playback helpers that treat the
 * concrete object as a ClickableSurfaceSlot. List members read target as a list and cache a
 * wrapped list built from loadItems. The zz-named accessors read fields of the zzhy held under
 * kind 4. The seek methods combine currentTimeline, currentIndex, repeatMode and shuffleEnabled to
 * pick a window, and call verifyThread before each seekTo.
 */
package app.playback

import android.content.Context
import android.util.Log

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.Clock
import com.google.android.gms.measurement.internal.zzab
import com.google.android.gms.measurement.internal.zzag
import com.google.android.gms.measurement.internal.zzgo
import com.google.android.gms.measurement.internal.zzhv
import com.google.android.gms.measurement.internal.zzhy
import com.google.android.gms.measurement.internal.zzos

import player.AppContextHolder
import player.ClickableSurfaceSlot
import player.EpisodeBadge

import animation.Keyframe
import listing.Entry
import listing.EntryItem

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays

import measurement.AlertDialogFragment
import measurement.MeasurementStore

/**
 * The meaning of target depends on kind. Kind 4 holds a zzhy (the file-cache kind 2 now lives in
 * FileCache). Other uses hold lists or an EpisodeBadge. Each member casts target
 * to the type it needs, so calling one that does not match the current kind throws
 * ClassCastException.
 */
abstract class PlaybackDelegate : ViewerButton, AppContextHolder, AlertDialogFragment {

    /**
     * Fixed at construction. The single-int constructor also uses it to decide whether target
     * starts as an EpisodeBadge or as null.
     */
    @JvmField
    val kind: Int
    /**
     * Mutable: buildWrappedList replaces a null target with its list, so later getItems and
     * isStatic calls see that list.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 5 leaves target null, and every other kind starts with a fresh EpisodeBadge, which the
     * getWindow calls below receive.
     */
    constructor(i: Int) {
        this.kind = i
        if (i != 5) {
            this.target = EpisodeBadge()
        }
    }

    /**
     * checkNotNull rejects a null zzhy before it is stored, so target is non-null right after this
     * constructor.
     */
    constructor(zzhy: zzhy) {
        kind = 4
        Preconditions.checkNotNull(zzhy)
        target = zzhy
    }

    constructor(o: Any?, i: Int) {
        kind = i
        target = o
    }

    override fun getItems(): List<*>? {
        return target as List<*>?
    }

    // Builds the wrapped list once and keeps it in target.
    fun buildWrappedList(): List<*> {
        // A target that is not an ArrayList, such as the EpisodeBadge from the single-int
        // constructor, makes this cast throw ClassCastException.
        val cached = target as ArrayList<*>?
        if (cached != null) {
            return cached
        }
        // An empty loadItems result still caches an empty list, so loadItems is not called again.
        // Every element must be an Entry, or the cast throws.
        val list = ArrayList<Any?>()
        for (item in loadItems()) {
            val entry = item as Entry
            list.add(EntryItem(entry, entry.id, entry.value))
        }
        target = list
        return list
    }

    abstract fun loadItems(): List<*>

    override fun isStatic(): Boolean {
        // A null target fails this non-null cast. For example, [] gives true, [k] gives
        // k.isStatic(), and any list of two or more gives false without reading its elements.
        val list = target as List<*>
        return list.isEmpty() || (list.size == 1 && (list[0] as Keyframe).isStatic())
    }

    /**
     * This getter and zza, zzb and zzd return a zzhy field directly. Each zzhy accessor throws
     * ClassCastException unless target holds a zzhy.
     */
    val eventLogger: zzag?
        get() {
            return (target as zzhy).g
        }

    /**
     * fileStore, appInfo, zzj and zzl pass the field to zzhy.b or zzhy.d before returning it, so
     * that call runs on every read.
     */
    val fileStore: MeasurementStore?
        get() {
            return (target as zzhy).h.also {
                zzhy.b(it)
            }
        }

    val appInfo: zzos?
        get() {
            return (target as zzhy).l.also {
                zzhy.b(it)
            }
        }

    override fun zza(): Context? {
        return (target as zzhy).a
    }

    override fun zzb(): Clock? {
        return (target as zzhy).n
    }

    override fun zzd(): zzab? {
        return (target as zzhy).f
    }

    override fun zzj(): zzgo? {
        return (target as zzhy).i.also {
            zzhy.d(it)
        }
    }

    fun runStartup() {
        val scheduler = (target as zzhy).j
        zzhy.d(scheduler)
        scheduler.s()
    }

    override fun zzl(): zzhv? {
        return (target as zzhy).j.also {
            zzhy.d(it)
        }
    }

    override fun toString(): String {
        // Only kind 0 is formatted. A list [1, 2] gives values=[1, 2], an empty list gives an
        // empty string, and a null target throws.
        return when (kind) {
            0 -> {
                StringBuilder().apply {
                    val list = target as List<*>
                    if (list.isNotEmpty()) {
                        append("values=").append(Arrays.toString(list.toTypedArray()))
                    }
                }.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * The concrete object must be a ClickableSurfaceSlot. i indexes the flags array directly, so
     * an index outside it throws.
     */
    fun isGroupEnabled(i: Int): Boolean {
        val s = this as ClickableSurfaceSlot
        s.verifyThread()
        return s.availableCommands.flags.values[i]
    }

    /**
     * An empty timeline returns false without calling getWindow. Otherwise the current window is
     * fetched with target as its EpisodeBadge argument.
     */
    fun isCurrentWindowDynamic(): Boolean {
        val s = this as ClickableSurfaceSlot
        val timeline = s.currentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(s.currentIndex(), target as EpisodeBadge?, 0L).isDynamic
    }

    fun isCurrentWindowSeekable(): Boolean {
        val s = this as ClickableSurfaceSlot
        val timeline = s.currentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(s.currentIndex(), target as EpisodeBadge?, 0L).isSeekable()
    }

    fun isCurrentWindowLive(): Boolean {
        val s = this as ClickableSurfaceSlot
        val timeline = s.currentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(s.currentIndex(), target as EpisodeBadge?, 0L).isLive
    }

    /**
     * Adds j to the position and caps the sum at duration only when duration is not TIME_UNSET,
     * then floors it at 0. Example: position 58000, j 5000, duration 60000 gives 60000. Position
     * 5000, j -8000 gives 0.
     */
    fun seekRelative(j: Long) {
        val s = this as ClickableSurfaceSlot
        val position = s.currentPosition() + j
        var j2 = position
        val duration = s.duration()
        if (duration != TIME_UNSET) {
            j2 = Math.min(position, duration)
        }
        val index = s.currentIndex()
        s.verifyThread()
        s.seekTo(Math.max(j2, 0L), index, false)
    }

    fun seekToNext() {
        val s = this as ClickableSurfaceSlot
        // Nothing happens on an empty timeline or while an ad plays.
        if (s.currentTimeline().isEmpty() || s.isPlayingAd()) {
            return
        }
        val timeline = s.currentTimeline()
        val next = if (timeline.isEmpty()) {
            -1
        } else {
            val index = s.currentIndex()
            s.verifyThread()
            val mode = s.repeatMode
            // Repeat mode 1 is passed as 0 to getNextIndex, and every other mode passes unchanged,
            // so mode 2 stays 2.
            val repeat = if (mode == 1) 0 else mode
            s.verifyThread()
            timeline.getNextIndex(index, repeat, s.shuffleEnabled)
        }
        val hasNext = next != -1
        // Seekable, non-live windows, and live windows that cannot be seeked, jump straight to the
        // next item and do nothing when there is none.
        if ((isCurrentWindowSeekable() && isCurrentWindowLive().not()) ||
            (isCurrentWindowLive() && isCurrentWindowSeekable().not())) {
            if (hasNext) {
                val current = s.currentTimeline()
                val nextIndex = if (current.isEmpty()) {
                    -1
                } else {
                    val index = s.currentIndex()
                    s.verifyThread()
                    val mode = s.repeatMode
                    val repeat = if (mode == 1) 0 else mode
                    s.verifyThread()
                    current.getNextIndex(index, repeat, s.shuffleEnabled)
                }
                if (nextIndex != -1) {
                    // When the next index equals the current one, the current window is sought
                    // with true as the last argument instead of false.
                    if (nextIndex == s.currentIndex()) {
                        s.verifyThread()
                        s.seekTo(TIME_UNSET, s.currentIndex(), true)
                    } else {
                        s.verifyThread()
                        s.seekTo(TIME_UNSET, nextIndex, false)
                    }
                }
            }
        } else {
            if (hasNext) {
                val position = s.currentPosition()
                s.verifyThread()
                // Within the first three seconds, move to the adjacent item instead of restarting.
                if (position <= 3000L) {
                    val current = s.currentTimeline()
                    val l = if (current.isEmpty()) {
                        -1
                    } else {
                        val index = s.currentIndex()
                        s.verifyThread()
                        val mode = s.repeatMode
                        val repeat = if (mode == 1) 0 else mode
                        s.verifyThread()
                        current.getNextIndex(index, repeat, s.shuffleEnabled)
                    }
                    if (l == -1) {
                        return
                    }
                    if (l == s.currentIndex()) {
                        s.verifyThread()
                        s.seekTo(TIME_UNSET, s.currentIndex(), true)
                        return
                    }
                    s.verifyThread()
                    s.seekTo(TIME_UNSET, l, false)
                    return
                }
            }
            // Reached when there is no next window or the position is past 3000, and either way
            // the current window restarts at 0. Example: at 4000 with a next window, playback
            // restarts rather than advancing.
            val index = s.currentIndex()
            s.verifyThread()
            s.seekTo(0L, index, false)
        }
    }

    fun seekToPrevious() {
        val s = this as ClickableSurfaceSlot
        if (s.currentTimeline().isEmpty() || s.isPlayingAd()) {
            return
        }
        val timeline = s.currentTimeline()
        val previous = if (timeline.isEmpty()) {
            -1
        } else {
            val index = s.currentIndex()
            s.verifyThread()
            val mode = s.repeatMode
            val repeat = if (mode == 1) 0 else mode
            s.verifyThread()
            timeline.getPreviousIndex(index, repeat, s.shuffleEnabled)
        }
        // An existing previous window, found with the same repeat-mode mapping as seekToNext, is
        // always chosen, whatever the current position.
        if (previous != -1) {
            val current = s.currentTimeline()
            val previousIndex = if (current.isEmpty()) {
                -1
            } else {
                val index = s.currentIndex()
                s.verifyThread()
                val mode = s.repeatMode
                val repeat = if (mode == 1) 0 else mode
                s.verifyThread()
                current.getPreviousIndex(index, repeat, s.shuffleEnabled)
            }
            if (previousIndex == -1) {
                return
            }
            if (previousIndex == s.currentIndex()) {
                s.verifyThread()
                s.seekTo(TIME_UNSET, s.currentIndex(), true)
                return
            } else {
                s.verifyThread()
                s.seekTo(TIME_UNSET, previousIndex, false)
                return
            }
        }
        // With no previous window, the current window is sought again at TIME_UNSET only when it
        // is both seekable and dynamic. Otherwise nothing happens.
        if (isCurrentWindowSeekable() && isCurrentWindowDynamic()) {
            val index = s.currentIndex()
            s.verifyThread()
            s.seekTo(TIME_UNSET, index, false)
        }
    }

    companion object {

        /**
         * Compared against duration to mean no known duration, and passed as the position to
         * seekTo when jumping between windows.
         */
        private const val TIME_UNSET = -9223372036854775807L
    }
}
