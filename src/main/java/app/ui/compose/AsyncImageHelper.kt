package app.ui.compose

import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.imagecache.ImageCache
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the images of AsyncImage through the app's image cache. */
object AsyncImageHelper {
    /** The image at [url], from the cache or downloaded into it; null when it can't be had. */
    suspend fun getImage(url: String): ImageBitmap? = withContext(Dispatchers.IO) {
        try {
            ImageCache.getImageResult(MageApplication.getInstance(), url).first
                ?.use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
        } catch (e: Exception) {
            null
        }
    }
}
