/*
 * Draws the banner's 64dp full-width strip: a surface-coloured row with one bold, primary-coloured
 * line of text centred in it. A tap on the strip goes to onClickBanner. A drag on it runs
 * dismissDragCoroutine, which writes into the caller's dragOffset and may call onDismiss, and the
 * caller reads that same state to move the banner.
 */
package app.comment

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.clickable.noRippleWithIntervalClickable
import app.ui.font.getFontSize as textSize
import androidx.compose.material.Text

@Composable
fun BannerContent(
    onClickBanner: () -> Unit,
    groupKey: Int,
    dragOffset: MutableFloatState,
    onDismiss: () -> Unit
) {
    Row(
        modifier = Modifier
            .background(color = MaterialTheme.colors.surface)
            .height(64.dp)
            .fillMaxWidth()
            .noRippleWithIntervalClickable(onClick = onClickBanner)
            .pointerInput(Unit) {
                // Keyed on Unit, so this gesture coroutine starts once and keeps the dragOffset
                // and onDismiss it was first given across recompositions.
                dismissDragCoroutine(dragOffset, onDismiss)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(R.string.banner_content_tap_to_re_download),
            color = MaterialTheme.colors.primary,
            fontSize = textSize(14),
            fontWeight = FontWeight.Bold
        )
    }
}
