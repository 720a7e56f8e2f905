package app.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import app.comic.notify.ReservationColumn
import com.calvotor.mage2.R

/**
 * ContentWrapper's variant 1: the pre-notification-permission dialog's body (BackKeyHandler's
 * Dialog content), whose button runs onClick.
 */
@Composable
fun NotifyDialogSurface(modifier: Modifier, onClick: () -> Unit) {
    // A rectangular background matches the Surface's default rectangular shape, so the
    // colour fills it edge to edge.
    val surfaceModifier = modifier.background(
        color = colorResource(
            id = R.color.dialog_background
        ),
        shape = RectangleShape
    )
    // Surface here comes from the material package, not material3.
    Surface(
        content = { ReservationColumn(onClick) },
        modifier = surfaceModifier
    )
}
