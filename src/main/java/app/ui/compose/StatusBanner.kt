/*
 * Shows a one-line message in a rounded, colored box stacked above an image, with both centered
 * horizontally in a column that takes the caller's modifier. Long messages end in an ellipsis. The
 * text is given semantics so accessibility traversal reaches it before elements left at the
 * default order.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.ui.text.textSizeOf

@Composable
fun showBanner(message: String, modifier: Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifier order matters here. offset moves the box 2 dp down without changing its layout
        // size. clip comes before background so the color follows the 10 percent rounded corners.
        // padding comes last so it lies inside the colored area.
        Box(
            modifier = Modifier
                .offset(y = 2.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(percent = 10))
                .background(colorResource(id = R.color.design_banner_background))
                .padding(horizontal = 8.dp, vertical = 2.dp),
            contentAlignment = Alignment.Center
        ) {
            // textSizeOf(10) supplies the font size. maxLines = 1 with Ellipsis cuts any message
            // wider than the box.
            Text(
                text = message,
                fontSize = textSizeOf(10),
                fontWeight = FontWeight.Bold,
                color = colorResource(id = R.color.design_banner_text),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .semantics {
                        isTraversalGroup = true
                        // A traversal index of -1 is below the default 0, so within the traversal
                        // group screen readers visit this text before siblings left at the
                        // default.
                        traversalIndex = -1f
                    }
            )
        }
        // With a null content description, accessibility services skip this image.
        Image(
            painter = painterResource(id = R.drawable.ic_cpanelbutton),
            contentDescription = null
        )
    }
}
