package app.viewer

/** ビューア通知 */
/**
 * 通知情報のデータクラスお
 */
internal data class BookmarkNotify constructor(
    /** 通知タイプ */
    val notifyType: NotifyType,

    /** エピソードID */
    val episodeId: Int?,

    /** マガジンID */
    val magazineId: Int?,

    /** 作品ID */
    val comicId: Int?,

    /** ページ番号 */
    val page: Int
)
