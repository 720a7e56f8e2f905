package app.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import com.calvotor.mage2.R

object ThumbnailImageLoader {
    /**
     * Loads the thumbnail at url into a width x height box, cropped to fill it; the placeholder
     * shows while loading and when the load fails.
     */
    @Composable
    fun LoadSquareThumbnail(url: String, width: Dp, height: Dp) {
        val placeholder = painterResource(R.drawable.thumbnail_placeholder)
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier.size(width, height),
            placeholder = placeholder,
            error = placeholder,
            contentScale = ContentScale.Crop
        )
    }
}
