/*
 * A function object that re-invokes OverdueManga on the captured ContentKind with the captured
 * colours, text size, icon resource, label and modifier, passing in the composer it is given.
 */
package app.ui.title

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.data.history.ContentKind
import kotlin.jvm.internal.Lambda

internal class TabRowLambda(
    private val tab: ContentKind,
    private val startColor: Int,
    private val endColor: Int,
    private val textSizeSp: Int,
    private val iconResId: Int,
    private val label: String,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val switchId: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // All three branches, including else, make the identical call, so switchId does not change
        // the result. A new branch must be added here to give an id its own behaviour.
        when (this.switchId) {
            0 -> {
                // The first change mask gets its lowest bit set with or 1, so the call recomposes
                // instead of skipping. The incoming changed argument is not used.
                this.tab.OverdueManga(
                    this.startColor,
                    this.endColor,
                    this.textSizeSp,
                    this.iconResId,
                    this.label,
                    this.modifier,
                    composer,
                    updateChangedFlags(this.changedBits or 1)
                )
            }
            1 -> {
                this.tab.OverdueManga(
                    this.startColor,
                    this.endColor,
                    this.textSizeSp,
                    this.iconResId,
                    this.label,
                    this.modifier,
                    composer,
                    updateChangedFlags(this.changedBits or 1)
                )
            }
            else -> {
                this.tab.OverdueManga(
                    this.startColor,
                    this.endColor,
                    this.textSizeSp,
                    this.iconResId,
                    this.label,
                    this.modifier,
                    composer,
                    updateChangedFlags(this.changedBits or 1)
                )
            }
        }
    }
}
