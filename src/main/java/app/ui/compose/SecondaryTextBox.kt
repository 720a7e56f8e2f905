/*
 * Has the same layout as PrimaryTextBox but uses the warning background and text colors and builds
 * its ActionLambda with code 15. The click handler is remembered per action, so recompositions
 * with the same content reuse it.
 */
package app.ui.compose

import app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.clickable.ClickModifiers

@Composable
fun SecondaryTextBox(content: ConditionalDetailAction, flags: Int, color: Long) {
    val onClick = remember(content) { ActionLambda(15, content) }

    Box(
        modifier = ClickModifiers.clickable(Modifier.fillMaxSize(), onClick = onClick)
            .background(colorResource(id = R.color.clr_bg_warning), RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // The Long parameter named color sets the font size here too; the text color is the
        // warning resource's packed value converted to Long.
        StyledText(
            text = stringResource(R.string.policy_text),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(id = R.color.clr_text_warning).value.toLong(),
            fontSize = color,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
