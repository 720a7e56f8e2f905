/*
 * Wraps eleven /episode/comment endpoints, six GET and five POST, as synchronous methods on an
 * ApiClient subclass. Each method builds a RequestConfig, hands it with a body to the inherited
 * request, and unwraps the result into the model or an exception. Every method uses the same
 * outcome mapping. The GET methods merge their arguments into ApiClient.defaultParams as query
 * values; the POST methods keep the query empty and send the defaults plus their arguments as a
 * multipart body. The two like methods share GetEpisodeCommentLikeResponse as their result, and
 * the report and mute methods share BaseResponse.
 */
package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ClientError
import com.calvotor.mage2.generated.infrastructure.ClientException
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.infrastructure.RequestConfig
import com.calvotor.mage2.generated.infrastructure.RequestMethod
import com.calvotor.mage2.generated.infrastructure.ResponseType
import com.calvotor.mage2.generated.infrastructure.ServerError
import com.calvotor.mage2.generated.infrastructure.ServerException
import com.calvotor.mage2.generated.infrastructure.Success
import com.calvotor.mage2.generated.infrastructure.toMultiValue
import com.calvotor.mage2.generated.model.BaseResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentHistoryResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLatestResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikeNoticeResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikeResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikesIdsResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentListResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentPostInfoResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentPostResponse

/**
 * Creates a new instance of the EpisodeCommentApi class.
 */
class EpisodeCommentApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * コメント一覧を取得 
     * # HTTPメソッド GET 
     * @param episodeId episode_id 
     * @param commentIdList comment_id_list 
     * @return [com.calvotor.mage2.generated.model.GetEpisodeCommentListResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentList(episodeId: kotlin.Int, commentIdList: kotlin.Array<kotlin.Int>) : GetEpisodeCommentListResponse {
        // A GET carries no body; the POST methods in this class fill this slot with a form map
        // instead.
        val localVariableBody: kotlin.Any? = null
        // commentIdList is the only multi-valued parameter in the class. toMultiValue with the
        // "csv" format turns the ids into the list stored under comment_id_list, while episode_id
        // is a one-element list such as listOf("15") for episodeId 15.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("episode_id" to listOf("$episodeId"), "comment_id_list" to toMultiValue(commentIdList.toList(), "csv"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // The config targets /episode/comment/list and merges the shared defaults with both
        // fields.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/episode/comment/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The request is typed to GetEpisodeCommentListResponse, which the Success branch then
        // casts to.
        val localVarResponse = request<GetEpisodeCommentListResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Only Success produces a value. Informational and redirection outcomes throw
        // IllegalStateException; client and server errors throw ClientException or
        // ServerException.
        return when (localVarResponse.responseType) {
            // If the payload is null or of another type, the cast to the model throws instead of
            // returning.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentListResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            // The error body becomes the message only when it is a String; otherwise the message
            // is "Client error".
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            // The same rule applies to server errors, with the fallback "Server error".
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 最新コメントを取得 
     * # HTTPメソッド GET 
     * @param episodeId episode_id 
     * @param commentId comment_id 
     * @return [com.calvotor.mage2.generated.model.GetEpisodeCommentLatestResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentLatest(episodeId: kotlin.Int, commentId: kotlin.Int) : GetEpisodeCommentLatestResponse {
        val localVariableBody: kotlin.Any? = null
        // Both ids go into the query as text; episodeId 15 and commentId 300 produce
        // episode_id=["15"] and comment_id=["300"].
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("episode_id" to listOf("$episodeId"), "comment_id" to listOf("$commentId"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // The request goes to /episode/comment/latest with the defaults merged in.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/episode/comment/latest",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetEpisodeCommentLatestResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Outcomes map as in getEpisodeCommentList, returning GetEpisodeCommentLatestResponse on
        // Success.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentLatestResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * コメント履歴を取得 
     * # HTTPメソッド GET 
     * @param episodeId episode_id 
     * @param limit limit 
     * @param offset offset 
     * @return [com.calvotor.mage2.generated.model.GetEpisodeCommentHistoryResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentHistory(episodeId: kotlin.Int, limit: kotlin.Int, offset: kotlin.Int) : GetEpisodeCommentHistoryResponse {
        val localVariableBody: kotlin.Any? = null
        // limit and offset are sent as plain integer strings; limit 30 with offset 60 asks for
        // rows starting at the 61st, the third block of 30. No bounds are checked before sending.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("episode_id" to listOf("$episodeId"), "limit" to listOf("$limit"), "offset" to listOf("$offset"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // This call uses the path /episode/comment/history; its query shape matches the comic
        // reservation listing.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/episode/comment/history",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetEpisodeCommentHistoryResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Success yields GetEpisodeCommentHistoryResponse; other outcomes throw.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentHistoryResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * コメントを投稿 
     * # HTTPメソッド POST 
     * @param episodeId episode_id 
     * @param comment comment 
     * @return [com.calvotor.mage2.generated.model.GetEpisodeCommentPostResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentPost(episodeId: kotlin.Int, comment: kotlin.String) : GetEpisodeCommentPostResponse {
        // The comment text goes into the multipart body unchanged, since templating a String
        // yields the same text. An empty string is sent as an empty field, and nothing is trimmed
        // or length-checked. With map addition, a default of the same name is replaced by the
        // per-call value.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("episode_id" to "$episodeId", "comment" to "$comment")
        // The query stays empty, so neither the comment nor the defaults appear in the URL.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // The multipart header is set outright, because the method is fixed to POST.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // The request goes to /episode/comment/post as a POST with an empty query.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/episode/comment/post",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // The form map built above is the body argument, where the GET methods pass null.
        val localVarResponse = request<GetEpisodeCommentPostResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Outcomes map as in the GET methods; a rejected post surfaces as ClientException carrying
        // the server's text when the body is a String.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentPostResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * コメント投稿情報を取得 
     * # HTTPメソッド GET 
     * @param episodeId episode_id 
     * @return [com.calvotor.mage2.generated.model.GetEpisodeCommentPostInfoResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentPostInfo(episodeId: kotlin.Int) : GetEpisodeCommentPostInfoResponse {
        val localVariableBody: kotlin.Any? = null
        // Only episode_id is sent, for example "15"; the defaults are merged in when the config is
        // built.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("episode_id" to listOf("$episodeId"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // The request goes to /episode/comment/post/info as a GET, not a POST, despite sharing the
        // post prefix.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/episode/comment/post/info",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetEpisodeCommentPostInfoResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Success yields GetEpisodeCommentPostInfoResponse; failures throw as elsewhere.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentPostInfoResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * コメントにいいね 
     * # HTTPメソッド POST 
     * @param commentId comment_id 
     * @return [com.calvotor.mage2.generated.model.GetEpisodeCommentLikeResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentLikeAdd(commentId: kotlin.Int) : GetEpisodeCommentLikeResponse {
        // comment_id is added to the defaults as a form field; commentId 300 becomes "300".
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("comment_id" to "$commentId")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // Path /episode/comment/like/add. The cancel method below sends the identical body and
        // differs only in path.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/episode/comment/like/add",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<GetEpisodeCommentLikeResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Success is cast to GetEpisodeCommentLikeResponse, the same model the cancel call
        // returns.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentLikeResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * コメントのいいねを取り消す 
     * # HTTPメソッド POST 
     * @param commentId comment_id 
     * @return [com.calvotor.mage2.generated.model.GetEpisodeCommentLikeResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentLikeCancel(commentId: kotlin.Int) : GetEpisodeCommentLikeResponse {
        // The body is identical to getEpisodeCommentLikeAdd's; only the path below distinguishes
        // cancelling from adding.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("comment_id" to "$commentId")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // The request goes to /episode/comment/like/cancel as a multipart POST with no query.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/episode/comment/like/cancel",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<GetEpisodeCommentLikeResponse>(
            localVariableConfig,
            localVariableBody
        )

        // The result model is shared with the add call, so the same handling code can process
        // either response.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentLikeResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * コメントいいね一覧を取得 
     * # HTTPメソッド GET 
     * @param episodeId episode_id 
     * @return [com.calvotor.mage2.generated.model.GetEpisodeCommentLikesIdsResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentLikes(episodeId: kotlin.Int) : GetEpisodeCommentLikesIdsResponse {
        val localVariableBody: kotlin.Any? = null
        // Only episode_id is sent as a query value, alongside the defaults.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("episode_id" to listOf("$episodeId"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // The path is /episode/comment/likes, distinct from the singular like/notice path used by
        // getEpisodeCommentLikeNotice.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/episode/comment/likes",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetEpisodeCommentLikesIdsResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Success yields GetEpisodeCommentLikesIdsResponse; other outcomes throw.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentLikesIdsResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * コメントいいね通知を取得 
     * # HTTPメソッド GET 
     * @return [com.calvotor.mage2.generated.model.GetEpisodeCommentLikeNoticeResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentLikeNotice() : GetEpisodeCommentLikeNoticeResponse {
        val localVariableBody: kotlin.Any? = null
        // No per-call fields exist, so the empty map makes the merged query consist of
        // ApiClient.defaultParams alone.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // The request goes to /episode/comment/like/notice, carrying only the shared defaults.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/episode/comment/like/notice",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetEpisodeCommentLikeNoticeResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Outcomes map as elsewhere, returning GetEpisodeCommentLikeNoticeResponse on Success.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEpisodeCommentLikeNoticeResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * コメントを通報 
     * # HTTPメソッド POST 
     * @param commentId comment_id 
     * @return [com.calvotor.mage2.generated.model.BaseResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentReport(commentId: kotlin.Int) : BaseResponse {
        // comment_id joins the defaults in the form body; the mute method below builds the same
        // body.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("comment_id" to "$commentId")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // The path /episode/comment/report is the only thing besides the method name that
        // separates this call from getEpisodeCommentMute.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/episode/comment/report",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<BaseResponse>(
            localVariableConfig,
            localVariableBody
        )

        // The result is the generic BaseResponse rather than a dedicated model, and the mute call
        // returns the same type.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as BaseResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * コメントをミュート 
     * # HTTPメソッド POST 
     * @param commentId comment_id 
     * @return [com.calvotor.mage2.generated.model.BaseResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getEpisodeCommentMute(commentId: kotlin.Int) : BaseResponse {
        // This is the same single-field body as getEpisodeCommentReport, with commentId 300 sent
        // as comment_id="300".
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("comment_id" to "$commentId")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // The request goes to /episode/comment/mute as a multipart POST with an empty query.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/episode/comment/mute",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<BaseResponse>(
            localVariableConfig,
            localVariableBody
        )

        // This returns BaseResponse on Success and throws ClientException, ServerException or
        // IllegalStateException otherwise, the same as every other method in this class.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as BaseResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

}
