package app.ui.font

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import app.ui.unit.nonScaledSp

/** A text size of [size] that the system font scale leaves as it is (Int.nonScaledSp). */
@Composable
fun getFontSize(size: Int): TextUnit = size.nonScaledSp
