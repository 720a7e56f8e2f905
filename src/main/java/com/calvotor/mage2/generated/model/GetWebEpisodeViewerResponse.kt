package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as FieldName

/**
 * エピソードの閲覧情報のレスポンス
 */
data class GetWebEpisodeViewerResponse (
    @FieldName(name = "title_id") val titleId: Int, /* タイトルID */ 
    @FieldName(name = "episode_id") val episodeId: Int, /* エピソードID */ 
    @FieldName(name = "page_list") val pageList: Array<String>, /* ページ配列 */ 
    @FieldName(name = "bonus_point") val bonusPoint: Int, /* ボーナスポイント */ 
    @FieldName(name = "page_start_position") val pageStartPosition: Int, /* 最初のページ */ 
    @FieldName(name = "direction") val direction: Int, /* 読み方向 */ 
    @FieldName(name = "page_slider") val pageSlider: Int, /* ページスライダー */ 
    @FieldName(name = "previous_advertisement_list") val previousAdvertisementList: Array<Advertisement>, /* 前の広告リスト */ 
    @FieldName(name = "post_advertisement_list") val postAdvertisementList: Array<Advertisement>, /* 後の広告リスト */ 
    @FieldName(name = "external_advertisement_count") val externalAdvertisementCount: Int, /* 外部広告数 */ 
    @FieldName(name = "error_message") val errorMessage: String, /* エラーメッセージ */ 
    @FieldName(name = "response_code") val responseCode: Int, /* レスポンスコード */ 
    @FieldName(name = "status") val status: String, /* レスポンスステータス */ 
    @FieldName(name = "scramble_seed") val scrambleSeed: Int? = null, /* スクランブルシード */ 
    @FieldName(name = "descriptor_id_list") val descriptorIdList: Array<Int?>? = null, /* ディスクリプタIDリスト */ 
    @FieldName(name = "previous_episode") val previousEpisode: LinkedEpisode? = null, /* 前話情報 */ 
    @FieldName(name = "next_episode") val nextEpisode: LinkedEpisode? = null, /* 次話情報 */ 
    @FieldName(name = "enable_episode_comment") val enableEpisodeComment: Int? = null /* エピソードのコメントが有効かどうか */ 
)
