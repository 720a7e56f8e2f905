/*
 * Wraps EvdaNorDialogContent in a white Material Surface with 4 dp rounded corners, so the dialog
 * column draws on a card. The Composer calls invoke with flag bits. When those allow skipping, the
 * whole surface is skipped. Otherwise a fresh EvdaNorDialogContent carrying all fifteen captured
 * values becomes the surface's content.
 */
package app.comic.evdanor

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.data.history.ReceiveStatus
import com.calvotor.mage2.R
import kotlin.jvm.internal.Lambda

/**
 * Rounded surface holding the dialog column. Every value passes through unchanged to
 * EvdaNorDialogContent.
 */
class EvdaNorCardSurface(
    val thumbnail: String,
    val title: String,
    val author: String,
    val dialogChanged: Int,
    val comicCount: Int,
    val currentPoint: Int,
    val price: Int,
    val pointBackText: String,
    val evdaNorPointBackStatus: ReceiveStatus,
    val onBuyClick: Function0<*>,
    val onPointShopClick: Function0<*>,
    val dialogChanged1: Int,
    val comicPointBack: Int,
    val evdaNorPointBack: Int,
    val onCancelClick: Function0<*>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, off: Int) {
        // The body runs unless the flags masked with 0xb equal 2 while the composer is skipping.
        // For instance, off = 2 on a skipping composer leads to skipToGroupEnd instead.
        Unit.takeIf { (off and 0xb) != 2 || composer.skipping.not() }?.let {
            val cornerRadius = 4.dp
            val shape = RoundedCornerShape(cornerRadius)
            // The background gets its own RoundedCornerShape with the same radius as the surface
            // shape, so the white fill follows the same corners.
            val modifier = Modifier.background(colorResource(R.color.base_white, composer), RoundedCornerShape(cornerRadius))
            // composableLambda keeps one lambda object in the composition under the given key and
            // points it at each new EvdaNorDialogContent. This gives Surface a stable content
            // reference across passes.
            Surface(
                modifier, shape, 0L, 0L, null, 0.0f,
                composableLambda(
                    composer, -2016846407, true,
                    EvdaNorDialogContent(
                        thumbnail,
                        title,
                        author,
                        dialogChanged,
                        comicCount,
                        currentPoint,
                        price,
                        pointBackText,
                        evdaNorPointBackStatus,
                        onBuyClick,
                        onPointShopClick,
                        dialogChanged1,
                        comicPointBack,
                        evdaNorPointBack,
                        onCancelClick
                    )
                ),
                composer, 1572864, 60
            )
        } ?: kotlin.run {
            // skipToGroupEnd moves past the group's stored children and leaves the earlier surface
            // in place.
            composer.skipToGroupEnd()
        }
    }
}
