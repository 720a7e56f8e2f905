/*
 * Composable content for the episode list screen, where kind chooses what to draw. Kind 0 draws
 * the point panel for the view model's bonus episode. Any other kind draws ToolbarScaffold and
 * passes a kind-0 instance as its content, so the panel shows up inside the toolbar scaffold. Both
 * branches return early through skipToGroupEnd when the changed flags show nothing new and the
 * composer allows skipping.
 */
package app.titledetail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b
import app.ui.compose.showPointPanel
import app.ui.scaffold.ToolbarScaffold
import kotlin.jvm.internal.Lambda

class EpisodeListComposable(private val fragment: TitleDetailEpisodeListFragment, private val kind: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (fragment.viewModel.bonusEpisodeId.value > 0) {
                    val point = fragment.pointPanelAction
                    if (point != null) {
                        showPointPanel(
                            fragment.viewModel.bonusEpisodeId.value,
                            fragment.viewModel.scrollState.value,
                            point,
                            null,
                            composer,
                            0
                        )
                    }
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The scaffold is given the kind-0 panel lambda as its content.
                    ToolbarScaffold(
                        null,
                        false,
                        false,
                        false,
                        false,
                        false,
                        b(
                            composer,
                            -1173452248,
                            EpisodeListComposable(fragment, 0)
                        ),
                        composer,
                        1572864
                    )
                }
            }
        }
    }
}
