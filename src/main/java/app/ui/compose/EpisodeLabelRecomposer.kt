/*
 * Re-invokes EpisodeLabel with the stored arguments. changed is sent through
 * RecomposeScopeImplKt.a with bit 0 forced on, so 6 becomes 7, and defaultFlags is passed
 * unchanged.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier

class EpisodeLabelRecomposer(
    val title: String,
    val onClick: () -> Unit,
    val value: Modifier,
    val iconRes: Int,
    val textSize: Long,
    val enabled: Boolean,
    val changed: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        val updatedChanged = RecomposeScopeImplKt.a(changed or 1)
        EpisodeLabel(title, onClick, value, iconRes, textSize, enabled, composer, updatedChanged, defaultFlags)
    }
}
