/*
 * Replays a LazyItemList.LazyItemsList call each time it is invoked with a Composer, passing the
 * captured owner, DragState, modifier and content lambda. The kind field picks a branch, but both
 * branches make the same call with the same arguments, so every kind value renders the same list.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.reservation.ComicReservation2

class ComposableFunctionLambda(
    private val owner: ComicReservation2,
    private val stateHolder: DragState,
    private val modifier: Modifier,
    private val content: ComposableLambdaImpl,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        // Computed once before the branch, so whichever call runs receives the same flags.
        val arg3 = updateChangedFlags(changed or 1)
        when (kind) {
            0 -> {
                LazyItemList.LazyItemsList(
                    owner,
                    stateHolder,
                    modifier,
                    content,
                    composer,
                    arg3,
                )
            }
            else -> {
                LazyItemList.LazyItemsList(
                    owner,
                    stateHolder,
                    modifier,
                    content,
                    composer,
                    arg3,
                )
            }
        }
    }
}
