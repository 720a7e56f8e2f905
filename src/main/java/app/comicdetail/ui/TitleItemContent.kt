/*
 * Renders one title under a shelf as a lazy-list item. It finds the title in titles whose titleId
 * equals the shelf's rank, draws it with TitleCard, and then reports the shelf category's
 * orderIndex to onAfterClick on every composition.
 */
package app.comicdetail.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.data.history.ShelfSettings
import app.data.history.TitleListCategory
import com.calvotor.mage2.generated.model.Title

class TitleItemContent (private val titles: TrackedList<Title>,
    private val onClickItem: (Int) -> Unit,
    private val onAfterClick: (Int) -> Unit,
    private val item: ShelfSettings,)  {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // find returns the first match, or null if none matches. With null, TitleCard draws an
        // empty card.
        val title = titles.find { it.titleId == item.rank }
        TitleCard(
            title = title,
            onClickItem = onClickItem,
            modifier = Modifier.padding(end = 32.dp)
        )
        // This uses the same 1-based alphabetOrder lookup as the header, so a value of 0 throws
        // IndexOutOfBoundsException.
        onAfterClick(TitleListCategory.values()[item.alphabetOrder - 1].orderIndex)
    }
}
