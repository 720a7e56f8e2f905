/*
 * Replays one of three composable calls, HtmlView, AnimatedIcon or SortOption, with the arguments
 * it captured. Each public constructor fixes a kind tag for its call. The private constructor
 * keeps the argument that differs by type in payload, and invoke casts it back to the type that
 * kind implies.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.sort.SortOption
import app.repository.SwitchedLambda

class ComposableDelegateLambda private constructor(
    private val kind: Int,
    private val first: Int,
    private val second: Int,
    private val modifier: Modifier,
    private val changed: Int,
    private val payload: Any,
) : (Composer, Int) -> Unit {

    constructor(first: Int, second: Int, switched: SwitchedLambda, modifier: Modifier, changed: Int) :
        this(1, first, second, modifier, changed, switched)

    constructor(onClick: () -> Unit, first: Int, second: Int, modifier: Modifier, changed: Int) :
        this(2, first, second, modifier, changed, onClick)

    // For HtmlView, [second] holds the changed flags and [changed] the default mask.
    constructor(html: String, first: Int, modifier: Modifier, changedFlags: Int, defaultFlags: Int) :
        this(0, first, changedFlags, modifier, defaultFlags, html)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, unused: Int) {
        // Kind 0 comes only from the String constructor, 1 only from the SwitchedLambda one and 2
        // only from the onClick one, so the cast in each matching branch holds.
        when (kind) {
            0 -> {
                // Only this branch passes a sixth argument; the AnimatedIcon and SortOption calls
                // take no default mask.
                HtmlView(
                    payload as String,
                    first,
                    modifier,
                    composer,
                    updateChangedFlags(second or 1),
                    changed,
                )
            }
            1 -> {
                AnimatedIcon(
                    first,
                    second,
                    payload as SwitchedLambda,
                    modifier,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            else -> {
                // Reached for kind 2 and for any other kind value.
                SortOption(
                    payload as () -> Unit,
                    first,
                    second,
                    modifier,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
        }
    }
}
