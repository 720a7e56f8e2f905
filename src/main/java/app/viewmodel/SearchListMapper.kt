package app.viewmodel

import androidx.arch.core.util.Function
import app.network.LoadingInfo
import com.calvotor.mage2.generated.model.GetRecommendTitleListResponse
import com.calvotor.mage2.generated.model.Title

/**
 * The search screen's mappings (ResponseMapper cases 23 to 26, moved out of that grab-bag): the
 * keyword, genre and history lists as they come, and the recommended titles in the order of their
 * id list.
 */
class SearchListMapper(val type: Int) : Function<Any?, Any?> {

    override fun apply(input: Any?): Any? {
        return when (type) {
            23 -> (input as LoadingInfo<*>).data as List<*>?
            24 -> (input as LoadingInfo<*>).data as List<*>?
            25 -> (input as LoadingInfo<*>).data as List<*>?
            26 -> {
                val result = (input as LoadingInfo<*>).data as GetRecommendTitleListResponse?
                result?.let {
                    val ids = it.titleIdList
                    val titles = ArrayList<Title>()
                    for (id in ids) {
                        val matched = it.titleList.find { title -> title.titleId == id }
                        if (matched != null) titles.add(matched)
                    }
                    titles
                }
            }
            else -> throw IllegalArgumentException("type $type")
        }
    }
}
