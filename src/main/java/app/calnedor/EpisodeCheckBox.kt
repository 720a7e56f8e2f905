package app.calnedor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R

/** The check mark of a bulk purchase row or volume header: on when the row is picked. */
@Composable
fun EpisodeCheckBox(isChecked: Boolean, modifier: Modifier) {
    Image(
        painterResource(if (isChecked) R.drawable.btn_check_on else R.drawable.btn_check_off),
        contentDescription = null,
        modifier = modifier.size(24.dp),
    )
}
