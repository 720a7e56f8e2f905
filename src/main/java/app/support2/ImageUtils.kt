/*
 * Holds shared image-loading constants and small extension helpers for quiet closing, MIME lookup
 * from a URL's extension, asset-URI detection and dimension resolution. The helpers are
 * independent of each other and share no mutable state.
 */
package app.support2

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import app.util4.MiscUtilsKt
import errors.IllegalSortTypeException
import mapping.MovieStateMapper
import okhttp3.Headers
import size.PixelDimension
import java.io.Closeable

object ImageUtils {

    val PREFERRED_CONFIGS: Array<Bitmap.Config> = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
    val HARDWARE_CONFIG: Bitmap.Config = Bitmap.Config.HARDWARE
    val EMPTY_HEADERS: Headers = Headers.Builder().build()

    /**
     * Runtime exceptions from close still propagate; only checked exceptions are swallowed.
     */
    public fun Closeable.closeQuietly() {
        try {
            close()
        } catch (rethrown: RuntimeException) {
            throw rethrown
        } catch (ignored: Exception) {
        }
    }

    public fun MimeTypeMap.getMimeType(url: String?): String? {
        if (url == null || url.isBlank()) return null
        // The fragment and query are cut off before taking the last path segment's extension, e.g.
        // a/b/img.png?x=1#top gives png. A name with no dot gives an empty extension.
        val extension = url.substringBefore('#').substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
        return getMimeTypeFromExtension(extension)
    }

    public fun Uri.isAndroidAssetUri(): Boolean {
        // firstOrNull() gives null on a file URI with no path segments.
        return scheme == ContentResolver.SCHEME_FILE &&
            pathSegments.firstOrNull() == "android_asset"
    }

    /**
     * A pixel dimension gives its pixel count. Any other receiver maps scale through ordinalOf to
     * Int.MIN_VALUE or Int.MAX_VALUE, and throws for any other ordinal.
     */
    public fun MiscUtilsKt.resolveDimension(scale: Int): Int {
        return when (this) {
            is PixelDimension -> this.px
            else -> when (MovieStateMapper.ordinalOf(scale)) {
                0 -> Int.MIN_VALUE
                1 -> Int.MAX_VALUE
                else -> throw IllegalSortTypeException()
            }
        }
    }

}
