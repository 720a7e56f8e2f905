/*
 * Draws a bullet image centered in a 32dp white box, with its click handling from
 * ClickModifiers.noRippleClickable wired to NoOpAction.onClick. Clipping to RoundedCornerShape(50)
 * (16dp corners on a 32dp box) comes before the RectangleShape background, so the white fill is
 * cut to a circle. Reversing those two modifiers would paint a square.
 */
package app.deeplink

import com.calvotor.mage2.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.clickable.ClickModifiers

// Circular 32dp icon that reacts to clicks without a ripple.
val RoundedIconContent: @Composable () -> Unit = {
    Box(
        modifier = ClickModifiers.noRippleClickable(
            Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(50))
                .background(colorResource(id = R.color.White100), RectangleShape),
            NoOpAction.onClick,
        ).semantics(false, DeepLinkAction.clickSemantics),
        contentAlignment = Alignment.Center,
    ) {
        // contentDescription is null, so this image's semantics come only from
        // DeepLinkAction.imageSemantics. Passing false keeps them unmerged from the box's own
        // clickSemantics.
        Image(
            modifier = Modifier.semantics(false, DeepLinkAction.imageSemantics),
            painter = painterResource(id = R.drawable.ic_bullet),
            contentDescription = null
        )
    }
}
