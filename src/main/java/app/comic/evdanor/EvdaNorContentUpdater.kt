/*
 * Holds every argument of one EvdaNorDialog call so that exact call can be repeated when its
 * recompose scope is invalidated. The dialog receives the same captured values again; only the two
 * flag words are adjusted.
 */
package app.comic.evdanor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.data.history.ReceiveStatus
import kotlin.jvm.internal.Lambda

/**
 * Restart block for EvdaNorDialog: when its scope is invalidated, it calls the dialog again with
 * the captured arguments.
 */
class EvdaNorContentUpdater(
    val thumbnail: String,
    val title: String,
    val author: String,
    val comicCount: Int,
    val currentPoint: Int,
    val price: Int,
    val comicPointBack: Int,
    val evdaNorPointBack: Int,
    val pointBackText: String,
    val evdaNorPointBackStatus: ReceiveStatus,
    val onBuyClick: Function0<*>,
    val onPointShopClick: Function0<*>,
    val onCancelClick: Function0<*>,
    val onCloseClick: Function0<*>,
    val modifier: Modifier?,
    val dialogChanged: Int,
    val dialogChanged1: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // dialogChanged gets its lowest bit set before updateChangedFlags, so 0x10 becomes 0x11.
        // dialogChanged1 passes through without that bit.
        EvdaNorDialog(
            thumbnail,
            title,
            author,
            comicCount,
            currentPoint,
            price,
            comicPointBack,
            evdaNorPointBack,
            pointBackText,
            evdaNorPointBackStatus,
            onBuyClick,
            onPointShopClick,
            onCancelClick,
            onCloseClick,
            modifier,
            composer,
            updateChangedFlags(dialogChanged or 1),
            updateChangedFlags(dialogChanged1)
        )
    }
}
