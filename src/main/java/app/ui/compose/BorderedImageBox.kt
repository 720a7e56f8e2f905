/*
 * Draws a circular avatar box whose side is size dp, clipped to a circle with a one-dp border
 * colored from a resource. Content is centered: a non-empty text value is passed to Coil's
 * AsyncImage as the image model, with the placeholder drawable shown meanwhile, while null or
 * empty text shows that same placeholder as a plain Image.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage as SafeAsyncImage
import app.point.ticket.profileAvatarTestTag
import com.calvotor.mage2.R

/**
 * The [modifier1] parameter is not applied; the box is sized from [size] alone.
 */
object BorderedImageBox {
@Composable
fun drawBorderedImage(text: String?, size: Int, modifier1: Modifier?) {
    // The same shape feeds both the clip and the border, so the border traces the clipped circle.
    val cornerShape = CircleShape
    Box(
        modifier = Modifier.size(size.dp)
            .clip(cornerShape)
            .border(1.dp, colorResource(R.color.bordered_image_border), cornerShape),
        contentAlignment = Alignment.Center
    ) {
        if (!text.isNullOrEmpty()) {
            SafeAsyncImage(
                model = text,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().testTag(profileAvatarTestTag),
                placeholder = painterResource(R.drawable.avatar_placeholder)
            )
        } else {
            Image(
                painter = painterResource(R.drawable.avatar_placeholder),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
}
