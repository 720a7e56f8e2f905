/*
 * Shows a bitmap fetched through AsyncImageHelper for a URL, and draws a colored placeholder box
 * with the same modifier until a bitmap is available. A remembered copy of the URL keys the
 * loading effect, so a new urlString restarts the load, while recompositions with the same string
 * do not.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import com.calvotor.mage2.R

@Composable
fun AsyncImage(
    urlString: String,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null
) {
    val dataURL = remember { mutableStateOf<ImageBitmap?>(null) }
    val dataUrlString = remember { mutableStateOf(urlString) }

    // The copy is written only when it changes, which keeps the effect key stable. The previous
    // bitmap stays on screen until the new load assigns its result.
    if (dataUrlString.value != urlString)
        dataUrlString.value = urlString

    LaunchedEffect(dataUrlString.value) {
        dataURL.value = AsyncImageHelper.getImage(urlString)
    }

    val state = dataURL.value
    if (state != null) {
        Image(
            state,
            contentDescription = contentDescription,
            contentScale = contentScale,
            modifier = modifier,
        )
    } else {
        Box(
            modifier = modifier.background(colorResource(R.color.image_placeholder_background), RectangleShape)
        )
    }
}
