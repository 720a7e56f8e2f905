/*
 * Draws the dialog's bottom button row: a jump label and a close label share the width equally,
 * split by a one-dp vertical divider, and each forwards its tap to the callback it was given.
 */
package app.achievement.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.clickable.rippleWithIntervalClickable
import app.ui.compose.StyledText
import app.ui.font.getFontSize
import com.calvotor.mage2.R

@Composable
fun ButtonRowContent(onJumpClick: () -> Unit, onDismissClick: () -> Unit) {
    // Both labels take weight 1f, so each gets half the width left after the 1dp divider; the
    // centered arrangement only matters if the weights change.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes after the clickable modifier, so the 16dp above and below the text lies
        // inside the tap and ripple area, not outside it.
        StyledText(
            text = stringResource(R.string.cmn_dialog_icon_achievement_condition_jump),
            modifier = Modifier
                .weight(1f)
                .rippleWithIntervalClickable() { onJumpClick() }
                .padding(top = 16.dp, bottom = 16.dp),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            color = colorResource( R.color.cc_text_blue),
            fontSize = getFontSize(14)
        )

        // 中央：縦線
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp)
                .background(colorResource(R.color.button_row_divider)),
        )

        // Mirrors the jump label apart from its text and callback; keep the two in step so the
        // halves stay symmetric.
        StyledText(
            text = stringResource(R.string.cmn_dialog_icon_achievement_condition_close),
            modifier = Modifier
                .weight(1f)
                .rippleWithIntervalClickable() { onDismissClick() }
                .padding(top = 16.dp, bottom = 16.dp),

            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            color = colorResource(R.color.cc_text_blue),
            fontSize = getFontSize(14)
        )
    }
}
