package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * お気に入り作品の情報
 *
 * @property titleId タイトルIDを格納
 * @property freeEpisodeUpdated 最終無償更新時間
 * @property paidEpisodeUpdated 最終有償更新時間
 * @property ticketRecoverTime 作品のチケット回復時間
 * @property latestComicPublishedDate 最新コミックの発売日
 * @property latestComicReservationStartDate 最新コミックの予約開始日
 */
data class FavoriteTitle(
    @Json(name = "title_id")
    val titleId: Int,
    @Json(name = "free_episode_updated")
    val freeEpisodeUpdated: String? = null,
    @Json(name = "paid_episode_updated")
    val paidEpisodeUpdated: String? = null,
    @Json(name = "ticket_recover_time")
    val ticketRecoverTime: String? = null,
    @Json(name = "latest_comic_published_date")
    val latestComicPublishedDate: String? = null,
    @Json(name = "latest_comic_reservation_start_date")
    val latestComicReservationStartDate: String? = null
)
