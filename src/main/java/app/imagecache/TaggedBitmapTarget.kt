package app.imagecache

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * Shows a loaded bitmap in an image view that still expects its url (ComposeLambdaDispatcher
 * kind 15, moved out; the case hands over).
 */
class TaggedBitmapTarget(private val imageView: ImageView, private val url: String) : (String, Bitmap) -> Unit {
    override fun invoke(loadedUrl: String, bitmap: Bitmap) {
        // A view reused for another url carries a different tag, so a late bitmap for the old url
        // is dropped; a null tag never matches.
        if (imageView.tag == url) {
            imageView.setImageBitmap(bitmap)
        }
    }
}
