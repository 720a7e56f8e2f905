/*
 * Receives lists delivered to the search screen and loads them into the recommend adapter. A
 * position fixed at construction decides whether the list holds keywords, genres, magazine
 * categories or recommended titles. For keywords, genres and titles, it replaces the matching
 * adapter list, marks that section loaded, asks the adapter to refresh and installs the section's
 * click handler. The category list instead wires both "view all" clicks and gives the fragment a
 * navigator, which SearchComposeLambda later calls with the index picked in the category dialog.
 */
package search

import com.calvotor.mage2.generated.model.GenreSearch
import com.calvotor.mage2.generated.model.MagazineCategorySearch
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleTag
import app.deeplink.SwitchLambda
import app.dialog.MagazineCategoryPickerAction
import app.grid.SearchRecommendAdapter

/**
 * adapterのLiveDataメソッド
 */
class SearchLiveDataLambda(
    searchRecommendAdapter: SearchRecommendAdapter,
    fragment: SearchFragment,
    position: Int
) : (List<Any>?) -> Unit {
    private val searchRecommendAdapter: SearchRecommendAdapter
    private val fragment: SearchFragment
    private val position: Int
    override fun invoke(items: List<Any>?) {
        when (position) {
            0 -> {
                // A null list returns at once, keeping the previous contents and loaded flag.
                val keywords = items ?: return
                searchRecommendAdapter.keywordList.clear()
                // The cast checks only that the value is a List; element types are not verified
                // until the adapter reads them.
                searchRecommendAdapter.keywordList.addAll(keywords as List<TitleTag>)
                searchRecommendAdapter.keywordsLoaded = true
                // The list is filled and the flag set before refreshIfReady, so the refresh sees
                // this section's new data.
                searchRecommendAdapter.refreshIfReady()
                searchRecommendAdapter.onKeywordSelected = SearchComposeLambda(
                    fragment = fragment,
                    position = 5
                )
            }

            1 -> {
                val genres = items ?: return
                searchRecommendAdapter.genreList.clear()
                searchRecommendAdapter.genreList.addAll(genres as List<GenreSearch>)
                searchRecommendAdapter.genresLoaded = true
                searchRecommendAdapter.refreshIfReady()
                searchRecommendAdapter.onGenreSelected = SearchComposeLambda(
                    fragment = fragment,
                    position = 6
                )
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val categories = items as List<MagazineCategorySearch>?
                if (categories != null && categories.isNotEmpty()) {
                    val magazineCategorySearch =
                        categories.map { it.magazineCategorySearchNameText }.toTypedArray()
                    searchRecommendAdapter.onKeywordViewAllClick = MagazineCategoryPickerAction(
                        magazineCategorySearch,
                        fragment
                    )
                    searchRecommendAdapter.onGenreViewAllClick = SearchFragmentLambda(
                        fragment = fragment,
                        position = 3
                    )
                    fragment.navigator = SwitchLambda(13, categories, fragment)
                }
            }

            else -> {
                // 作品画面へ遷移するクリックリスナ設定
                val recommends = items ?: return
                searchRecommendAdapter.recommendList.clear()
                searchRecommendAdapter.recommendList.addAll(recommends as List<Title>)
                searchRecommendAdapter.recommendsLoaded = true
                searchRecommendAdapter.refreshIfReady()
                searchRecommendAdapter.onRecommendItemClick = SearchItemClickLambda(
                    fragment = fragment,
                    position = 3
                )
            }
        }
    }

    init {
        this.searchRecommendAdapter = searchRecommendAdapter
        this.fragment = fragment
        this.position = position
    }
}
