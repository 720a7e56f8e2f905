/*
 * Holds the decoded reply for a viewer finishing an episode; Moshi reads each property from the
 * JSON key named in its annotation.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as FieldName

/**
 * Only bonusPoint and iconInfoList are nullable and default to null, so only those two may be
 * absent from the reply.
 */
data class GetViewerFinishResponse(@FieldName(name = "episode_id") val episodeId: Int, @FieldName(name = "favorite_status") val favoriteStatus: Int, @FieldName(name = "title_id") val titleId: Int, @FieldName(name = "title_share_ret") val titleShareRet: com.calvotor.mage2.generated.model.TitleShare, @FieldName(name = "view_finish_episode_count") val viewFinishEpisodeCount: Int, @FieldName(name = "error_message") val errorMessage: String, @FieldName(name = "response_code") val responseCode: Int, @FieldName(name = "status") val status: String, @FieldName(name = "bonus_point") val bonusPoint: Int? = null, @FieldName(name = "icon_info_list") val iconInfoList: kotlin.Array<com.calvotor.mage2.generated.model.ProfileIconInfo>? = null)
