/*
 * Builds EvdaNorFragment's Compose content in two layers chosen by sourceInfo. Any value other
 * than 0 draws AppTheme, whose body is a kind-0 instance. Kind 0 reads the fragment's lazily
 * cached arguments and callbacks and calls EvdaNorDialog. Both layers fall back to skipToGroupEnd
 * when the flags and composer allow skipping.
 */
package app.comic.evdanor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.data.history.ReceiveStatus
import kotlin.jvm.internal.Lambda
import theme.AppTheme

class EvdaNorContentLambda(
    val targetInfo: EvdaNorFragment,
    val sourceInfo: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, off: Int) {
        Unit.takeIf { (off and 0xb) != 2 || composer.skipping.not() }?.let {
            // Kind 1 nests kind 0 inside the theme, so no argument is read until the theme's
            // content runs.
            when (sourceInfo) {
                // Each .value forces the fragment's lazy on first use and returns the cached
                // result afterwards. The numeric readers return Int, so the Number cast followed
                // by toInt keeps the value.
                0 -> EvdaNorDialog(
                    targetInfo.thumbnail.value as String,
                    targetInfo.title.value as String,
                    targetInfo.author.value as String,
                    (targetInfo.comicCount.value as Number).toInt(),
                    (targetInfo.currentPoint.value as Number).toInt(),
                    (targetInfo.price.value as Number).toInt(),
                    (targetInfo.comicPointBack.value as Number).toInt(),
                    (targetInfo.evdaNorPointBack.value as Number).toInt(),
                    targetInfo.pointBackText.value as String,
                    targetInfo.evdaNorStatus.value as ReceiveStatus,
                    targetInfo.onBuyClick,
                    targetInfo.onShopClick,
                    targetInfo.onCancelClick,
                    targetInfo.onCloseClick,
                    null,
                    composer,
                    0,
                    0
                )
                else -> AppTheme(
                    null, false, false, false, false, false,
                    composableLambda(composer, 514111052, true, EvdaNorContentLambda(targetInfo, 0)),
                    composer, 1572864
                )
            }
        } ?: kotlin.run {
            composer.skipToGroupEnd()
        }
    }
}
