/*
 * Renders a section under a SectionHeader that lists one fixed-height row per GridItemData. Each
 * row has a labeled block on the left and, on the right, a title, up to two optional sub-lines and
 * optional counts, with a divider under it. The rows are built only from gridWithTitleDataList;
 * blockData is used only when a row is tapped, to find the Block grid whose id equals that row's
 * gridId and pass both to onClickItem. The header's action text and callback are supplied only
 * when showHeaderAction is true, and the caller's modifier styles the list column, not the header.
 */
package app.block.ui

import com.calvotor.mage2.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.clickable.noRippleWithIntervalClickable
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.ui.unit.nonScaledSp
import app.ui.compose.HeaderStyle
import app.ui.compose.LabeledBlock
import app.ui.compose.SectionHeader
import app.ui.compose.StyledText
import app.viewmodel.GridItemData
import app.viewmodel.UriNavigation
import callback.ItemClickListener
import com.calvotor.mage2.generated.model.Block
import java.text.NumberFormat

/**
 * gridWithTitleDataList alone decides how many rows appear and in what order; an empty list leaves
 * the header with an empty column that still has its 16dp bottom padding.
 */
@Composable
fun showBlockGridSection(
    blockData: Block,
    headerViewData: UriNavigation,
    informationText: String,
    gridWithTitleDataList: TrackedList<GridItemData>,
    onClickItem: ItemClickListener,
    showHeaderAction: Boolean,
    modifier: Modifier,
    clickAction: (() -> Unit)?
) {
    val context = LocalContext.current
    val elementCount = gridWithTitleDataList.size
    // A null destination gives an empty title rather than skipping the header.
    val title = headerViewData.destination?.asString(context) ?: ""
    // The label and the callback become null together when showHeaderAction is false, so the
    // action is hidden as a whole; when it is true, clickAction may still be null and the label is
    // then passed without a callback.
    val actionText = if (showHeaderAction) stringResource(R.string.common0500) else null
    val onActionClick = if (showHeaderAction) clickAction else null
    SectionHeader(
        headerText = title,
        iconRes = headerViewData.type,
        actionText = actionText,
        onAction = onActionClick,
        subtext = informationText,
        content = {
        Column(
            modifier = modifier.padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Row i reads the same entry gridWithTitleDataList[i] for each of its parts, and the
            // click lambda below captures i, so each row's tap resolves its own entry.
            for (i in 0 until elementCount) {
                // Height is fixed at 104dp; with 12dp top padding this leaves 92dp for the 80dp
                // block and the text column. The click lookup uses first, which throws if no grid
                // in blockData.gridList has the row's gridId, so every gridId must match a grid id
                // in that list.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(104.dp)
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                        .noRippleWithIntervalClickable {
                            // The grid of row i, passed with the whole block.
                            onClickItem(blockData, blockData.gridList.first { it.id == gridWithTitleDataList[i].gridId })
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The block is a fixed 120 by 80dp, so the text column gets the row width
                    // minus 32dp of padding, this 120dp and the 8dp spacer.
                    LabeledBlock(
                        text = gridWithTitleDataList[i].imageUrl,
                        width = 120.dp,
                        height = 80.dp,
                        alignment = Alignment.Center,
                        index = gridWithTitleDataList[i].lineCount,
                        style = HeaderStyle.TOP_BLOCK_D
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The title is held to one line; longer text ends in an ellipsis instead
                        // of growing the row.
                        StyledText(
                            text = gridWithTitleDataList[i].title,
                            color = colorResource(id = R.color.text01),
                            fontSize = 14.nonScaledSp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // Each sub-line and its 3dp spacer are left out together when the text is
                        // empty, so an absent line leaves no gap.
                        if (gridWithTitleDataList[i].subText1.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(3.dp))
                            StyledText(
                                text = gridWithTitleDataList[i].subText1,
                                color = colorResource(id = R.color.text05),
                                fontSize = 10.nonScaledSp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        if (gridWithTitleDataList[i].subText2.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(3.dp))
                            StyledText(
                                text = gridWithTitleDataList[i].subText2,
                                color = colorResource(id = R.color.text03),
                                fontSize = 10.nonScaledSp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        // Takes all remaining height in the column, pushing the counts row to the
                        // bottom of the 92dp area, where its own 16dp bottom padding holds it off
                        // the row's lower edge.
                        Spacer(modifier = Modifier.weight(1f))
                        Row(
                            modifier = Modifier
                                .padding(bottom = 16.dp)
                                .align(Alignment.End),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The flag must equal exactly 1 for the icon and count to show; any
                            // other value hides both.
                            if (gridWithTitleDataList[i].hasFirstValue == 1) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_watch),
                                    contentDescription = null
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                // getNumberInstance uses the default locale, so a firstValue of
                                // 12345 shows as "12,345" in an English locale.
                                val formattedFirstValue = NumberFormat.getNumberInstance().format(gridWithTitleDataList[i].firstValue)
                                StyledText(
                                    text = formattedFirstValue,
                                    color = colorResource(id = R.color.text08),
                                    fontSize = 10.nonScaledSp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                            // The 18dp spacer belongs to this block, so it appears only when the
                            // second value is shown.
                            if (gridWithTitleDataList[i].hasSecondValue == 1) {
                                Spacer(modifier = Modifier.width(18.dp))
                                Image(
                                    painter = painterResource(id = R.drawable.ic_heart),
                                    contentDescription = null
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                val formattedSecondValue = NumberFormat.getNumberInstance().format(gridWithTitleDataList[i].secondValue)
                                StyledText(
                                    text = formattedSecondValue,
                                    color = colorResource(id = R.color.text18),
                                    fontSize = 10.nonScaledSp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                }
                // Drawn after every row, including the last.
                Divider()
            }
        }
    })
}
