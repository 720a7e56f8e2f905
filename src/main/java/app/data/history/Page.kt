/*
 * Data class pairing an image URL with its index; equal only when both match.
 */
package app.data.history

data class Page(
    val imageUrl: String,
    val index: Int,
)
