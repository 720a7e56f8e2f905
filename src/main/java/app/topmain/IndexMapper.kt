package app.topmain

import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title

/**
 * Orders items by the position of their id in ids; kind 0 reads a Title's titleId, kind 1 an
 * Episode's episodeId.
 */
class IndexMapper(private val kind: Int, private val ids: IntArray) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = ids.indexOf(idOf(a)).compareTo(ids.indexOf(idOf(b)))

    private fun idOf(item: Any?): Int = if (kind == 0) (item as Title).titleId else (item as Episode).episodeId
}
