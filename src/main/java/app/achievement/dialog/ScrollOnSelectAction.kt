/*
 * Handles a tap on a group's toggle row by opening that group or closing it. Closing a group while
 * one is selected launches ScrollToGroupOffsetEffect, which sums rowHeights for every group index
 * below index and scrolls to that item.
 */
package app.achievement.dialog

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.viewmodel.CategoryItem
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollOnSelectAction(
    val isSelected: Boolean,
    val group: CategoryItem,
    val coroutineScope: CoroutineScope,
    val selectedGroup: MutableState<Int?>,
    val index: Int,
    val rowHeights: LinkedHashMap<Int, Int>,
    val listState: LazyListState
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // Opening a group replaces any other open group, since only one category is stored.
        val newSelection: Int? = if (isSelected) null else group.category
        // Collapsing an open group scrolls back to where that group starts.
        if (selectedGroup.value != null && newSelection == null) {
            coroutineScope.launch(block = ScrollToGroupOffsetEffect(index, rowHeights, listState))
        }
        // Opening a group does not scroll; only collapsing does.
        selectedGroup.value = newSelection
    }
}
