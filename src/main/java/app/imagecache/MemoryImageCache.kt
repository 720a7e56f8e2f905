/*
 * Holds a process-wide in-memory bitmap cache. Its keys are urls, optionally suffixed with a
 * requested size. lruCache must be assigned before getBitmap runs. Lookups try the sized key first
 * and then fall back to the plain url.
 */
package app.imagecache

import android.graphics.Bitmap

object MemoryImageCache {
    lateinit var lruCache: BitmapCache
    var lruInitialized: Boolean = false
    val maxCacheSize: Int  = ((Runtime.getRuntime().maxMemory()) / 16).toInt()
    // Use 1/16th of the available memory for this memory cache

    fun getBitmap(url : String, imageOption: Pair<Int,Int>?) : Bitmap? {
        return this.lruCache.get(this.buildCacheKey(url,imageOption)) ?: this.lruCache.get(url)
    }

    /** The image loaders' name for buildCacheKey. */
    fun cacheKey(key: String, imageOption: Pair<Int, Int>?): String = buildCacheKey(key, imageOption)

    /**
     * Only the first size component is used; for example, "a.png" with (200, 300) gives
     * "a.png_{200}", while a null option or a first value of 0 or less gives "a.png".
     */
    fun buildCacheKey(key : String, imageOption: Pair<Int,Int>?) : String {
        var myKey: String = key
        if(imageOption != null && imageOption.first > 0) {
            myKey += "_{${imageOption.first}}"
        }
        return myKey
    }

}
