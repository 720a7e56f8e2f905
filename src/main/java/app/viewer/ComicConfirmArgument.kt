/*
 * Carries the ids, display text, cover URL, point amounts, optional campaign text and viewer
 * direction for one comic confirmation.
 */
package app.viewer

internal data class ComicConfirmArgument(
    val confirmId: Long,
    val comicId: Int,
    val comicName: String,
    val authorText: String,
    val coverImageUrl: String,
    val accountPoint: Int,
    val comicPoint: Int,
    val discountPoint: Int,
    val pointBack: Int,
    val campaignText: String?,
    val viewerDirectionInteger: Int
)
