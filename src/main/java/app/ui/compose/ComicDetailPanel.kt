/*
 * Re-enters ComicDetailComponents.ComicDetailBadge with the captured detail, flags, modifier and
 * three optional callbacks. The changed argument that invoke receives is not used; the flags come
 * from the constructor instead.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import com.calvotor.mage2.generated.model.ComicDetail

// Recomposition entry for the comic detail badge

class ComicDetailPanel(
    private val comicDetail: ComicDetail,
    private val isFavorite: Boolean,
    private val isOwned: Boolean,
    private val modifier: Modifier,
    private val onFirstAction: ((ComicDetail) -> Unit)?,
    private val onSecondAction: ((ComicDetail) -> Unit)?,
    private val onThirdAction: ((ComicDetail) -> Unit)?,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int): Unit {
        // changedFlags has its lowest bit set before RecomposeScopeImplKt.a; for example 6 becomes
        // 7, and 7 stays 7.
        val composeChanged = RecomposeScopeImplKt.a(changedFlags or 1)
        ComicDetailComponents.ComicDetailBadge(
            comicDetail = comicDetail,
            isFavorite = isFavorite,
            isOwned = isOwned,
            modifier = modifier,
            onFirstAction = onFirstAction,
            onSecondAction = onSecondAction,
            onThirdAction = onThirdAction,
            composer = composer,
            changed = composeChanged
        )
    }
}
