/*
 * Lays out notification text in a padded row and serves as the banner's content. Font size and
 * line height are given in nonScaledSp units.
 */
package app.toast

import app.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import app.ui.unit.nonScaledSp

/**
 * 渲染通知文字的內容。
 */
@Composable
internal fun NotificationTextContent(text: String) {
    // The row centers its child, but the text aligns to the start, which shows once the text spans
    // several lines.
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A line height of 18 against a font size of 14 adds spacing between wrapped lines.
        StyledText(
            text = text,
            color = colorResource(R.color.text_on_dark),
            textAlign = TextAlign.Start,
            style = TextStyle(fontSize = 14.nonScaledSp, lineHeight = 18.nonScaledSp),
        )
    }
}
