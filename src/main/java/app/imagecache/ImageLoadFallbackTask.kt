/*
 * Waits until no other load of the same URL is in progress, then fetches the image stream once
 * while the URL is registered in ImageCache.loadingUrls, and reports the outcome by posting a
 * callback to the given handler.
 */
package app.imagecache

import android.content.Context
import android.os.Handler
import android.util.Log
import java.io.InputStream

class ImageLoadFallbackTask(
    private val url: String,
    private val handler: Handler,
    private val context: Context,
    private val onLoaded: () -> Unit,
    private val onFailure: () -> Unit
) {
    suspend fun run() {
        val loaded = ImageCache.awaitLoadingFinished(url)
        if (!loaded) {
            Log.println(
                Log.ERROR,
                "ImageLoader",
                String.format(
                    "二重ダウンロード待ちでタイムアウトしました URL=%s",
                    url
                ) + " "
            )
            handler.post { onLoaded() }
            return
        }

        // Added before fetching and removed in finally, so tasks waiting on this URL resume even
        // when the fetch throws.
        ImageCache.loadingUrls.add(url)
        var inputStream: InputStream? = null
        try {
            inputStream = ImageCache.getImageStream(context, url)
            handler.post { onFailure() }
        } catch (e: Exception) {
            Log.e("ImageLoader", e.message + " / URL=" + url, e)
            handler.post { onLoaded() }
        } finally {
            ImageCache.loadingUrls.remove(url)
            inputStream?.close()
        }
    }
}
