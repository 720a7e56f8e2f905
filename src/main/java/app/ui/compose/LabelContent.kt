/*
 * Stores every argument of a SectionHeader call and replays them each time it is invoked with a
 * Composer.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class LabelContent(
    val content: ComposableLambdaImpl,
    val text: String,
    val modifier: Modifier,
    val size: Int,
    val subtext: String,
    val onClick: () -> Unit,
    val contentDescription: String,
    val flags: Int,
    val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, p2: Int) {
        // The second int argument is ignored; flags is sent with its lowest bit set, and changed
        // is sent as stored.
        SectionHeader(
            content, text, modifier, size, subtext, onClick, contentDescription, composer,
            updateChangedFlags(flags or 1), changed
        )
    }
}
