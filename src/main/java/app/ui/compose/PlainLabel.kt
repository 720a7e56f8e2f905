/*
 * Renders the same centered, single-line, bold show_photo label in a full-size clickable box on a
 * medium surface color, with no outline. The click modifier is rippleWithIntervalClickable
 * imported under the alias customClickable, so calls here resolve to that function.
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
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.clickable.rippleWithIntervalClickable as customClickable
import androidx.compose.material.Text

@Composable
fun PlainLabel(
    fontSize: TextUnit,
    onClick: () -> Unit
) {
    // Remembered per onClick so the wrapper handed to the click modifier stays the same object
    // until the callback changes.
    val click = remember(onClick) {
        { onClick() }
    }

    val clickableModifier = Modifier
        .fillMaxSize()
        .customClickable(onClick = click)

    // The background is chained after the click modifier, so it applies inside that modifier's
    // node.
    val finalModifier = clickableModifier.background(
        color = colorResource(id = R.color.surface_medium),
        shape = RectangleShape
    )

    Box(
        modifier = finalModifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.show_photo),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(id = R.color.on_surface_medium),
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
