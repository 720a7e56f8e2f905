package app.deeplink

import android.os.Bundle
import com.calvotor.mage2.generated.model.MagazineCategorySearch
import search.SearchFragment
import search.SearchResultFragment

/**
 * The search screen's navigator (kind 13): [captured] is the magazine-category list, [owner] the
 * search screen. Called with the index chosen in the category picker, it opens that category's
 * search results (type 4).
 */
class SwitchLambda(
    private val kind: Int,
    private val captured: Any?,
    private val owner: Any?
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        val category = (captured as List<MagazineCategorySearch>)[(p as Number).toInt()]
        val fragment = SearchResultFragment()
        fragment.arguments = Bundle().apply {
            putInt("search_type", 4)
            putString("search_word", category.magazineCategorySearchNameText)
            putInt("search_id", category.magazineCategorySearchId)
        }
        (owner as SearchFragment).interaction?.pushFragment(fragment)
    }
}
