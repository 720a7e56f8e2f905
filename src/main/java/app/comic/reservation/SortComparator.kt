/*
 * Packs many unrelated orderings into one Comparator, with the constructor's kind choosing a
 * branch of a when expression; any kind not listed, including negative ones, falls to the
 * TimedRecord branch. Each branch casts both arguments to its own type, so using a kind with the
 * wrong element type throws ClassCastException. Branch 6 builds nested SortComparator(9) and
 * SortComparator(10) instances to pick each list's best candidate, so those kinds also serve as
 * building blocks. Several branches swap the arguments to get descending order.
 */
package app.comic.reservation

import selection.RankedTrack
import selection.ScoredTrack
import selection.TrackCandidate
import selection.TrackSelector

import toggle.ToggleContent

import ordering.ClickableSurfaceRecomposer
import ordering.ClickableSurfaceUpdater

import androidx.compose.ui.node.LayoutNode

import com.applovin.impl.o7_2
import com.applovin.impl.p7_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.F_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.I_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.q_2
import com.calvotor.mage2.generated.model.PurchaseLimit

import app.fensatix.ReferenceGuard
import app.session3.SessionEventCache
import config.RemoteConfig
import diagnostics.EventManager
import events.SessionEvent
import items.ItemHolder
import items.TimedItem
import records.TimedRecord
import scoring.ScoreEntry

import ui.extensions.AlertDialogFragment

import java.io.File
import java.util.Collections
import java.util.Comparator

class SortComparator(val kind: Int) : Comparator<Any> {

