package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * 購読情報
 *
 * @param titleId 作品ID
 * @param titleName タイトル
 * @param authorText 作者情報
 * @param thumbnailImageUrl サムネイル画像URL
 * @param firstEpisodeId 最初のエピソードID
 * @param recentlyPurchasedEpisodeId 最近購入したエピソードID
 * @param nextReadEpisodeId 次に読むエピソードID
 */
data class PurchaseTitle(
    @Json(name = "title_id")
    val titleId: Int,
    @Json(name = "title_name")
    val titleName: String,
    @Json(name = "author_text")
    val authorText: String,
    @Json(name = "thumbnail_image_url")
    val thumbnailImageUrl: String,
    @Json(name = "first_episode_id")
    val firstEpisodeId: Int,
    @Json(name = "recently_purchased_episode_id")
    val recentlyPurchasedEpisodeId: Int,
    @Json(name = "next_read_episode_id")
    val nextReadEpisodeId: Int? = null
)
