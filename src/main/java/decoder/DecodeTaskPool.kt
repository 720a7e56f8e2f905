package decoder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.InputStream
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Decodes cached image streams into bitmaps, at most [size] at a time.
 */
class DecodeTaskPool(size: Int) {
    private val permits = Semaphore(size)

    /**
     * A positive options.first is the wanted width: a wider bitmap is scaled down to it, keeping
     * its aspect ratio, the width MemoryImageCache keys the result under. Returns null when the
     * stream holds no image.
     */
    suspend fun decode(inputStream: InputStream, options: Pair<Int, Int>?): Bitmap? =
        permits.withPermit {
            val bitmap = BitmapFactory.decodeStream(inputStream) ?: return@withPermit null
            val width = options?.first ?: 0
            if (width <= 0 || bitmap.width <= width) {
                bitmap
            } else {
                Bitmap.createScaledBitmap(bitmap, width, bitmap.height * width / bitmap.width, true)
            }
        }
}
