/*
 * Shows the first grid of a Block as a single tappable banner under a SectionHeader: a 315 by
 * 142dp labeled block with up to two one-line texts stacked and centered below it. Any further
 * entries in gridList are ignored, and gridList must hold at least one grid, since both the
 * display and the click read index 0. The header's action label and callback are passed only when
 * showHeaderAction is true.
 */
package app.block.ui

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.clickable.noRippleWithIntervalClickable
import app.ui.unit.nonScaledSp
import app.ui.compose.LabeledBlock
import app.ui.compose.SectionHeader
import app.ui.compose.StyledText
import app.viewmodel.UriNavigation
import callback.ItemClickListener
import com.calvotor.mage2.generated.model.Block

/**
 * The caller's modifier is applied to the banner column before its full width, 16dp vertical
 * padding and click handler, so the tap area includes that padding.
 */
@Composable
fun showBlockHeader(
    blockData: Block,
    headerViewData: UriNavigation,
    onClickItem: ItemClickListener,
    showHeaderAction: Boolean,
    modifier: Modifier,
    clickAction: (() -> Unit)?
) {
    val context = LocalContext.current
    // A null destination gives an empty title.
    val title = headerViewData.destination?.asString(context) ?: ""
    // When showHeaderAction is false the label and the callback are both null; when it is true,
    // clickAction itself may still be null.
    val actionText = if (showHeaderAction) stringResource(id = R.string.common0500) else null
    val onActionClick = if (showHeaderAction) clickAction else null
    SectionHeader(
        headerText = title,
        iconRes = headerViewData.type,
        actionText = actionText,
        onAction = onActionClick,
        content = {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .noRippleWithIntervalClickable {
                    // Always the first grid item, because only it is shown.
                    onClickItem(blockData, blockData.gridList[0])
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 画像
            LabeledBlock(
                text = blockData.gridList[0].imageUrl,
                width = 315.dp,
                height = 142.dp,
                alignment = Alignment.Center
            )
            // text1 と text2 を縦に積む
            val text1 = blockData.gridList[0].text1
            // isNullOrEmpty covers both a missing and an empty text1 and smart-casts it to a
            // non-null String for StyledText; the 16dp spacer sits inside the check, so no gap
            // remains when text1 is absent.
            if (!text1.isNullOrEmpty()) {
                // バナーとテキストの間にスペースの追加
                Spacer(modifier = Modifier.height(16.dp))
                StyledText(
                    text = text1,
                    color = colorResource(R.color.text01),
                    fontSize = 12.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            val text2 = blockData.gridList[0].text2
            // The same rule holds for text2: its 8dp spacer is added only with the text, so when
            // text1 is absent the banner is followed directly by 8dp and then text2.
            if (!text2.isNullOrEmpty()) {
                // 2つのテキストの間にスペースの追加
                Spacer(modifier = Modifier.height(8.dp))
                StyledText(
                    text = text2,
                    color = colorResource(R.color.text03),
                    fontSize = 10.nonScaledSp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    })
}
