/*
 * Builds the all-titles Compose content in two layers: kind 1 draws a SearchScaffold with no
 * refresh and every flag false. Its content invokes kind 0, which renders IndexWordScreen with the
 * fragment's view model and its three handlers.
 */
package search

import androidx.compose.runtime.Composable
import app.comicdetail.ui.IndexWordScreen
import app.compose.SearchScaffold
import kotlin.jvm.internal.Lambda

class TitleSearchContentLambda(
    private val owner: TitleSearchFragment,
    private val kind: Int
) : Lambda<Unit>(2) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Reads the fragment's lateinit viewModel, so composition must start after
                // onCreateView has assigned it.
                IndexWordScreen(
                    owner.viewModel, owner.onTitleClick, owner.onIndexWordClick,
                    owner.onTitleListLoaded, null
                )
            }
            else -> SearchScaffold(
                onRefresh = null,
                hideSearchToolbar = false,
                hideTabContent = false,
                hideFooterBar = false,
                hideTagBar = false,
                hasMainPadding = false,
                content = { TitleSearchContentLambda(owner, 0)() }
            )
        }
    }
}
