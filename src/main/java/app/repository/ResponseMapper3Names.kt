package app.repository

/**
 * The mappers of ResponseMapper3.kt under the names their callers use, typed as the network
 * manager takes them. Each passes its response on unchanged (see MAPPER_N for the response type).
 */
@Suppress("UNCHECKED_CAST")
object ResponseMapper3 {
    /** A page of the user's comment history (GetEpisodeCommentHistoryResponse). */
    @JvmField val MAPPER_2 = app.repository.MAPPER_2 as (Any?) -> Any?
    /** Comments of an episode by their ids (GetEpisodeCommentListResponse). */
    @JvmField val commentList = MAPPER_6 as (Any?) -> Any?
    /** The newest comments of an episode (GetEpisodeCommentLatestResponse). */
    @JvmField val LATEST_COMMENTS = MAPPER_3 as (Any?) -> Any?
    @JvmField val latestMapper = MAPPER_3 as (Any?) -> Any?
    /** The ids of an episode's comments in order of likes (GetEpisodeCommentLikesIdsResponse). */
    @JvmField val COMMENT_LIKES = MAPPER_5 as (Any?) -> Any?
    /** The comment form's notices, nickname and icon (GetEpisodeCommentPostInfoResponse). */
    @JvmField val postInfo = MAPPER_8 as (Any?) -> Any?
    /** The result of posting a comment (GetEpisodeCommentPostResponse). */
    @JvmField val POST_COMMENT = MAPPER_7 as (Any?) -> Any?
    /** A like added to or taken from a comment (GetEpisodeCommentLikeResponse). */
    @JvmField val likeMapper = MAPPER_9 as (Any?) -> Any?
    @JvmField val cancelLikeMapper = MAPPER_10 as (Any?) -> Any?
    /** A comment muted or reported (BaseResponse). */
    @JvmField val muteMapper = MAPPER_0 as (Any?) -> Any?
    @JvmField val reportMapper = MAPPER_1 as (Any?) -> Any?
    /** The episode's share texts, which the comment screen shares (EpisodeShareResponse). */
    @JvmField val episodeComments = MAPPER_13 as (Any?) -> Any?
    /** A bulk purchase of episodes (ExecEpisodePaidBulkResponse). */
    @JvmField val EXEC_EPISODE_PAID_BULK = MAPPER_12 as (Any?) -> Any?
    /** An episode rented with a ticket (ExecTicketRentalResponse). */
    @JvmField val ticketMapper = MAPPER_18 as (Any?) -> Any?
}
