/*
 * Pairs the notice detail Compose screen with a two-argument callback. Content shows the screen
 * with a mode-1 argument provider. For every mode, invoke ignores both arguments and closes the
 * current screen through the fragment's interaction.
 */
package profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.viewmodel.ItemDetailViewModel
import notice.ui.showNoticeDetailScreen

class NoticeDetailContent(
    private val fragment: PresentReceiveFragment,
    private val mode: Int
) : (Any?, Any?) -> Any {

    /** Mode 0: the notice detail. */
    @Composable
    fun Content() {
                showNoticeDetailScreen(fragment.viewModel.value, NoticeDetailArgumentProvider(fragment, 1), Modifier)
    }

    override fun invoke(p1: Any?, p2: Any?) = when (mode) {
        else -> {
            fragment.interaction?.closeScreen()
            Unit
        }
    }
}
