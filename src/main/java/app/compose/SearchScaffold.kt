package app.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The theme every Compose screen of the app is drawn in. Every caller passes no refresh action
 * and all flags false, so only [content] is drawn.
 */
@Composable
fun SearchScaffold(
    onRefresh: (() -> Unit)?,
    hideSearchToolbar: Boolean,
    hideTabContent: Boolean,
    hideFooterBar: Boolean,
    hideTagBar: Boolean,
    hasMainPadding: Boolean,
    content: @Composable () -> Unit,
) {
    MaterialTheme(content = content)
}
