/*
 * A single no-argument callable that casts its receiver according to an integer kind and returns a
 * value from it. Kind 0 returns the service's private "Settings" preferences, 1 a scroll position,
 * and 2 triggers a schedule date refresh and returns Unit. Kind 3 reports whether a grid is
 * scrolled to its last item, and 4 returns a fragment's latestLikeTime argument. Any other kind
 * treats the receiver as a list and returns its size. A receiver that does not match its kind
 * throws ClassCastException.
 */
package app.mediabrowser

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.grid.LazyGridState
import schedule.NewComicScheduleFragment
import app.sort.CommentHistoryFragment
import com.calvotor.mage2.service.BooksMediaBrowserService

// The kind selects how the receiver is interpreted and what value is produced
class DispatchLambda(
    val receiver: Any,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val service = receiver as BooksMediaBrowserService
                service.getSharedPreferences("Settings", Context.MODE_PRIVATE)
            }
            1 -> {
                val state = receiver as ScrollState
                state.value
            }
            2 -> {
                val fragment = receiver as NewComicScheduleFragment
                fragment.viewModel.baseDateChanged(true, true)
                kotlin.Unit
            }
            3 -> {
                val gridState = receiver as LazyGridState
                val layoutInfo = gridState.layoutInfo
                val firstVisibleItem = layoutInfo.visibleItemsInfo.firstOrNull()
                if (firstVisibleItem != null) {
                    // True only when the first visible item is also the last item and is not item
                    // 0. For example, 10 items with first visible index 9 gives true, while a
                    // one-item grid (index 0, total 1) gives false.
                    firstVisibleItem.index != 0 &&
                            firstVisibleItem.index == layoutInfo.totalItemsCount - 1
                } else {
                    false
                }
            }
            4 -> {
                val fragment = receiver as CommentHistoryFragment
                val args = fragment.getArguments()
                // Missing arguments or a missing key both yield an empty string.
                args?.getString("latestLikeTime") ?: ""
            }
            else -> {
                val list = receiver as List<*>
                list.size
            }
        }
    }
}
