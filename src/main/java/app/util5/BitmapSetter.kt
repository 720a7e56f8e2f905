/*
 * Puts a bitmap into an ImageView only if the view's tag still equals the expected tag, then
 * reports the bitmap's size.
 */
package app.util5

import android.graphics.Bitmap
import android.util.Size
import android.widget.ImageView

object BitmapSetter {
    fun set(imageView: ImageView, expectedTag: String, bitmap: Bitmap, callback: ((Size) -> Unit)?) {
        // On a mismatch nothing is set and the callback is not invoked.
        if (imageView.tag == expectedTag) {
            imageView.setImageBitmap(bitmap)
            callback?.invoke(Size(bitmap.width, bitmap.height))
        }
    }
}
