/*
 * Delete-dialog callback. Type 0 only dismisses the fragment. Any other type dismisses it and then
 * posts a result under requestKeySearchHistoryDeleteConfirmDialog, with resultKeyDelete mapped to
 * null.
 */
package app.grid

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class SearchHistoryDeleteAction(
    private val fragment: SearchHistoryFragment,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> fragment.dismissQuietly()
            else -> {
                fragment.dismissQuietly()
                fragment.setFragmentResult(
                    "requestKeySearchHistoryDeleteConfirmDialog",
                    bundleOf(
                        Pair("resultKeyDelete", null)
                    )
                )
            }
        }
    }
}
