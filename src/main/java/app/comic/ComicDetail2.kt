/*
 * Holds one comic volume's detail record as an immutable data class: IDs and ordering, display
 * text, prices, Int-coded flags, nullable descriptive, discount and campaign fields, and an update
 * timestamp.
 */
package app.comic

import java.util.Date

/**
 * 作品詳細情報エンティティ
 */
data class ComicDetail2(
    /** コミックID */
    val comicId: Int,
    /** タイトルID */
    val titleId: Int,
    /** コミック名 */
    val comicName: String,
    /** コミック巻 */
    val volume: String,
    /** コミック並び順 */
    val publishedOrder: Int,
    /** 表紙画像URL */
    val coverImageUrl: String,
    /** 作品バッジ */
    val badge: Int,
    /** 金額 */
    val point: Int,
    /** 試し読みフラグ */
    val isTrialReading: Int,
    /** 既読フラグ */
    val isViewed: Int,
    /** 閲覧方向 */
    val viewingDirection: Int,
    /** 巻説明文 */
    val volumeDetailText: String?,
    /** おまけ概要 */
    val bonusOutlineText: String?,
    /** おまけ説明文 */
    val bonusDetailText: String?,
    /** 収録作品 */
    val contentsText: String?,
    /** 割引後金額 */
    val discountPoint: Int?,
    /** キャンペーンテキスト */
    val campaignText: String?,
    /** 更新日時 */
    val updateAt: Date
) {
    /**
     * Replaces the generated toString, so any property added to the constructor will not appear in
     * the output until it is added to this string by hand.
     */
    override fun toString(): String {
        // Properties print in constructor order. Nullable fields print as the text null, and
        // updateAt prints through Date.toString, so it is shown in the default time zone.
        return "ComicDetail(comicId=$comicId, titleId=$titleId, comicName=$comicName, volume=$volume, " +
                "publishedOrder=$publishedOrder, coverImageUrl=$coverImageUrl, badge=$badge, point=$point, " +
                "isTrialReading=$isTrialReading, isViewed=$isViewed, viewingDirection=$viewingDirection, " +
                "volumeDetailText=$volumeDetailText, bonusOutlineText=$bonusOutlineText, " +
                "bonusDetailText=$bonusDetailText, contentsText=$contentsText, discountPoint=$discountPoint, " +
                "campaignText=$campaignText, updateAt=$updateAt)"
    }
}
