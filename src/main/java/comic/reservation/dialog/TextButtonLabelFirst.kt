package comic.reservation.dialog

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.compose.StyledText

/**
 * Bold white label for a text button
 */
val TextButtonLabelFirst: @Composable RowScope.() -> Unit = {
    StyledText(
        text = stringResource(id = R.string.label_series_reserve_reserve),
        color = colorResource(id = R.color.white),
        fontWeight = FontWeight.Bold
    )
}
