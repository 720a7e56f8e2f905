/*
 * A function object that redraws the title detail screen: invoking it with a composer calls
 * TitleDetailScreen with every captured argument and two captured change masks.
 */
package app.ui.title

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.viewmodel.TitleDetailViewModel
import kotlin.jvm.internal.Lambda

internal class SectionLambda(
    private val item: TitleDetailViewModel,
    private val title: String,
    private val onBack: (Any?) -> Unit,
    private val onRetry: (Any?) -> Unit,
    private val onAction: () -> Unit,
    private val onSelect: (Int) -> Unit,
    private val onMore: () -> Unit,
    private val onClose: (Any?) -> Unit,
    private val onShare: (Any?) -> Unit,
    private val onFavorite: (Any?) -> Unit,
    private val onPlay: (Any?) -> Unit,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val changedBits2: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The incoming changed argument is ignored in favour of the captured masks. The first mask
     * gets its lowest bit set with or 1, which in Compose's flag layout makes the call recompose
     * rather than skip.
     */
    override fun invoke(composer: Composer, changed: Int) {
        TitleDetailScreen(
            this.item,
            this.title,
            this.onBack,
            this.onRetry,
            this.onAction,
            this.onSelect,
            this.onMore,
            this.onClose,
            this.onShare,
            this.onFavorite,
            this.onPlay,
            this.modifier,
            composer,
            updateChangedFlags(this.changedBits or 1),
            updateChangedFlags(this.changedBits2)
        )
    }
}
