package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** The app's Compose helpers under one name (callers import app.util2.CommonUtils). */
object CommonUtils {
    /** An image loaded from [url], cropped to the space [modifier] gives it. */
    @Composable
    fun RemoteImage(url: String, modifier: Modifier) {
        AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
    }
}
