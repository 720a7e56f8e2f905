/*
 * Draws the settlement footer: a color strip above a white panel holding a bold total label, the
 * point total and two small centred note lines. After each layout pass it reports its own height
 * in pixels through onFooterHeight, which the caller stores. The caller places it through
 * modifier, and the full-width and height-listener modifiers are added to that.
 */
package app.settlement.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorStrip
import app.ui.compose.StyledText
import com.calvotor.mage2.R
import java.text.NumberFormat

@Composable
fun SettlementFooter(
    points: Int,
    onFooterHeight: (Int) -> Unit,
    modifier: Modifier,
) {
    // The reported height is in pixels, taken from the whole outer Column, so it includes the
    // color strip and all spacing and padding below it. The listener is remembered on
    // onFooterHeight, so a new callback is built only when that function changes.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned(
                remember(onFooterHeight) {
                    { coordinates: LayoutCoordinates -> onFooterHeight(coordinates.size.height) }
                }
            )
    ) {
        ColorStrip.drawColorStrip()
        Column(modifier = Modifier.background(colorResource(R.color.base_white), RectangleShape)) {
            // An 8dp gap at the top of the white panel, above the total row.
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StyledText(
                    text = stringResource(R.string.settlement_total_label),
                    color = colorResource(R.color.secondary_text),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.width(4.dp))
                // NumberFormat uses the default locale's grouping, so 1234567 becomes "1,234,567"
                // under an English locale. That text is then put into the common_point_value
                // format string, and String.format also uses the default locale.
                StyledText(
                    text = String.format(
                        stringResource(R.string.common_point_value),
                        NumberFormat.getNumberInstance().format(points),
                    ),
                    color = colorResource(R.color.settlement_point_text),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // The 8dp top padding separates the first note from the total row.
            StyledText(
                text = stringResource(R.string.settlement_footer_note_1),
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                color = colorResource(R.color.secondary_text),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // The 10dp bottom padding is the last spacing in the panel and counts toward the
            // reported footer height.
            StyledText(
                text = stringResource(R.string.settlement_footer_note_2),
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 10.dp),
                color = colorResource(R.color.secondary_text),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}
