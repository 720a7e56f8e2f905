/*
 * Shows a Compose Dialog whose body is DialogSurface. It passes along the dismiss callback and the
 * modifier, whether the screen is currently landscape, and an int state that starts at 0 and is
 * kept across recompositions.
 */
package app.dialog2

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun AppDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    val state = remember { mutableIntStateOf(0) }
    
    // Because this reads LocalConfiguration, rotating the screen recomposes the dialog and
    // switches the surface width.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(),
    ) {
        DialogSurface(onDismissRequest, modifier, isLandscape, state)
    }
}
