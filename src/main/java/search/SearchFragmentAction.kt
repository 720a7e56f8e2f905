/*
 * Zero-argument actions for the search result fragment, chosen by kind. Kind 0 shows the history
 * dialog in the child fragment manager, 1 clears isEmpty and 2 calls loadSearchResults(false),
 * each returning Unit. Kinds 3 and 4 read search_id and search_type from the arguments, and any
 * other kind returns the fragment-scoped SearchViewModel.
 */
package search

import androidx.lifecycle.ViewModelProvider
import app.grid.SearchHistoryFragment
import app.viewmodel.SearchViewModel
import kotlin.jvm.internal.Lambda

class SearchFragmentAction(
    private val owner: SearchResultFragment,
    private val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                SearchHistoryFragment().show(
                    owner.childFragmentManager,
                    SearchResultFragment::class.java.simpleName
                )
                Unit
            }
            1 -> {
                owner.viewModel.isEmpty.value = false
                Unit
            }
            2 -> {
                owner.loadSearchResults(false)
                Unit
            }
            // Null when the fragment has no arguments, and 0 when the key is absent, since
            // Bundle.getInt defaults to 0.
            3 -> owner.arguments?.getInt("search_id")
            4 -> owner.arguments?.getInt("search_type")
            else -> ViewModelProvider(owner).get(SearchViewModel::class.java)
        }
    }
}
