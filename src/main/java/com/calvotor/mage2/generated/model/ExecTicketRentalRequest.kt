package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * エピソードのチケットレンタル実行リクエスト
 *
 * @property episodeId 対象とするエピソードのIDを指定
 * @property ticketType チケットの種類
 * @property ticketVersion チケットのバージョン
 */
data class ExecTicketRentalRequest(
    @Json(name = "episode_id")
    val episodeId: Int,
    @Json(name = "ticket_type")
    val ticketType: Int,
    @Json(name = "ticket_version")
    val ticketVersion: Int
)
