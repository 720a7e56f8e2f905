/*
 * Captures every argument of one StyledText call, plus three integer flag masks, and replays that
 * exact call when invoked with a composer. The flags it receives are ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import kotlin.jvm.internal.Lambda

// Restarts StyledText when its recompose scope is invalidated
class StyledTextLambda(
    val text: String,
    val modifier: Modifier,
    val color: Color,
    val fontSize: TextUnit,
    val fontStyle: FontStyle?,
    val fontWeight: FontWeight?,
    val fontFamily: FontFamily?,
    val letterSpacing: TextUnit,
    val textDecoration: TextDecoration?,
    val textAlign: TextAlign?,
    val lineHeight: TextUnit,
    val overflow: TextOverflow,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val onTextLayout: ((TextLayoutResult) -> Unit)?,
    val style: TextStyle,
    val changed: Int,
    val changed1: Int,
    val default: Int
) : Lambda<Unit>(2),Function2<Composer, Int, Unit>{
    override fun invoke(composer: Composer, flags: Int) {
        // changed gets bit 0 set before updateChangedFlags, which forces the first group of
        // parameters to be treated as changed. changed1 only passes through updateChangedFlags,
        // and default is passed unchanged, so parameters the first caller left defaulted stay
        // defaulted. nFontWeight and nTextAlign are not captured.
        StyledText(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
            lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer,
            updateChangedFlags(changed or 1),updateChangedFlags(changed1),default)
    }
}
