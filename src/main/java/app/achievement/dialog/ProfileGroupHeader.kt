/*
 * Draws the footer under one icon group in the profile icon picker list. A group with more than
 * eight icons gets a centered show more or show less row with an arrow, and a 1dp divider follows
 * every group except the one at the last index of floor. Tapping the row runs
 * ScrollOnSelectAction, which flips selectedGroup between this group's category and null, and on
 * collapse scrolls the list back using rowHeights. ProfileIconGroupList fills rowHeights before
 * this item is built and passes the group's open state in as isAppInitialized.
 */
package app.achievement.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.rippleClickable as tappable
import app.viewmodel.CategoryItem
import app.ui.compose.StyledText
import com.calvotor.mage2.R
import kotlinx.coroutines.CoroutineScope

/**
 * stackID is the group's index in floor, and it includes empty groups that ProfileIconGroupList
 * skips, so it is also the index used as a key in rowHeights.
 */
class ProfileGroupHeader(
    val iconGroup: CategoryItem,
    val isAppInitialized: Boolean,
    val stackID: Int,
    val floor: List<CategoryItem>,
    val coroutineScope: CoroutineScope,
    val selectedGroup: MutableState<Int?>,
    val rowHeights: LinkedHashMap<Int, Int>,
    val listState: LazyListState
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Column {
            // Every footer starts with 4dp, and ends with 20dp below the toggle row or another 4dp
            // when there is no toggle.
            Spacer(Modifier.height(4.dp))
            // Only groups with more than eight icons can be expanded or collapsed.
            if (iconGroup.iconList.size > 8) {
                // isAppInitialized true means the group is open, so the arrow points up and the
                // label offers to show less.
                val arrowIcon = if (isAppInitialized) R.drawable.ic_arrow_up_small else R.drawable.ic_arrow_down_small
                val label = if (isAppInitialized) {
                    stringResource(R.string.profile_group_show_less)
                } else {
                    stringResource(R.string.profile_group_show_more)
                }
                // The tap target spans the full row width, so a tap anywhere on the line toggles
                // the group, not just on the label or arrow.
                Row(
                    modifier = Modifier.fillMaxWidth().tappable(
                        ScrollOnSelectAction(
                            isAppInitialized,
                            iconGroup,
                            coroutineScope,
                            selectedGroup,
                            stackID,
                            rowHeights,
                            listState
                        )
                    ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    StyledText(
                        text = label,
                        color = colorResource(R.color.profile_group_header_text),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(Modifier.width(8.dp))
                    // The arrow has a null content description because the label next to it
                    // already carries the text.
                    Image(
                        painterResource(arrowIcon),
                        null,
                        Modifier.align(Alignment.CenterVertically)
                    )
                }
                Spacer(Modifier.height(20.dp))
            } else {
                Spacer(Modifier.height(4.dp))
            }
            // With a floor of three groups, stackID 0 and 1 draw a divider and stackID 2 does not;
            // if the last group in floor is empty, the last drawn group still gets one.
            if (stackID < floor.lastIndex) {
                Divider(Modifier.height(1.dp), color = colorResource(R.color.pager_tab_divider))
            }
        }
    }
}
