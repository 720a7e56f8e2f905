package app.bootstrap

import androidx.arch.core.util.Function
import app.prefs.AppPreferences
import app.viewmodel.BookshelfTab
import app.viewmodel.BookshelfViewModel

/**
 * Whether a bookcase tab shows its new-arrival badge: for the purchased tab, whether a reserved
 * volume has come out since the bookcase was last shown (the reservations whose start date has
 * passed, BookshelfViewModel.trackedItems).
 */
class TabBadgeLambda(
    private val tab: BookshelfTab,
    private val viewModel: BookshelfViewModel
) : Function<Any?, Boolean> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Boolean {
        if (tab != BookshelfTab.PURCHASE_BOOKS_TAB) return false
        val reservations = input as List<Nothing>? ?: return false
        // Nothing reserved, or no release list from the app's boot yet: nothing has come out.
        if (reservations.isEmpty() || viewModel.bookshelfRepository.latestReleaseComics == null) return false
        return viewModel.bookshelfRepository.filterReservations(AppPreferences.lastDisplayedBookcaseTime, reservations).isNotEmpty()
    }
}
