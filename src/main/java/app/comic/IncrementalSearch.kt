package app.comic

/**
 * Equality covers every field, including id, so rows differing only in id are distinct.
 */
data class IncrementalSearch(
    val id: Int,
    val titleId: Int,
    val titleName: String,
    val titleNameKana: String,
    val titleNameConvert: String,
    val titleNameConvertKana: String,
    val authorName: String,
    val authorNameKana: String,
    val authorNameConvert: String,
    val authorNameConvertKana: String,
    val type: Int
)
