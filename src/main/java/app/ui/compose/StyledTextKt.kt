/*
 * Thin wrapper over Material Text that forwards styling arguments unchanged, with two adjustments.
 * Its default style turns on includeFontPadding, and weight and alignment can arrive through
 * either of two parameter pairs.
 */
package app.ui.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * letterSpacing defaults to the current theme's body1 spacing, read at each call. Explicit color,
 * size, weight and similar arguments override the matching fields of style when Text merges them.
 * Passing a custom style drops the includeFontPadding default unless that style sets it.
 */
@Composable
fun StyledText(
    text: String,
    modifier: Modifier=Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = MaterialTheme.typography.body1.letterSpacing,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = true)
    ),
    // The weight and alignment under the names the comment dialog passes them.
    nFontWeight: FontWeight? = null,
    nTextAlign: TextAlign? = null
) {
    // fontWeight wins over nFontWeight, and textAlign wins over nTextAlign. The n-prefixed value
    // is used only when the other is null, e.g. fontWeight null with nFontWeight Bold gives Bold.
    // When both are null, style decides.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight ?: nFontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign ?: nTextAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = style
    )
}
