/*
 * Draws a full-size, rounded, outlined button with an icon followed by a label, in one of two
 * forms chosen by selected. The class has the shape of a composable lambda taking a Composer and
 * an Int, and its invoke builds a Box holding a centred Row. The two branches share the same
 * border, background, icon, gap and text colour, and differ only in the click modifier, so any
 * visual change must be made in both.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.clickable.noRippleClickable
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Everything the button needs is captured at construction and never changed after, so a different
 * look or click handler needs a new instance.
 */
class ButtonWithIconAndLabel(
    @JvmField val selected: Boolean,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val changedFlags: Int,
    @JvmField val iconResId: Int,
    @JvmField val label: String,
    @JvmField val fontSize: Long,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // Selected buttons click with a ripple, unselected ones without.
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // The two branches are separate subtrees, so flipping selected replaces one with the
        // other, and anything remembered inside the selected branch, such as its interaction
        // source, is dropped and created anew.
        when (selected) {
            true -> {
                // Clip comes before clickable and background, so the ripple and the RectangleShape
                // fill are both cut to the 4dp rounded corners, and the border traces the same
                // radius.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(4.dp))
                        .clickable(
                            remember { MutableInteractionSource() },
                            rememberRipple(),
                            true,
                            onClick = onClick
                        )
                        .border(
                            1.dp,
                            colorResource(R.color.primary_300),
                            RoundedCornerShape(4.dp)
                        )
                        .background(
                            colorResource(R.color.surface_hi_1),
                            RectangleShape
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The Row lines up the icon and the label on one vertical centre, while the
                    // Box centres the Row as a whole.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // With a null contentDescription, accessibility services treat the icon as
                        // decorative and rely on the label text.
                        Image(
                            painter = painterResource(iconResId),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // label and fontSize are passed on unchanged, while the SemiBold weight
                        // and primary_400 colour are fixed for both states.
                        StyledText(
                            text = label,
                            fontSize = fontSize,
                            fontWeight = FontWeight.SemiBold,
                            color = colorResource(R.color.primary_400)
                        )
                    }
                }
            }

            false -> {
                // Same layout as the selected branch; only the click modifier differs, and it
                // still calls the same onClick.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(4.dp))
                        .noRippleClickable { onClick.invoke() }
                        .border(
                            1.dp,
                            colorResource(R.color.primary_300),
                            RoundedCornerShape(4.dp)
                        )
                        .background(
                            colorResource(R.color.surface_hi_1),
                            RectangleShape
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(iconResId),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        StyledText(
                            text = label,
                            fontSize = fontSize,
                            fontWeight = FontWeight.SemiBold,
                            color = colorResource(R.color.primary_400)
                        )
                    }
                }
            }
        }
    }
}
