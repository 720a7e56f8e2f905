package app.dialog2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The personalised-ads dialog's body (ComposeContent type 0): SettingsCard, whose info link runs
 * onInfoClick and whose confirm area hands the switch value to onToggle.
 */
@Composable
fun ContentView(
    onInfoClick: () -> Any?,
    onToggle: (Any?) -> Any?,
    modifier: Modifier?,
) {
    SettingsCard(modifier ?: Modifier, onToggle = { onToggle(it) }, onInfoClick = { onInfoClick() })
}
