/*
 * Holds one search entry that pairs a title and its author under several name forms, plus an
 * integer type.
 */
package app.comic

data class IncrementalSearch(
    @JvmField val id: Int,
    @JvmField val titleId: Int,
    @JvmField val titleName: String,
    @JvmField val titleNameKana: String,
    @JvmField val titleNameConvert: String,
    @JvmField val titleNameConvertKana: String,
    @JvmField val authorName: String,
    @JvmField val authorNameKana: String,
    @JvmField val authorNameConvert: String,
    @JvmField val authorNameConvertKana: String,
    @JvmField val type: Int
)
