/*
 * Draws one of two header drawables, chosen by isActive, through ImageKt.a with the SizeKt.c
 * modifier and ContentScale.Companion.a.
 */
package app.ui.compose

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.PainterResources_androidKt
import com.calvotor.mage2.R

// Image whose drawable depends on the active flag

class ConditionalImageContent(
    private val isActive: Boolean
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int): Unit {
        // When changed masked with 0xb is 2 and composer.i() returns true, composer.E() runs
        // instead and no image is drawn.
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            // isActive true picks the active drawable and false the inactive one; because isActive
            // is a val, switching images needs a new instance.
            val drawableResId = if (isActive) {
                R.drawable.comic_header_image_active
            } else {
                R.drawable.comic_header_image_inactive
            }
            ImageKt.a(
                PainterResources_androidKt.a(drawableResId, composer),
                null,
                SizeKt.c,
                null,
                ContentScale.Companion.a,
                0.0f,
                null,
                composer,
                25016,
                104
            )
        }
    }
}
