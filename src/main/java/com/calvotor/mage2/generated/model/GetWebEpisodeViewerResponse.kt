package com.calvotor.mage2.generated.model

import argmap.FieldName

/**
 * エピソードの閲覧情報のレスポンス
 */
data class GetWebEpisodeViewerResponse (
    @FieldName("title_id") val titleId: Int, /* タイトルID */ 
    @FieldName("episode_id") val episodeId: Int, /* エピソードID */ 
    @FieldName("page_list") val pageList: Array<String>, /* ページ配列 */ 
    @FieldName("bonus_point") val bonusPoint: Int, /* ボーナスポイント */ 
    @FieldName("page_start_position") val pageStartPosition: Int, /* 最初のページ */ 
    @FieldName("direction") val direction: Int, /* 読み方向 */ 
    @FieldName("page_slider") val pageSlider: Int, /* ページスライダー */ 
    @FieldName("previous_advertisement_list") val previousAdvertisementList: Array<Advertisement>, /* 前の広告リスト */ 
    @FieldName("post_advertisement_list") val postAdvertisementList: Array<Advertisement>, /* 後の広告リスト */ 
    @FieldName("external_advertisement_count") val externalAdvertisementCount: Int, /* 外部広告数 */ 
    @FieldName("error_message") val errorMessage: String, /* エラーメッセージ */ 
    @FieldName("response_code") val responseCode: Int, /* レスポンスコード */ 
    @FieldName("status") val status: String, /* レスポンスステータス */ 
    @FieldName("scramble_seed") val scrambleSeed: Int? = null, /* スクランブルシード */ 
    @FieldName("descriptor_id_list") val descriptorIdList: Array<Int?>? = null, /* ディスクリプタIDリスト */ 
    @FieldName("previous_episode") val previousEpisode: LinkedEpisode? = null, /* 前話情報 */ 
    @FieldName("next_episode") val nextEpisode: LinkedEpisode? = null, /* 次話情報 */ 
    @FieldName("enable_episode_comment") val enableEpisodeComment: Int? = null /* エピソードのコメントが有効かどうか */ 
)
