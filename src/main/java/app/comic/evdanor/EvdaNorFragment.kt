/*
 * Shows the bulk-buy confirmation as a dialog fragment whose whole UI is a ComposeView. Each
 * displayed value comes from the arguments bundle through an EvdaNorArgumentLambda wrapped in
 * lazy, so each key is read once on first access and then cached. The four click handlers are
 * unwrapped instances that track, send a result and dismiss as their branch decides. Composition
 * is what first reads the lazies, so the arguments present at that moment fix the values for this
 * fragment instance.
 */
package app.comic.evdanor

import app.dialog.ResultDialogFragment2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.data.history.ReceiveStatus
import app.theme.AppTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

class EvdaNorFragment : ResultDialogFragment2() {
    /**
     * confirmId is read again by the buy and shop actions, which get it from this cache.
     */
    val confirmId = lazy(EvdaNorArgumentLambda(this, 5))
    val title = lazy(EvdaNorArgumentLambda(this, 14))
    val author = lazy(EvdaNorArgumentLambda(this, 0))
    val thumbnail = lazy(EvdaNorArgumentLambda(this, 13))
    val comicCount = lazy(EvdaNorArgumentLambda(this, 3))
    val price = lazy(EvdaNorArgumentLambda(this, 12))
    val currentPoint = lazy(EvdaNorArgumentLambda(this, 6))
    val comicPointBack = lazy(EvdaNorArgumentLambda(this, 4))
    val evdaNorPointBack = lazy(EvdaNorArgumentLambda(this, 1))
    val pointBackText = lazy(EvdaNorArgumentLambda(this, 11))
    val evdaNorStatus = lazy(EvdaNorArgumentLambda(this, 2))
    /**
     * Action instances are plain fields rather than lazy, so each call reruns its branch.
     */
    val onBuyClick = EvdaNorArgumentLambda(this, 7)
    val onShopClick = EvdaNorArgumentLambda(this, 9)
    val onCancelClick = EvdaNorArgumentLambda(this, 8)
    val onCloseClick = EvdaNorArgumentLambda(this, 10)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(
        context = requireContext(),
        attrs = null,
        defStyleAttr = 0
    ).apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view detaches from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // EvdaNorContentLambda's two kinds (compiled glue, out of the build) as source: the theme, then the dialog.
        setContent {
            AppTheme(null, false, false, false, false, false) {
                // Each click is wrapped in a fresh lambda that calls the field's invoke at click
                // time.
                EvdaNorDialog(
                    thumbnail.value as String, title.value as String, author.value as String,
                    (comicCount.value as Number).toInt(), (currentPoint.value as Number).toInt(), (price.value as Number).toInt(),
                    (evdaNorPointBack.value as Number).toInt(), (comicPointBack.value as Number).toInt(),
                    pointBackText.value as String, evdaNorStatus.value as ReceiveStatus,
                    { onBuyClick() }, { onShopClick() }, { onCancelClick() }, { onCloseClick() },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Screen tracking runs after super.onViewCreated.
        // The bulk purchase screen's number (BulkPurchaseFragment tracks 44).
        trackScreen(44)
    }

}
