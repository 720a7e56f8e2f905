/*
 * Renders a compact, single-row toast body with a circular remote image on the left, one line of
 * text that is cut off with an ellipsis when too long, and a close icon on the right. Callers
 * build a ToastCompactContent from the image URL and text, then call the instance as a composable.
 * It adds only inner padding, with no background, elevation or click handling of its own.
 */
package app.toast

import app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.unit.nonScaledSp
import coil.compose.AsyncImage
import app.ui.compose.StyledText

internal class ToastCompactContent(
    private val imageUrl: String,
    private val changed: Int,
    private val text: String,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding comes before size, so the 2dp top offset sits outside the 32dp circle and
            // the slot is 34dp tall. Clip comes before border, so the 1dp border follows the
            // circular outline.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .size(32.dp)
                    .clip(CircleShape)
                    .border(
                        width = 1.dp,
                        color = colorResource(R.color.mgn_color_c7_density_w),
                        shape = CircleShape,
                    ),
            )

            Spacer(modifier = Modifier.width(8.dp))

            // weight(1f, true) gives this column all the width left over once the image, spacer
            // and close icon are measured. This keeps the close icon at the end of the row even
            // when the text is short.
            Column(
                modifier = Modifier
                    .weight(1f, true)
                    .padding(end = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // maxLines = 1 with Ellipsis cuts long text with a trailing ellipsis instead of
                // wrapping it onto extra lines.
                StyledText(
                    text = text,
                    modifier = Modifier.weight(1f, false),
                    color = colorResource(R.color.mgn_color_c16_density_b),
                    fontSize = 11.nonScaledSp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            Image(
                painter = painterResource(R.drawable.ic_toast_close),
                contentDescription = null,
                modifier = Modifier.wrapContentSize(),
            )
        }
    }
}
