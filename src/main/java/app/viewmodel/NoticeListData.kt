package app.viewmodel

/**
 * お知らせ一覧表示データ
 *
 * @property badgeTextResource バッジの文言リソース
 * @property badgeBgResource バッジの背景リソース
 * @property noticeText 表示文言
 * @property noticeTextColor テキストの色
 * @property styleBold boldで表示
 */
data class NoticeListData(
    val badgeTextResource: Int,
    val badgeBgResource: Int,
    val noticeText: String,
    val noticeTextColor: Int,
    val styleBold: Boolean,
)