    // The kind selects which ordering is applied to the compared objects.
    override fun compare(obj1: Any, obj2: Any): Int = when (kind) {

        // Only the first SessionEventCache.MAX_FILES characters of each name are compared,
        // ascending, so names must be at least that long or substring throws.
        27 -> {
            val a = obj1 as File
            val b = obj2 as File
            a.name.substring(0, SessionEventCache.MAX_FILES)
                .compareTo(b.name.substring(0, SessionEventCache.MAX_FILES))
        }

        // Whole names in reverse lexicographic order, so "b.log" comes before "a.log".
        26 -> {
            val a = obj1 as File
            val b = obj2 as File
            b.name.compareTo(a.name)
        }

        25 -> {
            val a = obj1 as SessionEvent
            val b = obj2 as SessionEvent
            val first = a.timestamp
            // A null timestamp sorts first, and two null timestamps compare equal. Otherwise a null
            // second sorts after, and non-null timestamps go newest first.
            if (first == null) {
                if (b.timestamp == null) 0 else -1
            } else {
                val second = b.timestamp
                // Example: timestamps 5 and 9 give 9.compareTo(5) > 0, so the newer 9 sorts first.
                if (second == null) 1 else second.compareTo(first)
            }
        }

        24 -> {
            val a = obj1 as SessionEvent
            val b = obj2 as SessionEvent
            // Falls back to 0 while the guard blocks this class or when the comparison fails.
            var result = 0
            // When the guard blocks EventManager every pair compares equal, which a stable sort
            // leaves in input order.
            if (!ReferenceGuard.isBlocked(EventManager::class.java)) {
                try {
                    val first = a.timestamp
                    result = if (first == null) {
                        if (b.timestamp == null) 0 else -1
                    } else {
                        val second = b.timestamp
                        if (second == null) 1 else second.compareTo(first)
                    }
                } catch (e: Throwable) {
                    ReferenceGuard.handleError(EventManager::class.java, e)
                }
            }
            result
        }

        23 -> {
            val a = obj1 as AlertDialogFragment
            val b = obj2 as AlertDialogFragment
            // Ascending by sortKey.
            a.sortKey.compareTo(b.sortKey)
        }

        22 -> {
            val a = obj1 as File
            val b = obj2 as File
            // Newest modification first: lastModified 2000 against 1000 puts the 2000 file ahead.
            compareValues(b.lastModified(), a.lastModified())
        }

        21 -> {
            val a = obj1 as q_2
            val b = obj2 as q_2
            val vr1 = a.h
            val vr2 = b.h
            // Arguments are swapped, so the larger F_2.a value sorts first; branch 20 does the
            // same directly on the objects.
            F_2.a(vr2).compareTo(F_2.a(vr1))
        }

        20 -> {
            val a = obj1 as I_2
            val b = obj2 as I_2
            F_2.a(b).compareTo(F_2.a(a))
        }

        19 -> {
            val a = obj1 as p7_2
            val b = obj2 as p7_2
            o7_2.b(a, b)
        }

        18 -> {
            val a = obj1 as ByteArray
            val b = obj2 as ByteArray
            // Shorter arrays sort first; equal lengths compare the first differing byte as a
            // signed value, e.g. [1, -1] against [1, 2] gives -1 - 2 = -3, so the first array
            // sorts earlier.
            if (a.size != b.size) a.size - b.size
            else a.indices.firstNotNullOfOrNull {
                val diff = a[it] - b[it]
                if (diff != 0) diff else null
            }?.toInt() ?: 0
        }

        17 -> {
            val a = obj1 as Pair<*, *>
            val b = obj2 as Pair<*, *>
            // Pairs are ordered by second minus first, ascending: (2, 10) with span 8 sorts before
            // (0, 12) with span 12.
            val ai = (a.second as Number).toInt() - (a.first as Number).toInt()
            val bi = (b.second as Number).toInt() - (b.first as Number).toInt()
            ai - bi
        }

        16 -> {
            val a = obj1 as LayoutNode
            val b = obj2 as LayoutNode
            val aViewportHeight = a.B.o.y
            val bViewportHeight = b.B.o.y
            // y is compared first and C() decides only when the y values are equal.
            if (aViewportHeight == bViewportHeight) a.C().compareTo(b.C())
            else aViewportHeight.compareTo(bViewportHeight)
        }

        15 -> {
            val a = obj1 as PurchaseLimit
            val b = obj2 as PurchaseLimit
            // Larger jpy first: a.jpy 300 and b.jpy 500 give 200, so a sorts after b.
            b.jpy - a.jpy
        }

        14 -> {
            val a = obj1 as ToggleContent
            val b = obj2 as ToggleContent
            // Ascending by weight; compareValues puts a null before any non-null value.
            compareValues(a.weight, b.weight)
        }

        13 -> {
            val a = obj1 as ToggleContent
            val b = obj2 as ToggleContent
            // Ascending by position.
            a.position - b.position
        }

        12 -> {
            val a = obj1 as ScoreEntry
            val b = obj2 as ScoreEntry
            // Descending by score, then primaryKey, then secondaryKey; each takeIf turns a 0 into
            // null so the elvis falls through to the next key.
            b.score.compareTo(a.score)
                .takeIf { it != 0 } ?: b.primaryKey.compareTo(a.primaryKey).takeIf { it != 0 }
                ?: b.secondaryKey.compareTo(a.secondaryKey)
        }

        11 -> {
            val a = obj1 as ScoreEntry
            val b = obj2 as ScoreEntry
            // Descending by count, but ties break ascending by primaryKey and then secondaryKey,
            // unlike branch 12.
            b.count.compareTo(a.count)
                .takeIf { it != 0 } ?: a.primaryKey.compareTo(b.primaryKey).takeIf { it != 0 }
                ?: a.secondaryKey.compareTo(b.secondaryKey)
        }

        10 -> {
            val a = obj1 as TrackCandidate
            val b = obj2 as TrackCandidate
            // The ordering s is natural when a is within limits and supported and reversed
            // otherwise; only a's flags decide this, not b's.
            val s = if (a.withinLimits && a.supported) {
                TrackSelector.valueOrdering
            } else TrackSelector.valueOrdering.reverse()
            // primaryValue is compared first, reversed only when a.parameters.reverseOrder is set;
            // secondaryValue and then primaryValue again under s break the remaining ties.
            ClickableSurfaceRecomposer.active
                .compareWith(
                    a.primaryValue,
                    b.primaryValue,
                    if (a.parameters.reverseOrder) TrackSelector.valueOrdering.reverse() else TrackSelector.neutralOrdering
                )
                .compareWith(a.secondaryValue, b.secondaryValue, s)
                .compareWith(a.primaryValue, b.primaryValue, s)
                .result()
        }

        9 -> {
            val a = obj1 as TrackCandidate
            val b = obj2 as TrackCandidate
            TrackCandidate.compareQuality(a, b)
        }

        8 -> {
            // Only the first element of each list is compared, so an empty list throws
            // IndexOutOfBoundsException.
            val a = (obj1 as List<*>)[0] as RankedTrack
            val b = (obj2 as List<*>)[0] as RankedTrack
            a.compareRank(b)
        }

        7 -> {
            @Suppress("UNCHECKED_CAST")
            val a = Collections.max(obj1 as List<ScoredTrack>)
            @Suppress("UNCHECKED_CAST")
            val b = Collections.max(obj2 as List<ScoredTrack>)
            a.compareScore(b)
        }

        6 -> {
            val a = obj1 as List<*>
            val b = obj2 as List<*>
            // maxPopularList is the compareQuality result for each list's best candidate under
            // kind 9; it leads the chain, then list size and then each list's best under kind 10
            // settle ties.
            val maxPopularList =
                TrackCandidate.compareQuality(
                    Collections.max(a, SortComparator(9)) as TrackCandidate,
                    Collections.max(b, SortComparator(9)) as TrackCandidate
                )
            ClickableSurfaceUpdater.start(maxPopularList).compareInts(a.size, b.size)
                .compareWith(
                    Collections.max(a, SortComparator(10)) as TrackCandidate,
                    Collections.max(b, SortComparator(10)) as TrackCandidate,
                    SortComparator(10)
                ).result()
        }

        5 -> {
            val a = obj1 as Int
            val b = obj2 as Int
            val i = TrackSelector.valueOrdering
            0
        }

        4 -> {
            val a = obj1 as Int
            val b = obj2 as Int
            // -1 sorts before every other value and ties with itself; any other pair sorts
            // ascending by difference, e.g. 3 against 7 gives -4, and -1 against -5 still gives
            // -1.
            when (a) {
                -1 -> when (b) {
                    -1 -> 0
                    else -> -1
                }
                else -> when (b) {
                    -1 -> 1
                    else -> a - b
                }
            }
        }

        3 -> {
            val a = obj1 as RemoteConfig
            val b = obj2 as RemoteConfig
            // Higher priority first.
            b.priority - a.priority
        }

        2 -> {
            val a = obj1 as TimedItem
            val b = obj2 as TimedItem
            // Ascending by time, with a null time first.
            compareValues(a.time, b.time)
        }

        1 -> {
            val a = obj1 as ItemHolder
            val b = obj2 as ItemHolder
            // Ascending by the held item's order.
            compareValues(a.item.order, b.item.order)
        }

        0 -> {
            val a = obj1 as RankedItem
            val b = obj2 as RankedItem
            // Highest rank first, because the arguments are swapped.
            compareValues(b.rank, a.rank)
        }

        else -> {
            // Same ordering as kind 25: a null timestamp sorts first, then non-null timestamps
            // newest first.
            val a = obj1 as TimedRecord
            val b = obj2 as TimedRecord
            val first = a.timestamp
            if (first == null) {
                if (b.timestamp == null) 0 else -1
            } else {
                val second = b.timestamp
                if (second == null) 1 else second.compareTo(first)
            }
        }
    }
}
