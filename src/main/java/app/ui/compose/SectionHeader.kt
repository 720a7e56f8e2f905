/*
 * Draws a titled section as a white column. From top to bottom it holds a thick divider, a
 * one-line header row with an icon, a title and an optional action link, a thin divider, an
 * optional pill of subtext, and last the caller's content. The action link and the pill are built
 * only when their inputs are given.
 */
package app.ui.compose

import app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.clickable.noRippleWithIntervalClickable
import app.ui.unit.nonScaledSp

@Composable
fun SectionHeader(
    content: @Composable () -> Unit,
    headerText: String,
    modifier: Modifier = Modifier,
    iconRes: Int = R.drawable.ic_section_star,
    actionText: String? = null,
    onAction: (() -> Unit)? = null,
    subtext: String? = null
) {
    Column(
        modifier = modifier.background(colorResource(R.color.base_white), RectangleShape)
    ) {
        // The 4 dp colored divider marks the top edge of the section, above the icon row.
        Divider(modifier = Modifier.height(4.dp), color = colorResource(R.color.section_header_divider))

        // Header row
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.padding(start = 16.dp, top = 10.dp, bottom = 10.dp)
            )
            // weight(1f) gives the title all the width left after the icon and the action. A long
            // title is therefore cut to one line with an ellipsis instead of pushing the action
            // off the row.
            Text(
                headerText,
                modifier = Modifier.padding(start = 8.dp, end = 16.dp).weight(1f),
                fontSize = 16.nonScaledSp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The link exists only when onAction is set. A null actionText then shows an empty
            // label with just the arrow, while an actionText given without onAction shows nothing.
            if (onAction != null) {
                Row(modifier = Modifier
                    .noRippleWithIntervalClickable { onAction() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        actionText ?: "",
                        color = colorResource(R.color.section_header_action_text),
                        fontWeight = FontWeight.Bold,
                        fontSize = 12.nonScaledSp
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 8.dp, end = 14.dp)
                    )
                }
            } else {
                // Without an action, this 16 dp spacer ends the row where the arrow's padding
                // would otherwise be.
                Spacer(modifier = Modifier.width(16.dp))
            }
        }

        Divider()

        // Both null and empty subtext skip the pill and its 16 dp top spacing.
        if (!subtext.isNullOrEmpty()) {
            Spacer(modifier = Modifier.padding(top = 16.dp))
            // The pill spans the width inside 16 dp of side padding at a fixed 26 dp height, with
            // its text centered.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(colorResource(R.color.section_header_pill_background), RoundedCornerShape(16.dp))
                    .fillMaxWidth(1f)
                    .height(26.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    subtext,
                    modifier = Modifier.padding(bottom = 2.dp),
                    fontSize = 12.nonScaledSp,
                    color = colorResource(R.color.section_header_pill_text),
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // Caller content sits below the header in the same white column, so it gets the outer
        // modifier but none of the header's paddings.
        content()
    }
}
