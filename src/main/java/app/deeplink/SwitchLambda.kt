package app.deeplink

import android.os.Bundle
import app.magazine.titles.MagazinePointPurchase
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.generated.model.MagazineCategorySearch
import com.calvotor.mage2.ui.magazine.fragments.MagazineFragment
import search.SearchFragment
import search.SearchResultFragment

/**
 * Navigators picked by [kind]. 9: [captured] is the magazine tab and [owner] its subscription
 * categories; called with each category's latest issue paired with its subscription info, it binds
 * them to the carousel. 10: the magazine tab's point button; called with the issue, it opens the
 * issue for its points. 13: [captured] is the magazine-category list, [owner] the search screen;
 * called with the index chosen in the category picker, it opens that category's search results
 * (type 4).
 */
class SwitchLambda(
    private val kind: Int,
    private val captured: Any?,
    private val owner: Any?
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            9 -> {
                val fragment = captured as MagazineFragment
                // A failed load maps to null and leaves the carousel as it is.
                val selectedItems = p as List<Pair<Any, Any>>? ?: return
                fragment.viewModel.selectedItems = selectedItems
                fragment.initialOffset = selectedItems.size * 10000000 / 2
                fragment.bindMagazines(owner as ArrayList<MagazineCategory>, selectedItems)
            }
            10 -> MagazinePointPurchase.invoke(p)
            else -> {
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
    }
}
