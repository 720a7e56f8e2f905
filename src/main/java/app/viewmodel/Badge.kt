package app.viewmodel

/**
 * お知らせのバッジ
 *
 * @property unreadNoticeCount 未読数
 * @property latestLikeTime 最新のいいね時刻
 */
data class Badge(val unreadNoticeCount: Int, val latestLikeTime: String?)
