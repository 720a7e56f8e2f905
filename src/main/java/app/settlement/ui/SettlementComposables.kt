/*
 * Renders three stateless settlement screen pieces with Compose. The first is a header row whose
 * label and small icon sit at the right and respond to a tap. The second is a tappable summary
 * card holding a ticket image, two stacked labels, a round icon, and a strip laid over a divider.
 * The third is a fixed-height centred message for when there is nothing to show. Text, colours and
 * images all come from resources.
 */
package app.settlement.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable
import app.titlehistory.ScrollToTopLaunch
import app.ui.compose.ColorStrip
import app.ui.compose.StyledText
import com.calvotor.mage2.R

/**
 * Because clickable is chained after padding, only the area inside the 16 dp side and 32 dp
 * vertical padding takes taps and shows the ripple.
 */
@Composable
fun settlementActionRow(onClickActOnSettlement: () -> Unit, modifier: androidx.compose.ui.Modifier) {
    // The passed modifier is not applied; the row always builds its own.
    val clickableModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 32.dp)
        .clickable(onClick = onClickActOnSettlement)
    val verticalAlignment = Alignment.CenterVertically
    // End arrangement packs the label, the 8 dp gap and the icon against the right edge in that
    // order.
    val horizontalArrangement = Arrangement.End
    Row(
        modifier = clickableModifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {
        StyledText(
            text = stringResource(R.string.settlement_header),
            color = colorResource(R.color.secondary_text),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(Modifier.width(8.dp))
        Image(
            painter = painterResource(R.drawable.ic_settlement_point),
            contentDescription = null,
            modifier = Modifier.width(8.dp).height(14.dp)
        )
    }
}

/**
 * Here clickable has no padding before it, so the full card width, including the divider strip at
 * the bottom, is the tap target. The summary is passed straight to onClick, so it must be callable
 * as a no-argument Unit function.
 */
@Composable
fun settlementSummary(summary: ScrollToTopLaunch, modifier: androidx.compose.ui.Modifier) {
    val clickableModifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = summary)
    val horizontalAlignment = Alignment.Start
    val verticalArrangement = Arrangement.Top
    Column(
        modifier = clickableModifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        val verticalAlignment = Alignment.CenterVertically
        val horizontalArrangement = Arrangement.Start
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment
        ) {
            // Padding adds to the fixed size, so the image takes 52 dp of width (40 + 12) and 60
            // dp of height (48 + 6 + 6).
            Image(
                painter = painterResource(R.drawable.ic_settlement_ticket),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 6.dp, end = 12.dp, bottom = 6.dp)
                    .width(40.dp)
                    .height(48.dp)
            )

            // This column reuses the outer Top and Start settings and stacks the two labels with
            // 12 dp above and below them.
            Column(
                modifier = Modifier.padding(vertical = 12.dp),
                verticalArrangement = verticalArrangement,
                horizontalAlignment = horizontalAlignment
            ) {
                StyledText(
                    text = stringResource(R.string.settlement_point_label),
                    color = colorResource(R.color.settlement_main_text),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.height(8.dp))
                StyledText(
                    text = stringResource(R.string.settlement_ticket_label),
                    color = colorResource(R.color.settlement_sub_text),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

            // The weighted spacer takes whatever width the image, labels and circle leave, which
            // pushes the circle to the right padding edge.
            Spacer(Modifier.weight(1f))
            // Clip comes before background so the fill is painted inside the 30 dp circle rather
            // than a square.
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.settlement_icon_background)),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_settlement_circle),
                    contentDescription = null
                )
            }
        }

        // Both children are placed at the top-left. The strip is drawn after the divider, so it
        // paints over it.
        Box(contentAlignment = Alignment.TopStart) {
            Divider(
                modifier = Modifier.height(12.dp),
                color = colorResource(R.color.settlement_divider)
            )
            ColorStrip.drawColorStrip()
        }
    }
}

@Composable
fun emptyPlaceholder(modifier: androidx.compose.ui.Modifier) {
    // The fixed 112 dp height keeps the empty state the same size whatever the text length.
    val fillMaxWidth = Modifier.fillMaxWidth().height(112.dp)
    Box(fillMaxWidth, contentAlignment = Alignment.Center) {
        StyledText(
            text = stringResource(R.string.settlement_empty),
            color = colorResource(R.color.secondary_text),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
