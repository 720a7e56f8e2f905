/*
 * Runs as a suspend function on a scope. It fetches the url over HTTP and, when a bitmap decodes,
 * stores it in the shared LRU memory cache under a key built from the url.
 */
package app.viewmodel

import analytics.getStringSetting
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.imagecache.MemoryImageCache
import app.network.HttpFetcher
import kotlinx.coroutines.CoroutineScope
import java.io.InputStream

// Downloads the image at the url and puts it into the memory cache.
class BitmapLoader(
    val cache: PrivacyAgreementViewModel,
    val url: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Setting 2 gives the timeout in seconds, and a value that does not parse as a Long falls
        // back to 120.
        val timeoutSeconds = getStringSetting(2).toLongOrNull() ?: 120L

        // Any exception or non-success response yields null, and then nothing is cached.
        val inputStream: InputStream? = try {
            val response = HttpFetcher.fetch(timeoutSeconds, url)
            if (response.isSuccessful) {
                response.body?.byteStream()
            } else {
                response.close()
                null
            }
        } catch (e: Exception) {
            null
        }

        if (inputStream != null) {
            val bitmap: Bitmap? = BitmapFactory.decodeStream(inputStream)
            if (bitmap != null) {
                MemoryImageCache.lruCache.put(MemoryImageCache.cacheKey(url, null), bitmap)
            }
        }
        inputStream?.close()
    }
}
