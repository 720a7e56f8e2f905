/*
 * Stores a search keyword with the time, in milliseconds, it was last searched.
 */
package app.comic

data class TitleSearchHistory(
    // キーワード
    @JvmField val searchWord: String,
    /** 最終検索日時(ミリ秒) */
    @JvmField val lastSearchTimeMills: Long
) {
}
