/*
 * Emits the lazy list items for the whole icon picker. Each non-empty group adds a title item, one
 * item per row of four icons, and a footer item with the expand toggle. A single spacer item
 * closes the list. As it goes it records in rowHeights how many items each group adds, and
 * ScrollToGroupOffsetEffect sums those counts to find a group's first item. Whether a group is
 * open comes from comparing selectedGroupState with the group's category.
 */
package app.achievement.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.viewmodel.CategoryItem
import com.calvotor.mage2.generated.model.ProfileIcon
import app.comic.ProfileIconSelected
import kotlinx.coroutines.CoroutineScope
import kotlin.math.ceil

/**
 * Implementing Function1<LazyListScope, Unit> lets an instance be passed directly as the content
 * block of a lazy list.
 */
class ProfileIconGroupList(
    private val columnScope: ColumnScope,
    private val groupList: List<CategoryItem>,
    private val selectedIcon: ProfileIcon?,
    private val selectedGroup: CategoryItem?,
    private val rowHeights: LinkedHashMap<Int, Int>,
    private val selectedGroupState: MutableState<Int?>,
    private val onIconClick: (ProfileIcon) -> Unit,
    private val onIconLongClick: (ProfileIcon) -> Unit,
    private val iconContent: TrackedList<ProfileIconSelected>?,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        groupList.forEachIndexed { i, iconGroup ->
            if (iconGroup.iconList.size > 0) {
                val groupId: Int? = selectedGroupState.value
                val isGroupOpened = groupId != null && groupId == iconGroup.category
                // With no selected icon, any icon whose id is 1 is drawn as selected.
                val selectedIconId = selectedIcon?.iconId ?: 1
                // A collapsed group shows at most eight icons.
                val visibleIconCount = if (selectedGroup == null && !isGroupOpened) {
                    if (iconGroup.iconList.size <= 8) iconGroup.iconList.size else 8
                } else {
                    iconGroup.iconList.size
                }
                // For example, 10 visible icons give ceil(2.5) = 3 rows, and 8 give 2.
                val rowCount = ceil(visibleIconCount.toDouble() / 4).toInt()
                // Item count of the group: its rows plus the title and the footer item.
                if (rowCount > 2) {
                    // One row stores 3 and two rows store 4; a group with more than two rows also
                    // stores 4.
                    rowHeights[i] = 4
                } else {
                    rowHeights[i] = rowCount + 2
                }
                val groupTitle: @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = { ProfileLabelItem(iconGroup) }
                // Items go in the order title, rows, footer, which is the order the scroll offset
                // counts them in.
                lazyListScope.item { groupTitle(this) }
                for (i2 in 0 until rowCount) {
                    val rowItem = ProfileIconRowItem(
                        columnScope,
                        i2,
                        iconGroup,
                        selectedIconId,
                        onIconClick,
                        onIconLongClick,
                        iconContent
                    )
                    lazyListScope.item { rowItem(this) }
                }
                // The index i is passed on both as the divider test and as the scroll target
                // index.
                val groupHeader = ProfileGroupHeader(
                    iconGroup,
                    isGroupOpened,
                    i,
                    groupList,
                    coroutineScope,
                    selectedGroupState,
                    rowHeights,
                    listState
                )
                lazyListScope.item { groupHeader(this) }
            }
        }
        // This trailing spacer item is not counted in rowHeights.
        lazyListScope.item { SpacerItemContent() }
    }
}
