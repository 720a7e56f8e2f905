package app.welcome

import android.graphics.BitmapFactory
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.imagecache.MemoryImageCache
import app.integration.compat.openUrlStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the image at url, from the memory cache when it is there and otherwise from the network
 * into the memory cache, and puts it in image. A failed load sets showTheme instead, so the plain
 * splash is shown.
 */
suspend fun ImageLoadEffect(url: String, image: MutableState<ImageBitmap?>, showTheme: MutableState<Boolean>) {
    val bitmap = withContext(Dispatchers.IO) {
        MemoryImageCache.getBitmap(url, null) ?: try {
            openUrlStream(url).use { BitmapFactory.decodeStream(it) }
                ?.also { MemoryImageCache.lruCache.put(url, it) }
        } catch (e: IOException) {
            Log.w("ImageLoadEffect", "image not loaded: $url", e)
            null
        }
    }
    if (bitmap != null) {
        image.value = bitmap.asImageBitmap()
    } else {
        showTheme.value = true
    }
}
