package app.bookcase

import analytics.AnalyticsEvent

/**
 * ViewerLambda's case 6, moved out for the reading history: once /title/viewed/delete has
 * answered, the deleted dialog shows and the deletion is tracked with its title.
 */
class HistoryDeleteDone(private val instance: BookcaseFragment, private val sortOrder: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
                // The dialog is shown before the event is tracked. The tracked title value is
                // sortOrder.
                val fragment = instance
                BookcaseFragment.showDeleteDoneDialog(fragment)
                fragment.trackEvent(
                    AnalyticsEvent.BOOKS_BROWSE_HISTORY_DELETE_TITLE,
                    hashMapOf("title" to sortOrder),
                )
                return Unit
    }
}
