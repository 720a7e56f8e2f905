/*
 * Renders every entry of a block's gridList as one horizontally scrolling row of fixed-width cards
 * inside a SectionHeader. Unlike the adaptive grid, the number of cards has no cap, and the card
 * size does not depend on the screen width. Each card is paired with the first Title whose titleId
 * matches its targetTitleId.
 */
package app.block.ui

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import callback.ItemClickListener
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.ui.compose.SectionHeader
import app.viewmodel.UriNavigation
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Title

@Composable
fun BlockHeader(
    blockData: Block,
    headerViewData: UriNavigation,
    informationText: String,
    onClickItem: ItemClickListener,
    showHeaderAction: Boolean,
    titleList: TrackedList<Title>,
    modifier: Modifier,
    clickAction: (() -> Unit)?
) {
    // Every card is 204 dp wide, and the 204 passed to BlockGridItem below is the same figure.
    val width = 204.dp
    // Content goes first and header text second, both by position. Header text is empty when
    // destination is null, and the see-more label and clickAction are passed only when
    // showHeaderAction is true.
    SectionHeader(
        {
            // Remembered so the row keeps its scroll position across recomposition.
            val listState = rememberLazyListState()
            val arrangement = Arrangement.spacedBy(18.dp)
            // Cards sit 18 dp apart, with 16 dp of padding around the row's content and a white
            // rectangular background.
            LazyRow(
                modifier = modifier
                    .wrapContentSize()
                    .fillMaxSize()
                    .background(colorResource(R.color.white), RectangleShape),
                state = listState,
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = arrangement,
            ) {
                // Creates one lazy item per gridList entry, so an empty list renders no cards.
                items(blockData.gridList.size) { position ->
                    val blockData2 = blockData.gridList[position]
                    // This is null when no title matches the entry's targetTitleId.
                    val info =
                        titleList.firstOrNull { it.titleId == blockData2.targetTitleId }
                    // Passes 117 and 204 in the positions where the adaptive grid passes its
                    // padding width and card width.
                    BlockGridItem(
                        blockData, blockData2, onClickItem, 117, 204,
                        modifier = Modifier.width(width),
                        titleData = info
                    )
                }
            }
        },
        headerViewData.destination?.asString(LocalContext.current).orEmpty(),
        iconRes = headerViewData.type,
        actionText = if (showHeaderAction) stringResource(id = R.string.component_see_more) else null,
        onAction = if (showHeaderAction) clickAction else null,
        subtext = informationText,
    )
}
