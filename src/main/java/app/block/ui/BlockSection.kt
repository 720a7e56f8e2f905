/*
 * Shows a block as a titled section whose content is a horizontally scrolling row of grid cells,
 * one per entry in the block's gridList. The header text, icon and subtext come from the
 * navigation data and informationText, and each cell reports taps through onClickItem together
 * with the block.
 */
package app.block.ui

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.compose.SectionHeader
import app.viewmodel.UriNavigation
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid

@Composable
fun BlockSection(blockData: Block, headerViewData: UriNavigation, informationText: String, onClickItem: (Block, Grid) -> Unit, modifier: Modifier) {

    // The destination is resolved to a string with the current context, and a missing destination
    // yields an empty header.
    val title = headerViewData.destination?.asString(LocalContext.current).orEmpty()
    SectionHeader(
        headerText = title,
        iconRes = headerViewData.type,
        subtext = informationText,
        content = {
            val listState = rememberLazyListState()
            val gridList = blockData.gridList
            LazyRow(
                state = listState,
                modifier = modifier.wrapContentWidth().fillMaxWidth().background(colorResource(R.color.primary), RectangleShape),
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(18.dp),
            ) {
                // Cells fix only the height at 136 with ratio 19/11, so each is about 235 wide,
                // and square corners give plain rectangular frames; the caller's modifier applies
                // to the row, not to the cells.
                items(gridList) { grid ->
                    BlockGridItem(
                        blockData = blockData,
                        gridData = grid,
                        onClickItem = onClickItem,
                        cellWidth = 0,
                        cellHeight = 136.dp.value.toInt(),
                        modifier = Modifier.wrapContentWidth(),
                        imageAspectRatio = 19f / 11f,
                        roundWidthCorners = false,
                    )
                }
            }
        },
    )
}
