/*
 * Holds one lambda per response type, to be passed wherever a response needs reshaping into a
 * caller's result. Most are identity functions, so the caller gets the typed response itself. A
 * few narrow it: MAPPER_15 keeps only descriptorIdList, MAPPER_19 and MAPPER_20 keep only
 * eventList, and MAPPER_29 copies torvenorList. MAPPER_18 drops the response and yields Unit.
 * Several lambdas have the same signature and body, for example MAPPER_0 and MAPPER_1, and
 * MAPPER_9 and MAPPER_10. Each is still a separate object, so they compare unequal by reference.
 */
package app.repository

import com.calvotor.mage2.generated.model.AddFavoriteResponse
import com.calvotor.mage2.generated.model.BaseResponse
import com.calvotor.mage2.generated.model.DeleteFavoriteResponse
import com.calvotor.mage2.generated.model.EpisodeShareResponse
import com.calvotor.mage2.generated.model.ExecEpisodePaidBulkResponse
import com.calvotor.mage2.generated.model.ExecEpisodePaidResponse
import com.calvotor.mage2.generated.model.ExecTicketRentalResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentHistoryResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLatestResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikeNoticeResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikeResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikesIdsResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentListResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentPostInfoResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentPostResponse
import com.calvotor.mage2.generated.model.GetEpisodeStatusResponse
import com.calvotor.mage2.generated.model.GetEventInfoResponse
import com.calvotor.mage2.generated.model.GetEventListResponse
import com.calvotor.mage2.generated.model.GetFavoriteListResponse
import com.calvotor.mage2.generated.model.GetTorvenorResponse
import com.calvotor.mage2.generated.model.GetTitleEventListResponse
import com.calvotor.mage2.generated.model.GetTopFavoriteListResponse
import com.calvotor.mage2.generated.model.GetViewerLastpageResponse
import com.calvotor.mage2.generated.model.GetViewerResponse

val MAPPER_0 = { it: BaseResponse -> it }
val MAPPER_1 = { it: BaseResponse -> it }
val MAPPER_2 = { it: GetEpisodeCommentHistoryResponse -> it }
val MAPPER_3 = { it: GetEpisodeCommentLatestResponse -> it }
val MAPPER_4 = { it: GetEpisodeCommentLikeNoticeResponse -> it }
val MAPPER_5 = { it: GetEpisodeCommentLikesIdsResponse -> it }
val MAPPER_6 = { it: GetEpisodeCommentListResponse -> it }
val MAPPER_7 = { it: GetEpisodeCommentPostResponse -> it }
val MAPPER_8 = { it: GetEpisodeCommentPostInfoResponse -> it }
val MAPPER_9 = { it: GetEpisodeCommentLikeResponse -> it }
val MAPPER_10 = { it: GetEpisodeCommentLikeResponse -> it }
val MAPPER_11 = { it: ExecEpisodePaidResponse -> it }
val MAPPER_12 = { it: ExecEpisodePaidBulkResponse -> it }
val MAPPER_13 = { it: EpisodeShareResponse -> it }
val MAPPER_14 = { it: GetEpisodeStatusResponse -> it }
/**
 * The caller receives the descriptor list alone, not the rest of the viewer last-page response.
 */
val MAPPER_15 = { it: GetViewerLastpageResponse -> it.descriptorIdList }
val MAPPER_16 = { it: GetViewerResponse -> it }
val MAPPER_17 = { it: GetViewerResponse -> it }
/**
 * The rental response is discarded, so the result only tells the caller that the call finished
 * without failing.
 */
val MAPPER_18 = { it: ExecTicketRentalResponse -> Unit }
/**
 * Both event-list mappers return the same field and differ only in the response type they accept.
 */
val MAPPER_19 = { response: GetEventListResponse -> response.eventList }
val MAPPER_20 = { response: GetTitleEventListResponse -> response.eventList }
val MAPPER_21 = { response: GetEventInfoResponse -> response }
val MAPPER_22 = { response: DeleteFavoriteResponse -> response }
val MAPPER_23 = { response: GetFavoriteListResponse -> response }
val MAPPER_24 = { response: GetTopFavoriteListResponse -> response }
val MAPPER_25 = { it: AddFavoriteResponse -> it }
val MAPPER_26 = { it: DeleteFavoriteResponse -> it }
/**
 * This passes Unit through unchanged, so calls that produce Unit can still be given a mapper of
 * the same shape as the others.
 */
val MAPPER_27 = { it: Unit -> Unit }
val MAPPER_28 = { it: Unit -> Unit }
/**
 * toList builds a new list, so later changes to torvenorList don't show in the returned list.
 */
val MAPPER_29 = { it: GetTorvenorResponse -> it.torvenorList.toList() }
