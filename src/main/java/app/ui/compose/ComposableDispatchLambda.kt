/*
 * Replays one of four composables that share the same stored title, action and modifier. The kind
 * number fixed at construction picks it: 0 is LogoutDialog, 1 is NoticeBar, 2 is
 * EnlargeComicDialogs, and any other value is Button2. Each call receives the stored changed mask
 * with its lowest bit set, passed through updateChangedFlags.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.comic.dialog.DialogArgumentLambda
import app.comic.dialog.EnlargeComicDialogs
import app.event.compose.NoticeBar
import app.ui.button.Button2
import app.ui.button.Button2Action

// Recompose callback shared by several composables taking a title, an action and a modifier
internal class ComposableDispatchLambda(
    private val title: String,
    private val onAction: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> LogoutDialog(
                title,
                onAction,
                modifier,
                composer,
                updateChangedFlags(changed or 1)
            )
            1 -> NoticeBar(
                title,
                onAction,
                modifier,
                composer,
                updateChangedFlags(changed or 1)
            )
            // Kind 2 requires onAction to be a DialogArgumentLambda, and any unlisted kind
            // requires a Button2Action. A plain lambda in either case makes the cast throw
            // ClassCastException.
            2 -> EnlargeComicDialogs(
                title,
                onAction as DialogArgumentLambda,
                modifier,
                composer,
                updateChangedFlags(changed or 1)
            )
            else -> Button2(
                title,
                onAction as Button2Action,
                modifier,
                composer,
                updateChangedFlags(changed or 1)
            )
        }
    }
}
