/*
 * Composable content for the history screen, written as a function of a composer and change flags.
 * Kind 0 draws HistoryScreen.Content with the owner's history view model, the given state, the
 * owner's three tab listeners and its tab loader. Any other kind draws a SearchScaffold whose
 * content slot is a kind 0 instance of this same class. The scaffold variant therefore nests the
 * screen variant, and both share one owner and one state.
 */
package profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.history.ui.HistoryScreen
import app.compose.SearchScaffold
import app.viewmodel.PointTicketViewModel

class HistoryContentLambda(
    private val owner: UseHistoryFragment,
    private val state: PointTicketViewModel,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skips when the flags masked by 0xb equal 0x2 and the composer may skip. For
                // example, changed 0x2 skips, while 0x3 or 0xA redraws.
                if ((changed and 0xb) == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    HistoryScreen.Content(
                        owner.useHistoryViewModel,
                        state,
                        owner.tabListenerTwo,
                        owner.tabListenerZero,
                        owner.tabListenerOne,
                        owner.tabLoader,
                        null,
                        composer,
                        72,
                    )
                }
            }

            else -> {
                // The same skip rule applies here: 0x2 under the 0xb mask skips, and any other
                // pattern redraws.
                if ((changed and 0xb) == 0x2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The slot content is a kind 0 HistoryContentLambda with the same owner and
                    // state. It is wrapped under a fixed key so it maps to the same group on each
                    // recomposition.
                    SearchScaffold.Content(
                        null,
                        false,
                        false,
                        false,
                        false,
                        false,
                        composableLambda(
                            composer = composer,
                            key = -1671872218,
                            tracked = true,
                            block = HistoryContentLambda(owner, state, 0),
                        ),
                        composer,
                        1572864,
                    )
                }
            }
        }
    }
}
