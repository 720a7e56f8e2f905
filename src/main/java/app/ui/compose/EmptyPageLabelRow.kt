/*
 * Draws a clickable row for an empty grid page: an add icon, then a bold centered label from
 * string resources, on the empty-grid background color. Clicks pass through debouncedClickable
 * with a 100L argument before onClick runs, and textSize sets only the label's font size.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.R
import app.ui.modifier.debouncedClickable

@Composable
internal fun EmptyPageLabelRow(
    onClick: () -> Unit,
    textSize: TextUnit
) {
    // Background comes before the click modifier on the same Row, so the colored area and the
    // clickable area share the same bounds.
    Row(
        modifier = Modifier
            .background(colorResource(id = R.color.grid_empty_background))
            .debouncedClickable(100L) { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Horizontal spacing is 10 dp before the icon, 8 dp after it, 8 dp of label start padding
        // and 10 dp of end padding.
        Spacer(modifier = Modifier.width(10.dp))
        // A null contentDescription marks the icon as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.ic_addbutton),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the label all width left after the icon and spacers, so
        // TextAlign.Center centers it in that remainder rather than in the whole row.
        Text(
            text = stringResource(id = R.string.grid_empty_label_text),
            color = colorResource(id = R.color.grid_add_page_label_text_color),
            fontWeight = FontWeight.Bold,
            fontSize = textSize,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, end = 10.dp),
            textAlign = TextAlign.Center
        )
    }
}
