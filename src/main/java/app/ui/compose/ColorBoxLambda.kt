/*
 * Holds the arguments of one Badge call and replays them on invoke; the incoming flags are
 * ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restarts Badge when its recompose scope is invalidated
class ColorBoxLambda(
    val modifier: Modifier,
    val colors: Long,
    val modifier1: Long,
    val width: Int
) : Lambda<Unit>(2),Function2<Composer, Int, Unit>{
    /**
     * The stored width value gets bit 0 set, which Compose reads as forced recomposition, before
     * updateChangedFlags turns it into Badge's changed mask.
     */
    override fun invoke(composer: Composer, flags: Int) {
        Badge(modifier, colors, modifier1, composer,updateChangedFlags(width or 1))
    }
}
