/*
 * Loads one bitmap for a URL, using the optional options pair both when decoding and in the
 * memory-cache key. It first waits for any other load of the same URL to finish, then marks the
 * URL in ImageCache.loadingUrls. It takes the bitmap from the memory cache or decodes it from a
 * stream, stores decoded bitmaps in the LRU cache, and posts the callbacks to the main handler.
 */
package app.imagecache

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import app.util.AppUtils
import java.io.IOException
import java.io.InputStream

class ImageLoadTask(
    private val url: String,
    private val allowRetry: Boolean,
    private val context: Context,
    private val options: Pair<Int, Int>?,
    private val onSuccess: (String, Bitmap) -> Unit,
    private val onLoaded: () -> Unit,
    private val onFailure: () -> Unit
) {
    suspend fun run() {
        var inputStream: InputStream? = null
        val loaded = ImageCache.awaitLoadingFinished(url)
        // On timeout the task only logs and returns, so none of the three callbacks is posted.
        if (!loaded) {
            AppUtils.logMessage(
                Log.ERROR, String.format(
                    "二重ダウンロード待ちでタイムアウトしました URL=%s",
                    url
                ), " ", TAG
            )
            return
        }

        ImageCache.loadingUrls.add(url)
        try {
            var bitmap: Bitmap? = null
            // With allowRetry set, the memory cache is skipped and the stream is always fetched;
            // otherwise a memory hit avoids opening any stream.
            if (allowRetry) {
                inputStream = ImageCache.getImageStream(context, url)
            } else {
                bitmap = MemoryImageCache.getBitmap(url, options)
                if (bitmap == null) {
                    inputStream = ImageCache.getImageResult(context, url).first
                }
            }
            if (bitmap == null) {
                if (inputStream != null) {
                    // The cache key combines the URL and options, so one URL decoded with
                    // different options is cached separately; the cache is trimmed after every
                    // decode.
                    bitmap = ImageCache.imageDecoder.decode(inputStream, options)
                    bitmap?.let {
                        MemoryImageCache.lruCache.put(
                            MemoryImageCache.buildCacheKey(url, options),
                            it
                        )
                    }
                    ImageCache.trimCacheIfNeeded(context)
                } else {
                    throw IOException("failed to get inputStream of Image")
                }
            }
            // onSuccess is posted only for a non-null bitmap, but onLoaded is posted even when
            // decode returned null.
            bitmap?.let {
                ImageCache.mainHandler.post { onSuccess(url, it) }
            }
            ImageCache.mainHandler.post { onLoaded() }
        } catch (e: Exception) {
            ImageCache.mainHandler.post { onFailure() }
            Log.e(TAG, e.message + " / URL=" + url, e)
        } finally {
            ImageCache.loadingUrls.remove(url)
            inputStream?.close()
        }
    }

    companion object {
        private val TAG: String = "ImageLoader"
    }
}
