/*
 * Holds one call to EpisodeItemContent with every argument captured at construction, so invoking
 * it with a Composer repeats that call with the same values.
 */
package app.calnedor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import app.data.history.ReceiveStatus

class EpisodeItemContentLambda(
    val text: String,
    val receiveStatus: ReceiveStatus?,
    val secondText: String,
    val thirdText: String,
    val number: Int,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, recomposeChanged: Int) {
        // The incoming recomposeChanged is ignored. The stored changed value gets bit 0 set before
        // it goes to updateChangedFlags, so 6 becomes 7.
        EpisodeItemContent(
            text,
            receiveStatus,
            secondText,
            thirdText,
            number,
            enabled,
            onClick,
            modifier,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
