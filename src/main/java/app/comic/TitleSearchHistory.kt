package app.comic

/**
 * A search keyword paired with its last search time in milliseconds.
 */
data class TitleSearchHistory(
    // キーワード
    val searchWord: String,
    /** 最終検索日時(ミリ秒) */
    val lastSearchTimeMills: Long
) {
}
