/*
 * Draws a clickable row holding an icon and a text label, with a background color chosen by
 * isLiked. The object is a function of a Composer and changed flags. invoke either skips its group
 * or emits the row. When it emits the row, it wraps onClick in a remembered lambda before passing
 * it to rippleWithIntervalClickable.
 */
package app.calnedor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import clickmodifier.rippleWithIntervalClickable
import com.calvotor.mage2.R
import component.AppText
import kotlin.jvm.internal.Lambda

class ActionButtonLambda(
    val isLiked: Boolean,
    val onClick: () -> Unit,
    val changed: Int,
    val buttonText: String,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    // Icon drawn in front of the button text
    val resId: Int = R.drawable.ic_badge_point

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Masking with 0xb keeps bits 0, 1 and 3. Only a result of exactly 2, while the composer
        // is skipping, keeps the previous output. For example, flags 2 give 2 and skip, while
        // flags 3 give 3 and redraw the row.
        if ((changedFlags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The wrapper is kept across recompositions and is rebuilt only when a different
            // onClick instance arrives.
            val onClickState = remember(onClick) {
                { onClick() }
            }
            // The height stays between 44 and 100 dp, and the click modifier receives 500L,
            // isLiked and the remembered wrapper.
            Row(
                Modifier
                    .background(
                        colorResource(if (isLiked) R.color.like_button_background_liked else R.color.like_button_background),
                        RectangleShape
                    )
                    .heightIn(min = 44.dp, max = 100.dp)
                    .rippleWithIntervalClickable(500L, isLiked, onClick = onClickState),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(resId), contentDescription = null)
                Spacer(Modifier.width(8.dp))
                AppText(
                    text = buttonText,
                    color = colorResource(R.color.row_text),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.o,
                )
            }
        }
    }
}
