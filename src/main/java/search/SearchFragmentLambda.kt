/*
 * Runs one no-argument click action on the search screen, chosen by a position fixed at
 * construction. The action is one of: showing the search history dialog, raising the soft keyboard
 * for the search field, reporting search focus to the fragment, or opening the all-titles screen
 * and logging it.
 */
package search

import analytics.AnalyticsEvent
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.calvotor.mage2.ui.search.SearchEditText
import app.grid.SearchHistoryFragment

/**
 * 検索画面のクリックメソッド
 */
class SearchFragmentLambda(fragment: SearchFragment, position: Int) : () -> Unit {
    private val fragment: SearchFragment
    private val position: Int
    override fun invoke() {
        // SearchLiveDataLambda builds position 3 for the genre "view all" click, which falls to
        // the else branch here.
        when (position) {
            0 -> {
                // The dialog is attached to the child fragment manager, so it belongs to this
                // fragment rather than to the activity.
                SearchHistoryFragment()
                    .show(
                        fragment.childFragmentManager,
                        SearchFragment::class.java.simpleName
                    )
            }

            1 -> {
                (fragment.requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                    fragment.binding?.searchText,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }

            2 -> {
                fragment.onSearchFocused()
            }

            else -> {
                // 全タイトル画面に遷移
                val titleSearchFragment = TitleSearchFragment()
                fragment.interaction?.let {
                    it.pushFragment(titleSearchFragment)
                }
                // taping analytics
                fragment.trackEvent(AnalyticsEvent.SEARCH_ALLTITLE, null)
            }
        }
    }

    init {
        this.fragment = fragment
        this.position = position
    }
}
