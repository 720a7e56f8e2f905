/*
 * Handle 0 draws ContentView with the fragment's two callbacks; any other handle wraps that same
 * handle-0 call in AppTheme.
 */
package app.dialog2

import androidx.compose.runtime.Composable
import app.theme.AppTheme

@Composable
fun ComposeContent(
    handle: Int,
    fragment: ComposeDialogFragment,
): Unit = when (handle) {
    0 -> ContentView(fragment.stateCallback, fragment.actionCallback, null)
    else -> AppTheme(null, false, false, false, false, false) {
        ComposeContent(0, fragment)
    }
}
