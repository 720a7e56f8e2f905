/*
 * Routes every search result screen callback to the owning fragment and its view model, with the
 * kind fixed at construction choosing the branch. Keyword submits, sort changes and retries write
 * view model state and call loadSearchResults or search. Title clicks build a title-detail bundle
 * and show it through Navigation when the fragment's interaction is present. Several branches also
 * send analytics through trackEvent. Branches share no state beyond the fragment, its arguments
 * and its view model.
 */
package search

import analytics.AnalyticsEvent
import android.view.View
import app.common.SortType
import app.repository.RecommendTitleCache
import app.util.createIntBundle
import app.title.TitleFragmentBuilder as FragmentUtils
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GenreSearch
import com.calvotor.mage2.generated.model.TitleTag
import kotlin.jvm.internal.Lambda

/**
 * One handler type serves every search-screen callback. kind selects the action and the type p
 * must have: a list, String, Number, SortType, Boolean, TitleTag or GenreSearch.
 */
class SearchEventHandler(
    private val owner: SearchResultFragment,
    private val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * p is cast to the type the branch expects, so a wrong type or a null throws; only kinds 0, 9,
     * 10 and the fallback accept null.
     */
    override fun invoke(p: Any?) {
        when (kind) {
            // A null list leaves the history untouched; otherwise historyList is cleared and
            // refilled, so it holds exactly the given items in their order.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val historyItems = p as List<String>?
                historyItems?.let {
                    val searchHistory = owner.viewModel.historyList
                    searchHistory.clear()
                    searchHistory.addAll(historyItems)
                }
            }
            // The word is written to the arguments under search_word before
            // loadSearchResults(true) runs. Then keywordState is updated and a search with flag
            // true starts; requireContext needs the fragment to be attached.
            1 -> {
                val word = p as String
                owner.viewModel.isLoading.value = false
                owner.arguments?.putString("search_word", word)
                owner.loadSearchResults(true)
                owner.viewModel.keywordState.value = word
                owner.viewModel.search(owner.requireContext(), word, true)
            }
            // The bundle starts from createIntBundle with the id and -1 under title_id and
            // episode_id_to_jump_first, plus fixed values, with transition_source 0 where kind 3
            // uses 1. The fragment is built even without an interaction but is shown only when one
            // exists.
            2 -> {
                val titleId = (p as Number).toInt()
                val bundle = createIntBundle(titleId, -1, "title_id", "episode_id_to_jump_first")
                bundle.putInt("ticket_notice", 0)
                bundle.putInt("transition_source", 0)
                bundle.putInt("tab_id", 0)
                bundle.putBoolean("is_point_present_episode_on_top", false)
                val fragment = FragmentUtils.createArgs(
                    bundle, "comic_id_to_jump_first", -1,
                    "transition_from_reservation_push_notification", false
                )
                fragment.arguments = bundle
                owner.interaction?.let { Navigation.showFragment(it, fragment, false, 6) }
            }
            // Recommended title clicked: navigation as in kind 2 but with transition_source 1. The
            // click is then reported to pagerSource, which must hold a RecommendTitleCache or the
            // cast throws.
            3 -> {
                val id = (p as Number).toInt()
                val activity = owner.interaction
                if (activity != null) {
                    val bundle = createIntBundle(id, -1, "title_id", "episode_id_to_jump_first")
                    bundle.putInt("ticket_notice", 0)
                    bundle.putInt("transition_source", 1)
                    bundle.putInt("tab_id", 0)
                    bundle.putBoolean("is_point_present_episode_on_top", false)
                    val fragment = FragmentUtils.createArgs(
                        bundle, "comic_id_to_jump_first", -1,
                        "transition_from_reservation_push_notification", false
                    )
                    fragment.arguments = bundle
                    Navigation.showFragment(activity, fragment, false, 6)
                }
                (owner.viewModel.pagerSource.value as RecommendTitleCache).sendRecommendClick(id)
                val paramMap = mutableMapOf<String, Any?>(Pair("title", id))
                // A copy is sent because the map is extended for the next event
                owner.trackEvent(AnalyticsEvent.RECOMMEND_CLICK_TITLE, LinkedHashMap(paramMap))
                // The second event gets one search field picked by searchType, only when searchId
                // is non-null: types 4 and 5 add category, 2 adds keyword, 3 adds genre and 1 adds
                // the search word. For example, searchType 3 with searchId 12 sends title and
                // genre 12; other types send title alone.
                when (owner.searchType) {
                    4, 5 -> owner.searchId?.let { paramMap["category"] = it.toInt() }
                    2 -> owner.searchId?.let { paramMap["keyword"] = it.toInt() }
                    1 -> owner.searchId?.let { paramMap["searchstring"] = owner.searchWord }
                    3 -> owner.searchId?.let { paramMap["genre"] = it.toInt() }
                    else -> {
                    }
                }
                owner.trackEvent(AnalyticsEvent.SEARCH_NORESULT_CLICK_TITLE, paramMap)
            }
            // Search result title clicked: navigation as in kind 2, then SEARCH_RESULT_CLICK_TITLE
            // with the id and the search word, sent even when no interaction exists.
            4 -> {
                val id = (p as Number).toInt()
                val activity = owner.interaction
                if (activity != null) {
                    val bundle = createIntBundle(id, -1, "title_id", "episode_id_to_jump_first")
                    bundle.putInt("ticket_notice", 0)
                    bundle.putInt("transition_source", 0)
                    bundle.putInt("tab_id", 0)
                    bundle.putBoolean("is_point_present_episode_on_top", false)
                    val fragment = FragmentUtils.createArgs(
                        bundle, "comic_id_to_jump_first", -1,
                        "transition_from_reservation_push_notification", false
                    )
                    fragment.arguments = bundle
                    Navigation.showFragment(activity, fragment, false, 6)
                }
                owner.trackEvent(
                    AnalyticsEvent.SEARCH_RESULT_CLICK_TITLE,
                    mutableMapOf(Pair("title", id), Pair("searchstring", owner.searchWord))
                )
            }
            // The sort is stored in filterState first, then results reload with flag true.
            5 -> {
                val sortType = p as SortType
                owner.viewModel.filterState.value = sortType
                owner.loadSearchResults(true)
            }
            6 -> {
                val hasFocus = p as Boolean
                // When true, the toolbar icon is hidden, a cancel button bound to
                // confirmAction is shown, and isLoading is set. Otherwise the
                // fragment's unfocus handling runs.
                if (hasFocus) {
                    owner.interaction?.setToolbarType(View.GONE)
                    owner.interaction?.setToolbarTextButton(
                        owner.resources.getString(app.feed.R.string.common_dialog_cancel),
                        owner.confirmAction
                    )
                    owner.interaction?.setDisplayMode(1)
                    owner.viewModel.isLoading.value = true
                } else {
                    owner.editTextUnFocused()
                }
            }
            // Unlike kind 1, this stores the word and reloads without touching isLoading or
            // keywordState and without calling search, and it records SEARCH_RESULT_CLICK_SEARCH.
            7 -> {
                val text = p as String
                owner.arguments?.putString("search_word", text)
                owner.loadSearchResults(true)
                owner.trackEvent(
                    AnalyticsEvent.SEARCH_RESULT_CLICK_SEARCH,
                    mutableMapOf(Pair("searchstring", text))
                )
            }
            // Runs search with flag false and the application context, so unlike kind 1 it does
            // not need the fragment to be attached.
            8 -> {
                val text = p as String
                owner.viewModel.search(MageApplication.mageApplication.applicationContext, text, false)
            }
            // A null tag, or a tag with a null name, falls back to the default search toolbar
            // title; kind 10 does the same for a genre.
            9 -> {
                val tag = p as TitleTag?
                owner.interaction?.setToolbarTitle(
                    tag?.name ?: owner.getString(app.feed.R.string.toolbar_title_title_search)
                )
            }
            10 -> {
                val genre = p as GenreSearch?
                owner.interaction?.setToolbarTitle(
                    genre?.genreName ?: owner.getString(app.feed.R.string.toolbar_title_title_search)
                )
            }
            else -> {
                // Any other kind ignores p and reloads through loadResults, which needs the
                // fragment attached for requireContext.
                owner.viewModel.loadResults(owner.requireContext())
            }
        }
    }
}
