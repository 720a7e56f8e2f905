/*
 * Holds a composable lambda that shows a label string resource as centered semibold text of size
 * 11, with 20dp horizontal and 12dp vertical padding.
 */
package app.toast

import app.R
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import app.ui.unit.nonScaledSp

/**
 * As a lambda value it can be handed directly to a content slot, and the string is resolved during
 * composition.
 */
val TitleTextContent: @Composable () -> Unit = {
    StyledText(text = stringResource(R.string.label_pomodoro), modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp), fontSize = 11.nonScaledSp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
}
