package app.comic.notify

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import app.ui.dialogs.NotifyDialogSurface

/**
 * A single object serves every caller; invoke lets it be called like a composable function.
 */
object BackKeyHandler {

    @JvmField
    var launcher: ActivityResultLauncher<*>? = null

    @Composable
    operator fun invoke(onDismiss: () -> Unit, modifier: Modifier = Modifier) {
        // Back presses and outside taps are ignored; only onDismiss closes the dialog.
        Dialog(onDismissRequest = {}) {
            // NotifyDialogSurface receives onDismiss as its only way to close the dialog.
            NotifyDialogSurface(modifier, onDismiss)
        }
    }
}
