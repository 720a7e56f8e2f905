/*
 * Holds one splash entry's id, image URL and integer weight as an immutable data class.
 */
package app.comic

data class Splash(
    val splashId: Int,
    val splashImageUrl: String,
    val splashWeight: Int
)
