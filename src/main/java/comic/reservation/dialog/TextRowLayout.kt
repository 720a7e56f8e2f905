/*
 * Draws a single bold red 14sp label centered inside a Box.
 */
package comic.reservation.dialog

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.compose.StyledText
import app.ui.unit.nonScaledSp

/** Centered bold red label filling the width */
val TextRowLayout: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
        // The text takes the full available width, so TextAlign.Center centers its lines across
        // that width. Alignment.Center on the Box only positions the text element itself.
        StyledText(
            text = stringResource(id = R.string.label_series_reserve_reserve_check1),
            modifier = Modifier.fillMaxWidth(1f),
            color = colorResource(id = R.color.utility_red_ea5f89),
            fontSize = 14.nonScaledSp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
