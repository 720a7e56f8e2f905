package app.bookcase

import app.ui.support.observeLiveData

/**
 * MultiCaseLambda's case 13, moved out for the reading history's pull to refresh: once the
 * reloaded history is there, the list is scrolled back (the callback the list handed on).
 */
class HistoryReloadScroll(
    private val receiver: BookcaseFragment,
    private val capture: () -> Unit
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
                val fragment = receiver
                fragment.titleViewedHistoryViewModel.itemsLiveData.observeLiveData(fragment.viewLifecycleOwner) { capture() }
    }
}
