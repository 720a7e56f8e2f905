/*
 * Handles an incoming deep-link URI in one of several ways, chosen by the kind fixed at
 * construction. The DeepLinkRouter supplies an activity reference, which may return null, and a
 * fragment manager. Depending on kind, the handler loads an ad, opens a search result, a bookcase
 * tab or a URL, delegates to SubscriptionLinkHandler, or shows a title detail page. Where the
 * activity reference returns null, pushes and navigation are skipped without error.
 */
package app.deeplink

import android.net.Uri
import android.os.Bundle
import app.bookcase.BookcaseFragment
import androidx.fragment.app.Fragment
import titledetail.TitleDetailFragment
import app.titledetail.TitleDetailUriHandler
import app.viewer.TapjoyAdLoader
import com.moloco.sdk.internal.publisher.Navigation
import search.SearchResultFragment

class DeepLinkHandler(
    private val owner: DeepLinkRouter,
    private val kind: Int,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        when (kind) {
            0 -> {
                // A cleared activity reference skips the ad, as in the other branches.
                owner.activityRef.get()?.let { TapjoyAdLoader.loadTapjoyAd(it) }
            }
            1 -> {
                val genreId = uri.getQueryParameter("magazine_category_id")
                val searchGenre = uri.getQueryParameter("genre_id")
                val searchWord = uri.getQueryParameter("keyword")

                fun createSearchResultFragment(searchType: Int, searchId: Int): SearchResultFragment {
                    val bundle = Bundle()
                    bundle.putInt("search_type", searchType)
                    bundle.putString("search_word", "")
                    bundle.putInt("search_id", searchId)
                    val fragment = SearchResultFragment()
                    fragment.arguments = bundle
                    return fragment
                }

                // The first parameter that parses as a number decides the search type
                val searchResultFragment =
                    genreId?.toIntOrNull()?.let { sortId -> createSearchResultFragment(4, sortId) }
                        ?: searchGenre?.toIntOrNull()?.let { sortId -> createSearchResultFragment(3, sortId) }
                        ?: searchWord?.toIntOrNull()?.let { sortId -> createSearchResultFragment(7, sortId) }

                if (searchResultFragment != null) {
                    val activity = owner.activityRef.get()
                    if (activity != null) {
                        Navigation.showFragment(activity, searchResultFragment, false, 6)
                    }
                }
            }
            // Moved out as SubscriptionLinkHandler.
            2 -> SubscriptionLinkHandler(owner).invoke(uri)
            3 -> {
                // The list always contains 1, so the bookcase always opens with tab_id 1.
                val tabId = if (listOf(0, 1, 2).contains(1)) 1 else 0
                val bundle = Bundle()
                bundle.putInt("tab_id", tabId)
                val fragment = BookcaseFragment()
                fragment.arguments = bundle

                owner.activityRef.get()?.pushFragment(fragment)
            }
            4 -> {
                owner.activityRef.get()?.openUrl(uri.toString(), false, true)
            }
            else -> {
                // title_id takes precedence over t. A negative or unparsable id falls back to the
                // top page below.
                val id = uri.getQueryParameter("title_id")?.toIntOrNull()
                    ?: uri.getQueryParameter("t")?.toIntOrNull()

                if (id != null && id >= 0) {
                    val titleDetailFragment = TitleDetailUriHandler(id).createFromUri(uri)
                    owner.handleTitleDetailLink(uri)

                    // The topmost fragment in the router's fragment manager is treated as the one
                    // currently on screen.
                    val currentFragment = owner.fragmentManager.fragments.lastOrNull()

                    if (titleDetailFragment != currentFragment) {
                        // An already shown detail page of the same title is reused
                        val isSameTitle = TitleDetailFragment::class.java == currentFragment?.javaClass &&
                            (currentFragment as TitleDetailFragment).titleId == id
                        if (!isSameTitle) {
                            owner.activityRef.get()?.pushFragment(titleDetailFragment)
                            return
                        }
                    }

                    // This line is reached when the top fragment equals the new one, or is a
                    // TitleDetailFragment for the same id. The existing page is then updated
                    // instead of pushing another.
                    val fragment = currentFragment as TitleDetailFragment
                    val subTabFlg = uri.getQueryParameter("tab_id")?.toIntOrNull()
                        ?: uri.getQueryParameter("tab")?.toIntOrNull()
                    val tabId = fragment.getCurrentTab()

                    // Example: tab=2 while a paged layout shows tab 0 selects page 1 and updates
                    // the tab. A missing or other tab value resets to page 0 and updates the tab
                    // unless tab 1 is current. A matching tab changes no page but still reaches
                    // the refresh and reload request below.
                    if (subTabFlg == tabId) {
                        // Do nothing
                    } else if (subTabFlg == 2) {
                        val viewModel = fragment.viewModel
                        if (viewModel.isPagedLayout) {
                            viewModel.setPage(1)
                            fragment.updateTab()
                        } else {
                            viewModel.setPage(0)
                        }
                    } else if (subTabFlg == 1) {
                        fragment.viewModel.setPage(0)
                        fragment.updateTab()
                    } else {
                        fragment.viewModel.setPage(0)
                        if (fragment.getCurrentTab() != 1) fragment.updateTab()
                    }
                    fragment.refreshContent()
                    fragment.viewModel.isReloadRequested.value = true
                } else {
                    owner.activityRef.get()?.showTopPage()
                }
            }
        }
    }
}
