/*
 * Lays out the inside of a purchase button within a RowScope: a leading point icon, then either a
 * discounted price line or a single centered price. When bonusPoint is positive, a struck-through
 * originalPoint and an arrow icon come before the point text. That text starts from the full
 * format and switches to the short format once a layout pass reports visual overflow. Otherwise
 * only the full point text is shown, filling the row width. Every number goes through the default
 * locale's NumberFormat before being placed in a string resource.
 */
package app.comic.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import app.ui.unit.nonScaledSp
import com.calvotor.mage2.R
import java.text.NumberFormat

/**
 * 购买按钮内容。
 */
@Composable
internal fun RowScope.PurchaseButtonContent(
    bonusPoint: Int,
    point: Int,
    originalPoint: Int,
) {
    // The point icon leads the row in both branches, with 8dp of padding after it.
    val painter = painterResource(R.drawable.ic_point_button)
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.padding(end = 8.dp),
    )
    // A positive bonusPoint selects the discounted layout, which shows both originalPoint and
    // point. Zero or a negative value falls to the single-line layout, where originalPoint is not
    // used.
    if (bonusPoint > 0) {
        // 原价 -> 积分
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 原始积分（删除线）-> 箭头
            Row(verticalAlignment = Alignment.CenterVertically) {
                // NumberFormat.getNumberInstance() follows the default locale, so 1200 becomes
                // "1,200" under US English grouping.
                StyledText(
                    text = NumberFormat.getNumberInstance().format(originalPoint),
                    modifier = Modifier.testTag("purchase_comic_dialog_purchase_button_original_point_text_tag"),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = MaterialTheme.typography.button.letterSpacing,
                    style = TextStyle(
                        color = colorResource(R.color.price_strikethrough_text),
                        textDecoration = TextDecoration.LineThrough,
                    ),
                )
                Spacer(Modifier.width(4.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_point_price),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .testTag("purchase_comic_dialog_purchase_button_arrow_image_tag"),
                )
            }
            Spacer(Modifier.width(4.dp))

            // 积分
            val pointText = stringResource(R.string.point_button_format, NumberFormat.getNumberInstance().format(point))
            val shortPointText = stringResource(R.string.point_button_short_format, NumberFormat.getNumberInstance().format(point))
            // remember has no keys, so this state keeps whatever text it was last set to across
            // recompositions. The initial pointText is read only on first composition.
            var shownText: String by remember { mutableStateOf(pointText) }
            // 文本放不下时改用另一条文案
            val swapOnOverflow: (TextLayoutResult) -> Unit = { result ->
                if (result.hasVisualOverflow) {
                    // Setting the state recomposes with the short text, and nothing sets it back,
                    // so the swap happens at most once per remembered instance.
                    shownText = shortPointText
                }
            }
            // Each text layout result goes to swapOnOverflow, which decides whether the next
            // composition shows the short text.
            StyledText(
                text = shownText,
                modifier = Modifier.testTag("purchase_comic_dialog_purchase_button_point_text_tag"),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = MaterialTheme.typography.button.letterSpacing,
                textAlign = TextAlign.Left,
                onTextLayout = swapOnOverflow,
            )
        }
    } else {
        // 单行：积分（整行居中）
        val pointText = stringResource(R.string.point_button_format, NumberFormat.getNumberInstance().format(point))
        // This text uses nonScaledSp for its size, while the bonus branch uses plain sp. It fills
        // the width so that TextAlign.Center centers it across the row.
        StyledText(
            text = pointText,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("purchase_comic_dialog_purchase_button_single_text_tag"),
            fontSize = 14.nonScaledSp,
            fontWeight = FontWeight.Medium,
            letterSpacing = MaterialTheme.typography.button.letterSpacing,
            textAlign = TextAlign.Center,
        )
    }
}
