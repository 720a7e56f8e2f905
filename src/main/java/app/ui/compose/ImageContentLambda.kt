/*
 * Draws ic_icon_image to fill its parent, cropping to cover the bounds; the null
 * contentDescription marks it as decorative for accessibility services.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.calvotor.mage2.R

@Composable
fun IconImage() {
    Image(
        painter = painterResource(R.drawable.ic_icon_image),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
