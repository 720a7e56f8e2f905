package com.calvotor.mage2.generated.model

import B7.k_2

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
    @k_2(name = "title_id")
    val titleId: Int,
    @k_2(name = "title_name")
    val titleName: String,
    @k_2(name = "author_text")
    val authorText: String,
    @k_2(name = "thumbnail_image_url")
    val thumbnailImageUrl: String,
    @k_2(name = "first_episode_id")
    val firstEpisodeId: Int,
    @k_2(name = "recently_purchased_episode_id")
    val recentlyPurchasedEpisodeId: Int,
    @k_2(name = "next_read_episode_id")
    val nextReadEpisodeId: Int? = null
)
