package timeline

import com.calvotor.mage2.generated.model.LatestReleaseComic

/**
 * Entries laid out on a time line: count() times, the time of each index, the index after a time
 * and the entries shown at a time.
 */
interface TimedEntries {
    fun entriesAt(popupCount: Long): List<LatestReleaseComic>?

    fun timeAt(popupCount: Int): Long

    fun nextIndex(popupCount: Long): Int

    fun count(): Int
}
