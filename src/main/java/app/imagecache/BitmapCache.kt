/*
 * An LRU bitmap cache whose capacity is measured in bitmap bytes rather than entry count.
 */
package app.imagecache

import android.graphics.Bitmap
import android.util.LruCache

class BitmapCache(maxSize: Int):LruCache<String,Bitmap>(maxSize) {

    override fun sizeOf(key: String, value: Bitmap): Int {
        return value.byteCount
    }
}
