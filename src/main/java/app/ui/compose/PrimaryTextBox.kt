/*
 * Draws a clickable box that fills its parent, on the error background color, with the policy
 * string centered in bold on one ellipsized line. The click handler is an ActionLambda built with
 * code 14 over the given action. It is remembered per action, so it keeps its identity across
 * recompositions until content changes.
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

/**
 * A full-size clickable box with centered single-line text.
 */
@Composable
fun PrimaryTextBox(content: ConditionalDetailAction, flags: Int, color: Long) {
    val onClick = remember(content) { ActionLambda(14, content) }

    Box(
        modifier = ClickModifiers.clickable(Modifier.fillMaxSize(), onClick = onClick)
            .background(colorResource(id = R.color.clr_bg_error), RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // The Long parameter named color sets the font size, while the text color comes from the
        // resource as its packed value converted to Long.
        StyledText(
            text = stringResource(R.string.policy_text),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(id = R.color.clr_text_error).value.toLong(),
            fontSize = color,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
