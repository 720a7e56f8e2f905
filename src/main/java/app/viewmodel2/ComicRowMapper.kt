/*
 * Converts LiveData values for ComicListViewModel. Mode 0 merges a LoadingInfo's data into the
 * selection, and any other mode regroups ComicDetail items into rows of three.
 */
package app.viewmodel2

import androidx.arch.core.util.Function
import app.core.ComicBundle
import app.network.LoadingInfo
import com.calvotor.mage2.generated.model.ComicDetail

class ComicRowMapper(
    val owner: ComicListViewModel,
    val mode: Int
) : Function<Any?, Any?> {
    override fun apply(p1: Any?): Any? = when (mode) {
        0 -> {
            // Posts the new data ahead of the current selection, so data [a, b] and selection [c]
            // post [a, b, c], and returns the data alone.
            val info = p1 as LoadingInfo<*>
            owner.selectionLiveData.postValue((info.data as List<*>?).orEmpty() +
                                ((owner.selectionLiveData.value as List<*>?)?.toList().orEmpty()))
            info.data as List<*>?
        }
        else -> {
            val list = p1 as List<*>?
            val rows = ArrayList<ComicBundle>()
            val buffer = ArrayList<ComicDetail>()
            list?.forEach { element ->
                val detail = element as ComicDetail
                buffer.add(detail)
                if (buffer.size == 3) {
                    rows.add(ComicBundle(buffer.getOrNull(0), buffer.getOrNull(1), buffer.getOrNull(2)))
                    buffer.clear()
                }
            }
            // A leftover one or two items form a last row padded with null, so 7 items end in (g,
            // null, null).
            if (buffer.isNotEmpty()) {
                rows.add(ComicBundle(buffer.getOrNull(0), buffer.getOrNull(1), buffer.getOrNull(2)))
            }
            rows
        }
    }
}
