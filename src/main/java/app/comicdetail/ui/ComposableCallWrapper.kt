/*
 * Holds the arguments of one composable call and replays it in Content, choosing the composable by
 * kind: 0 is an alphabet selector, 1 a toggle button, 2 a tab item, 3 a point-back surface, and
 * any other value an info card.
 */
package app.comicdetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.barcode.TorveNorClickListener
import app.comic.bulkpurchase.EvdaNorTrackingAction
import app.comic.bulkpurchase.InfoCard
import app.calnedor.BundleArgumentGetter
import app.calnedor.PointBackSurface
import app.history.ui.TabItem
import app.ui.compose.ToggleStateButton

class ComposableCallWrapper(
    val kind: Int,
    val str: String,
    val callback: () -> Unit,
    val boolean: Boolean,
    val modifier: Modifier,
    val composer: Int
) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                AlphabetSelector(callback, modifier, str, boolean)
            }

            1 -> {
                // Kinds 1, 3 and the default cast the callback to a listener type, so a plain
                // lambda there throws ClassCastException.
                ToggleStateButton(str, callback as TorveNorClickListener, boolean, modifier)
            }

            2 -> {
                TabItem(callback, modifier, str, boolean)
            }

            3 ->{
                PointBackSurface(str, callback as BundleArgumentGetter, modifier, boolean)
            }

            else ->{
                InfoCard(str, callback as EvdaNorTrackingAction, modifier, boolean)
            }
        }
    }
}
