package app.comic

/**
 * Minimal pairing of a title id with its display name.
 */
data class TitleName (
    val titleId: Int,
    val titleName: String
) {
}
