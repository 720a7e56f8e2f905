package app.calnedor

import androidx.compose.runtime.Composable
import app.compose.SearchScaffold

/**
 * The bulk purchase screen's content (BulkPurchaseContentLambda's cases 1 and 0, moved out of that
 * grab-bag): the episode list in the app's scaffold.
 */
@Composable
fun BulkPurchaseScreen(fragment: BulkPurchaseFragment) {
                SearchScaffold(
                    null,
                    false,
                    false,
                    false,
                    false,
                    false,
                ) {
                val spanCount = fragment.getSpanCount()
                // Invoking BundleArgumentGetter with index 1 runs observeSelection again.
                BindEpisodeList(spanCount, fragment.viewModel, BundleArgumentGetter(fragment, 1))
                }
}
