/*
 * Holds the arguments for a BannerSection call and replays them when invoked inside a composition.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvotor.mage2.generated.model.Minigame

internal class MinigameContentLambda(
    private val onSelect: (HeaderDefaults) -> Unit,
    private val onClick: () -> Unit,
    private val minigame: Minigame,
    private val pair: Pair<*, *>,
    private val modifier: Modifier,
    private val variant: Int,
) {
    @Composable
    operator fun invoke() =
        when (variant) {
            0 -> BannerSection(onSelect, onClick, minigame, pair, modifier)
            else -> BannerSection(onSelect, onClick, minigame, pair, modifier)
        }
}
