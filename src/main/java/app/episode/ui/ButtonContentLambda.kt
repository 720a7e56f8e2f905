/*
 * Builds the row content for a point button from a count and a value. A leading icon is always
 * drawn. With a positive count, the value appears struck out beside a price icon, followed by the
 * count text. With zero or a negative count, the value alone goes through the same string format
 * and is centered. Numbers are formatted with the default locale's grouping, so 1200 shows as
 * "1,200" in an English locale.
 */
package app.episode.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.comic.purchase.TextLayoutCallback
import app.ui.unit.nonScaledSp
import app.ui.compose.StyledText
import com.calvotor.mage2.R
import java.text.NumberFormat

// Button content: with a positive count the struck-out value is shown next to the count, otherwise the value alone
fun buttonContentLambda(count: Int, value: Int): @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_point_button),
        contentDescription = null,
        modifier = Modifier.padding(end = 8.dp)
    )
    if (count > 0) {
        // Taken only when count > 0. For example, count 3 and value 1200 give a struck-out "1,200"
        // with its icon, then the formatted 3, all centered across the full width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The inner row keeps the struck-out value and its price icon together as one unit, so
            // the outer row centers them as a pair next to the count.
            Row(verticalAlignment = Alignment.CenterVertically) {
                StyledText(
                    text = NumberFormat.getNumberInstance().format(value),
                    fontSize = 14.nonScaledSp,
                    fontWeight = FontWeight.SemiBold,
                    style = TextStyle(
                        color = colorResource(R.color.price_strikethrough_text),
                        textDecoration = TextDecoration.LineThrough
                    )
                )
                // Fixed 4dp gap between the struck-out number and the price icon.
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_point_price),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
            // Same 4dp gap, here between the price group and the count text.
            Spacer(modifier = Modifier.width(4.dp))
            // Both strings are built from the same format and the same count; one seeds the state,
            // and the other is passed to the layout callback.
            val initialText = stringResource(R.string.button_count_format, NumberFormat.getNumberInstance().format(count))
            val fullText = stringResource(R.string.button_count_format, NumberFormat.getNumberInstance().format(count))
            // Stored as state so the layout callback can replace the shown text. Because remember
            // has no keys, the seed is read only on the first composition at this position.
            val text = remember { mutableStateOf(initialText) }
            // The callback is rebuilt whenever the state object or fullText changes, and it
            // receives the limit 1 with them.
            StyledText(
                text = text.value,
                fontSize = 14.nonScaledSp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Left,
                onTextLayout = remember(text, fullText) { TextLayoutCallback(fullText, text, 1) }
            )
        }
    } else {
        // For count 0 or below, value is formatted into button_count_format with no
        // strike-through, centered across the full width.
        StyledText(
            text = stringResource(R.string.button_count_format, NumberFormat.getNumberInstance().format(value)),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 14.nonScaledSp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}
