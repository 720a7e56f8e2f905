package profile

import androidx.compose.runtime.Composer
import app.viewmodel.ItemDetailViewModel
import notice.NoticeDetailScreen

class NoticeDetailContent(
    private val fragment: PresentReceiveFragment,
    private val mode: Int
) : (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?) = when (mode) {
        0 -> {
            val moleculeElement0 = (p1 as Composer)
            // Recomposition is skipped only when the change flags mark the inputs unchanged and
            // the composer allows skipping. Otherwise the screen is emitted.
            if (((p2 as Number).toInt() and 11) != 2 || !moleculeElement0.skipping) {
                NoticeDetailScreen.showNoticeDetailScreen(fragment.viewModelLazy.value as ItemDetailViewModel, NoticeDetailArgumentProvider(fragment, 1), null, moleculeElement0, 8)
            } else {
                moleculeElement0.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            // Any other mode closes the screen, and does nothing when there is no interaction.
            fragment.interaction?.closeScreen()
            Unit
        }
    }
}
