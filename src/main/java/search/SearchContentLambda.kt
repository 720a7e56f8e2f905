/*
 * Builds the search result screen's Compose content in two layers. Kind 1 draws a SearchScaffold
 * with no refresh and every hide and padding flag false. Its content invokes a new instance with
 * kind 0, which renders SearchScreen with the fragment's view model, sourceId and callbacks that
 * are SearchEventHandler or SearchFragmentAction objects bound to the same fragment.
 */
package search

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.titles.SearchScreen
import app.compose.SearchScaffold
import kotlin.jvm.internal.Lambda

class SearchContentLambda(
    private val owner: SearchResultFragment,
    private val sourceId: Int,
    private val kind: Int
) : Lambda<Unit>(2) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // New handler objects are built on every composition of this branch, and each
                // wrapped action builds a fresh SearchFragmentAction on each call.
                SearchScreen(
                    owner.viewModel, sourceId, SearchEventHandler(owner, 8),
                    SearchEventHandler(owner, 6), SearchEventHandler(owner, 2), SearchEventHandler(owner, 5), SearchEventHandler(owner, 4),
                    SearchEventHandler(owner, 3), SearchEventHandler(owner, 7), { SearchFragmentAction(owner, 2)() }, { SearchFragmentAction(owner, 1)() },
                    SearchEventHandler(owner, 1), { SearchFragmentAction(owner, 0)() }, Modifier
                )
            }
            else -> SearchScaffold(
                onRefresh = null,
                hideSearchToolbar = false,
                hideTabContent = false,
                hideFooterBar = false,
                hideTagBar = false,
                hasMainPadding = false,
                content = { SearchContentLambda(owner, sourceId, 0)() }
            )
        }
    }
}
