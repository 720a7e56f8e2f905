/*
 * Draws a full-size clickable box with a 1dp outline rounded at 4dp over a default background,
 * centering a single-line bold show_photo label that ellipsizes when too wide. The caller chooses
 * the font size and gets taps through a remembered listener.
 */
package app.ui.compose

import app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.modifier.customClickable

@Composable
fun BorderedLabel(
    fontSize: TextUnit,
    onClick: () -> Unit
) {
    val boxModifier = Modifier
        .fillMaxSize()
        .border(1.dp, colorResource(id = R.color.outline_default), RoundedCornerShape(4.dp))

    // Keyed on onClick, so the wrapper lambda keeps its identity across recompositions and is
    // rebuilt only when the caller passes a different callback.
    val listener = remember(onClick) {
        { onClick() }
    }

    // Modifiers apply in order: full size and outline first, then the click handling, then the
    // rectangular background fill.
    Box(
        modifier = boxModifier
            .customClickable(onClick = listener)
            .background(
                color = colorResource(id = R.color.background_default),
                shape = RectangleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.show_photo),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(id = R.color.on_background_default),
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
