package app.achievement.dialog

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToGroupOffsetEffect(
    val groupCount: Int,
    val rowHeights: LinkedHashMap<Int, Int>,
    val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Sum the item counts of all groups before this one to reach its first item.
        var totalHeight = 0
        // groupCount is exclusive; a group with no entry counts as 0. With {0:4, 1:3} and
        // groupCount 2, this scrolls to item 7.
        for (precisionTransitionTarget in 0 until groupCount) {
            totalHeight += rowHeights[precisionTransitionTarget] ?: 0
        }
        listState.scrollToItem(totalHeight)
    }
}
