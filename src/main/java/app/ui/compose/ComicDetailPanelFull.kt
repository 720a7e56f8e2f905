/*
 * Re-enters ComicDetailComponents.ComicDetailCard with the captured detail, state flags, modifier
 * and callbacks. It uses two flag words from the constructor rather than the changed argument that
 * invoke receives.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import com.calvotor.mage2.generated.model.ComicDetail

// Recomposition entry for the full comic detail card

class ComicDetailPanelFull(
    private val comicDetail: ComicDetail,
    private val isFavorite: Boolean,
    private val isOwned: Boolean,
    private val isLoading: Boolean,
    private val modifier: Modifier,
    private val onFirstAction: ((ComicDetail) -> Unit)?,
    private val onSecondAction: ((ComicDetail) -> Unit)?,
    private val onThirdAction: ((ComicDetail) -> Unit)?,
    private val isEnabled: Boolean,
    private val changedFlags: Int,
    private val changedFlags2: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int): Unit {
        // Only changedFlags gets its lowest bit set, for example 4 becomes 5, and the
        // RecomposeScopeImplKt.a result is passed as iconCount; changedFlags2 goes to changed
        // untouched.
        val composeChanged = RecomposeScopeImplKt.a(changedFlags or 1)
        ComicDetailComponents.ComicDetailCard(
            comicDetail = comicDetail,
            isFavorite = isFavorite,
            isOwned = isOwned,
            isLoading = isLoading,
            modifier = modifier,
            onFirstAction = onFirstAction,
            onSecondAction = onSecondAction,
            onThirdAction = onThirdAction,
            isEnabled = isEnabled,
            composer = composer,
            iconCount = composeChanged,
            changed = changedFlags2
        )
    }
}
