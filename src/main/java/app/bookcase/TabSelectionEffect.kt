package app.bookcase

import app.prefs.AppPreferences
import app.viewmodel.BookshelfViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The bookcase tab row's effect on a change of the selected tab: outside purchased mode the tab
 * becomes the bookshelf view model's tab (BookcaseFragment tracks the screen on it) and the one
 * the next bookcase opens on.
 */
class TabSelectionEffect(
    private val expanded: Boolean,
    private val tabIndex: Int,
    private val bookcaseViewModel: BookshelfViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (expanded) return
        bookcaseViewModel.bookshelfId.value = tabIndex
        AppPreferences.bookcaseSelectedTab = tabIndex
    }
}
