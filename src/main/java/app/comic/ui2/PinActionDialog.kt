/*
 * Draws a full-screen, semi-transparent dark overlay with a white rounded card in its center. The
 * card holds the description and then three tappable rows: pin, delete and cancel. Each row calls
 * its own callback. The overlay's own click handler reports to onDismissClick.
 */
package app.comic.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
import com.calvotor.mage2.R

/**
 * A favourite's menu (FavoritePinFragment's content): the pin count, then pin or unpin, remove
 * from the favourites and close; a tap outside the card dismisses it.
 */
@Composable
fun PinActionDialog(
    description: String,
    onPinClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onDismissClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // fillMaxSize makes the dimmed overlay, and with it the dismiss click area, cover the whole
    // dialog window.
    Box(
        Modifier.fillMaxSize().background(Color(0x99000000)).clickable(onClick = onDismissClick),
        contentAlignment = Alignment.Center
    ) {
        // The padding comes before the background, so the white card is inset 32 dp from each side
        // of the overlay.
        Column(
            Modifier.padding(horizontal = 32.dp).fillMaxWidth()
                .background(colorResource(R.color.white), RoundedCornerShape(8.dp))
                .clickable(enabled = false) {}
        ) {
            // The description is centered with 16 dp padding on all sides and appears above the
            // first divider.
            StyledText(
                description, Modifier.fillMaxWidth().padding(16.dp), colorResource(R.color.gray_333333),
                14.sp, textAlign = TextAlign.Center
            )
            // The loop draws a divider above every row, so the description and the three actions
            // are each set apart.
            for ((label, action) in listOf(
                R.string.favorite_menu_pin to onPinClick,
                R.string.favorite_menu_delete to onDeleteClick,
                R.string.common_cancel to onCloseClick,
            )) {
                Divider(color = colorResource(R.color.gray_light))
                // The click modifier comes before the padding, so the full-width padded row is the
                // tap target, not just the text.
                StyledText(
                    stringResource(label), Modifier.fillMaxWidth().clickable(onClick = action).padding(16.dp),
                    colorResource(R.color.gray_333333), 15.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
                )
            }
        }
    }
}
