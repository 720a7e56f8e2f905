/*
 * Lays out up to six of a block's grid entries as a wrapping grid of cards under a SectionHeader,
 * sizing the grid from the screen width. The width sets the column count and the card width, and
 * the row count follows from those. A counter shared across rows walks gridList in order, so each
 * row picks up where the last one stopped. Each card is paired with the first Title whose titleId
 * matches its targetTitleId.
 */
package app.block.ui

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import callback.ItemClickListener
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.ui.compose.SectionHeader
import app.viewmodel.UriNavigation
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.floor

@Composable
fun AdaptiveBlockHeader(
    blockData: Block,
    headerViewData: UriNavigation,
    informationText: String,
    onClickItem: ItemClickListener,
    showHeaderAction: Boolean,
    titleList: TrackedList<Title>,
    modifier: Modifier,
    clickAction: (() -> Unit)?
) {
    // Maximum items in grid = 6
    val gridCount = if (blockData.gridList.size > 6) 6 else blockData.gridList.size

    // Takes off the 16 dp of row padding on each side, so a 360 dp screen leaves 328.
    val availableWidth = LocalConfiguration.current.screenWidthDp - 32
    // Int division already truncates, so floor changes nothing: 328 / 166 gives 1 column and 568 /
    // 166 gives 3.
    var columnCount = floor((availableWidth / 166).toDouble()).toInt()

    // Fall back to two narrower columns when two full cards don't fit
    var adaptive = false
    // Two columns is the minimum, so on a 360 dp screen the computed 1 is raised to 2 and adaptive
    // switches the card sizing below.
    if (columnCount < 2) {
        columnCount = 2
        adaptive = true
    }

    // Rounds up so a partial last row is still drawn: 5 items over 2 columns gives 3 rows. With 0
    // items this is 0, so no Row is emitted.
    val totalRowCount = ceil(gridCount.toDouble() / columnCount).toInt()

    // In adaptive mode, 43 dp is the 32 dp of side padding plus the one 11 dp gap between two
    // cards, so a 360 dp screen gets (360 - 43) / 2 = 158 dp cards.
    val gridImageWidth =
        if (adaptive) (LocalConfiguration.current.screenWidthDp - 43) / columnCount else 166

    // Handed to BlockGridItem in the same argument position as the 117 passed by BlockHeader.
    val gridPaddingWidth = if (adaptive) 0 else 96

    // A plain mutable counter that the nested repeat lambdas read and bump, carrying the gridList
    // index from one row into the next.
    val itemCounterRow = Ref.IntRef()

    // Header text falls back to empty when destination is null. The see-more label and clickAction
    // are passed only when showHeaderAction is true.
    SectionHeader(
        content = {
            Box(modifier= modifier.fillMaxSize(), contentAlignment= Alignment.Center) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    repeat(totalRowCount) {

                        Row(
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 0.dp)
                                .align(Alignment.CenterHorizontally),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically

                        ) {

                            repeat(columnCount) { x ->
                                if (x > 0) {
                                    Spacer(modifier = Modifier.width(11.dp))
                                }
                                // The early return below keeps this index under gridCount, which
                                // never exceeds gridList.size, so the lookup stays in range.
                                val data = blockData.gridList[itemCounterRow.element]
                                // This is null when no title matches; titleList is scanned again
                                // for every card.
                                val titleInfo =
                                    titleList.firstOrNull { it.titleId == data.targetTitleId }
                                BlockGridItem(
                                    blockData, data, onClickItem, gridPaddingWidth, gridImageWidth,
                                    modifier = Modifier.width(
                                        gridImageWidth.dp
                                    ),
                                    titleData = titleInfo
                                )
                                itemCounterRow.element = itemCounterRow.element + 1
                                // Once every counted item is placed, return@Row leaves the rest of
                                // this row empty, so with 5 items in 2 columns the third row holds
                                // one card.
                                if (gridCount <= itemCounterRow.element) {
                                    return@Row
                                }
                            }
                        }
                        // Adds a gap below every row, the last one included.
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        },
        headerText = headerViewData.destination?.asString(LocalContext.current).orEmpty(),
        iconRes = headerViewData.type,
        actionText = if (showHeaderAction) stringResource(id = R.string.component_see_more) else null,
        onAction = if (showHeaderAction) clickAction else null,
        subtext = informationText,
    )
}
