package mapper

import app.network.LoadingInfo
import com.calvotor.mage2.generated.model.GenreSearch
import com.calvotor.mage2.generated.model.TitleTag

/**
 * Finds the name for id in a loaded search list: kind 3 reads the keyword (tag) list, kind 2 the
 * genre list. Null while the list is not loaded or when no entry has the id.
 */
class SearchNameMapper(
    val id: Int,
    val kind: Int,
) : (Any?) -> String? {

    override fun invoke(value: Any?): String? {
        val list = (value as LoadingInfo<*>).data as List<*>? ?: return null
        return when (kind) {
            3 -> (list.firstOrNull { (it as TitleTag).id == id } as TitleTag?)?.name
            else -> (list.firstOrNull { (it as GenreSearch).genreId == id } as GenreSearch?)?.genreName
        }
    }
}
