package app.viewer

/** ビューアー情報 */
data class BookmarkStatus(
    /** 閲覧フラグ */
    var isViewing: Boolean,
    /** エピソードID */
    val episodeId: Int?,
    /** マガジンID */
    val magazineId: Int?,
    /** タイトルID */
    val comicId: Int?,
    /** ページ */
    val page: Int,
    /** バッジ */
    val badge: Int,
    /** 有効期限 */
    val expired: String?,
)
