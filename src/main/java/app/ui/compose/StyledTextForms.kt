package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** [StyledText] in the form the volume purchase dialog (app.comic.purchase) calls it: colour, size and weight under their styled names. */
@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    styledTextColor: Color,
    textSize: TextUnit = TextUnit.Unspecified,
    textFontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) = StyledText(text, modifier, styledTextColor, textSize, fontWeight = textFontWeight, textAlign = textAlign, overflow = overflow, maxLines = maxLines)
