/*
 * Turns selection callbacks from the search screen into navigation. A two-argument handler class
 * either forwards a chosen index to the fragment's navigator, or opens a search result screen for
 * a tapped keyword or genre and logs the tap. A composable picks which search UI to render. Both
 * dispatch on a position number fixed at construction, so one class serves several call sites. The
 * keyword and genre branches write search_type 2 or 3, which the result screen reads to choose its
 * query.
 */
package search

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.dialogs.SearchHistorySection
import app.search.ui.IncrementalSearch
import app.compose.SearchScaffold

/**
 * 結果受け取りとキーワード・ジャンル選択のメソッド
 */
class SearchComposeLambda(fragment: SearchFragment, position: Int) : (Any?, Any?) -> Unit {
    private val fragment: SearchFragment
    private val position: Int
    override fun invoke(p0: Any?, p1: Any?) {
        // Position 4 expects a Bundle as the second argument, and 5 expects an id and a keyword.
        // Any other value is treated as a genre pick, which is how the recommend adapter's
        // position 6 handler lands here.
        when (position) {
            4 -> {
                val resultBundle = p1 as Bundle
                val selectedIndex = resultBundle.getInt("selectedIndex", -1)
                // A missing key yields -1, so a result without selectedIndex is ignored instead of
                // navigating.
                if (selectedIndex >= 0) {
                    fragment.navigator?.invoke(selectedIndex)
                }
            }

            5 -> {
                // The id goes into search_id, which the result screen uses both to load tag
                // results and to resolve its toolbar title.
                val id = (p0 as Number).toInt()
                val keyword = p1 as String
                val bundle = Bundle()
                bundle.putInt("search_type", 2) // キーワード
                bundle.putString("search_word", keyword)
                bundle.putInt("search_id", id)
                val searchResultFragment = SearchResultFragment().apply {
                    arguments = bundle
                }
                fragment.interaction?.let {
                    it.pushFragment(searchResultFragment)
                }
                // taping analytics
                fragment.trackEvent(
                    AnalyticsEvent.SEARCH_TOP_CLICK_TAG,
                    mapOf("keyword" to id)
                )
            }

            else -> {
                val id = (p0 as Number).toInt()
                val genre = p1 as String

                val bundle = Bundle()
                bundle.putInt("search_type", 3) // ジャンル
                bundle.putString("search_word", genre)
                bundle.putInt("search_id", id)
                val searchResultFragment = SearchResultFragment().apply {
                    arguments = bundle
                }
                fragment.interaction?.let {
                    it.pushFragment(searchResultFragment)
                }
                // taping analytics
                fragment.trackEvent(
                    AnalyticsEvent.SEARCH_TOP_CLICK_GENRE,
                    mapOf("genre" to id)
                )
            }
        }
    }

    init {
        this.fragment = fragment
        this.position = position
    }
}

/**
 * Compose
 */
@Composable
fun SearchComposeContent(fragment: SearchFragment, position: Int) {
    // Positions 1 and 3 wrap positions 0 and 2 in a SearchScaffold by calling this function again,
    // so the inner content is defined only once.
    when (position) {
        0 -> {
            IncrementalSearch(
                fragment.viewModel,
                { SearchItemClickLambda(fragment, 1)(it.titleId) },
                Modifier
            )
        }

        1 -> {
            SearchScaffold(null, false, false, false, false, false) {
                SearchComposeContent(fragment, 0)
            }
        }

        2 -> {
            SearchHistorySection.SearchHistory(
                fragment.viewModel,
                SearchItemClickLambda(fragment, 0),
                SearchFragmentLambda(fragment, 0),
                Modifier
            )
        }

        else -> {
            SearchScaffold(null, false, false, false, false, false) {
                SearchComposeContent(fragment, 2)
            }
        }
    }
}
