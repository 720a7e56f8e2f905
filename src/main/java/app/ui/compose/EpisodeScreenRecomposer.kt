/*
 * Re-invokes EpisodeItem with its thirteen stored arguments in the order they were captured. The
 * composer, the two adjusted changed words and defaultFlags follow them.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import com.calvotor.mage2.generated.model.Episode
import list.ItemList
import model.EpisodeItemData

class EpisodeScreenRecomposer(
    val episode: Episode,
    val selected: Boolean,
    val value3: Boolean,
    val value4: Boolean,
    val value5: Boolean,
    val modifier: Modifier,
    val value6: Boolean,
    val value7: Boolean,
    val value8: ItemList,
    val value9: ItemList,
    val value10: EpisodeItemData,
    val value11: (Any?) -> Unit,
    val onClick: () -> Unit,
    val changed: Int,
    val changed2: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        val updatedChanged = RecomposeScopeImplKt.a(changed or 1)
        // Only changed gets bit 0 forced on before RecomposeScopeImplKt.a; changed2 goes in as is.
        // So 0x10 becomes 0x11 for changed but stays 0x10 for changed2.
        val updatedChanged2 = RecomposeScopeImplKt.a(changed2)
        EpisodeItem(
            episode,
            selected,
            value3,
            value4,
            value5,
            modifier,
            value6,
            value7,
            value8,
            value9,
            value10,
            value11,
            onClick,
            composer,
            updatedChanged,
            updatedChanged2,
            defaultFlags
        )
    }
}
