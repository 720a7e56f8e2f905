package app.viewer

/** ビューア通知 */
/**
 * 通知情報のデータクラスお
 */
data class BookmarkNotify constructor(
    /** 通知タイプ */
    val notifyType: Int,

    /** エピソードID */
    val episodeId: Int?,

    /** マガジンID */
    val magazineId: Int?,

    /** 作品ID */
    val comicId: Int?,

    /** ページ番号 */
    val page: Int
)
