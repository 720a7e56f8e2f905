/*
 * Draws one row of the icon grid as four equal-width cells, starting at icon rowIndex*4 of the
 * group, with 10dp gaps and a 12dp spacer below. A filled cell is handed to
 * ProfileIconViews.ProfileIconItem, and a cell past the end of the group becomes an empty box, so
 * the remaining icons keep their width. ProfileIconGroupList passes the group, the selected icon
 * id and the click and long-click handlers, in that order.
 */
package app.achievement.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.viewmodel.CategoryItem
import com.calvotor.mage2.generated.model.ProfileIcon
import app.comic.ProfileIconSelected

class ProfileIconRowItem(
    val columnScope: ColumnScope,
    val rowIndex: Int,
    val startCollectionUrl: CategoryItem,
    val iconHeight: Int,
    val collectible: Function1<ProfileIcon, Unit>,
    val urlCommon: Function1<ProfileIcon, Unit>,
    val nextPageUrl: TrackedList<ProfileIconSelected>?
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // align(Alignment.Start) needs a ColumnScope receiver, so the stored columnScope is
        // entered with with(), and 16dp padding is added on both sides.
        val rowModifier = with(columnScope) { Modifier.align(Alignment.Start) }.padding(horizontal = 16.dp)
        Row(modifier = rowModifier) {
            // Each row shows four cells; cells past the end of the group stay empty.
            for (iconPresentation in 0 until 4) {
                // The spacer is skipped before the first cell, which gives three gaps between four
                // cells.
                if (iconPresentation > 0) {
                    Spacer(Modifier.width(10.dp))
                }
                // For example, rowIndex 2 and cell 3 give offset 11.
                val offset: Int = rowIndex * 4 + iconPresentation
                if (offset < startCollectionUrl.iconList.size) {
                    // An element that is not a ProfileIcon makes this cast throw a
                    // ClassCastException.
                    val profileIcon: ProfileIcon = startCollectionUrl.iconList[offset] as ProfileIcon
                    // An icon is marked selected when its iconId equals iconHeight.
                    val isIconSelected = profileIcon.iconId == iconHeight
                    ProfileIconViews.ProfileIconItem(
                        profileIcon,
                        collectible,
                        urlCommon,
                        nextPageUrl,
                        Modifier.weight(1.0f, true),
                        isIconSelected
                    )
                } else {
                    // For a group of 10, row 2 holds icons 8 and 9 plus two empty boxes, and each
                    // cell keeps a quarter of the remaining width.
                    Box(modifier = Modifier.weight(1.0f, true)) {}
                }
            }
        }
        // This spacer sits outside the Row but inside the same lazy item, so it adds 12dp below
        // each row.
        Spacer(Modifier.height(12.dp))
    }
}
