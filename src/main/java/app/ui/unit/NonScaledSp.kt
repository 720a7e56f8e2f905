package app.ui.unit

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * This many dp as a text size: dividing by the user's font scale keeps the text at its dp size,
 * where plain sp would follow the system font scale.
 */
val Int.nonScaledSp: TextUnit
    @Composable get() = with(LocalDensity.current) { this@nonScaledSp.dp.toSp() }
