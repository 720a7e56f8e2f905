package comic.reservation.dialog

import com.calvotor.mage2.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.compose.StyledText
import app.ui.unit.nonScaledSp

/** Bold 16sp brown body text */
val TextContentSecond: @Composable () -> Unit = {
    StyledText(
        text = stringResource(R.string.label_series_reserve_next_week_one_free),
        color = colorResource(R.color.brown_4d2f0a),
        fontSize = 16.nonScaledSp,
        fontWeight = FontWeight.Bold,
    )
}
