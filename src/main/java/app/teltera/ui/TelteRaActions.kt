/*
 * Dispatches on a fixed case index, so one class can act as several no-argument callbacks for a
 * fragment. Depending on the case, it reads the fragment's arguments, cycles the current tab's
 * sort order, refreshes the delete state or loads more of the current tab.
 */
package app.teltera.ui

import app.data.history.ContentType
import app.data.history.ReleaseDateDirection
import app.data.history.ReleaseDateOrder

class TelteRaActions(
    private val fragment: TelteRaFragment,
    private val caseIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> fragment.arguments?.getString("author") ?: ""
            1 -> {
                val viewModel = fragment.telteRaViewModel
                // pageCounter holds the selected tab index, and this lookup throws if that index
                // is outside the ContentType range.
                val contentType = ContentType.values()[viewModel.pageCounter.intValue]
                // Cycle to the next sort order of the current tab and reload it.
                when (contentType.ordinal) {
                    0 -> {
                        val values = ReleaseDateDirection.values()
                        val currentOrder = viewModel.comicSortOrder.value

                        // The modulo wraps the index, so the last direction goes back to the
                        // first; reset() then reloads the comics.
                        viewModel.comicSortOrder.value = values[(currentOrder.ordinal + 1) % ReleaseDateDirection.values().size]
                        viewModel.reset()
                    }
                    1 -> {
                        val values = ReleaseDateOrder.values()
                        val currentOrder = viewModel.episodeSortOrder

                        currentOrder.value = values[(currentOrder.value.ordinal + 1) % ReleaseDateOrder.values().size]
                        // Clears the shown episode list and the collected comicIds before
                        // reloading episodes in the new order.
                        viewModel.episodeList.value = null
                        viewModel.comicIds.clear()
                        viewModel.loadEpisodes(true, false)
                    }
                    else -> {}
                }
            }
            2 -> fragment.refreshDeleteState()
            3 -> {
                // Uses the opposite flags from the sort reload, (false, true), on the current tab;
                // any other tab index does nothing.
                when(fragment.telteRaViewModel.pageCounter.intValue) {
                    0 -> {
                        fragment.telteRaViewModel.loadComics(false, true)
                    }
                    1 -> {
                        fragment.telteRaViewModel.loadEpisodes(false, true)
                    }
                    else -> {

                    }
                }
            }
            // A missing arguments bundle gives -1 here and an empty string for the text cases.
            4 -> fragment.arguments?.getInt("title_id") ?: -1
            else -> fragment.arguments?.getString("title_name") ?: ""
        }
    }
}
