/*
 * Holds a composable lambda that lays out one row: a white icon, an 8dp gap, and a string-resource
 * title in white semibold text. The text takes all the width left after the icon, so a long title
 * is cut with an ellipsis instead of pushing the icon aside.
 */
package app.toast

import app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import app.ui.unit.nonScaledSp

/**
 * It is stored as a value of composable function type, so it can be passed straight into any slot
 * that expects no-argument content.
 */
val IconTextRowContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description means screen readers skip the icon.
        Image(painterResource(R.drawable.pomodoro_white), null)
        Spacer(Modifier.width(8.dp))
        // weight(1f) comes from RowScope, and together with maxLines 1 and Ellipsis it keeps the
        // title on a single shrinking line.
        StyledText(
            text = stringResource(R.string.title_custom_dialog_17),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.text_white),
            fontSize = 11.nonScaledSp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
