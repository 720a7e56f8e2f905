/*
 * Two blocking HTTP calls for a lottery campaign minigame: finish POSTs the campaign and reward
 * IDs as a form body, and start sends a GET with the campaign ID as a query parameter. Each call
 * joins its path onto baseUrl and merges default, per-call and custom headers, requiring
 * Content-Type and Accept. It then runs the request synchronously on the shared ApiClient.client
 * and reports timing when the server sends a Date header. It sorts the response into an
 * ApiInfrastructureResponse subtype, then returns the decoded model or throws.
 */
package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ApiInfrastructureResponse
import com.calvotor.mage2.generated.infrastructure.ClientError
import com.calvotor.mage2.generated.infrastructure.ClientException
import com.calvotor.mage2.generated.infrastructure.Informational
import com.calvotor.mage2.generated.infrastructure.Redirection
import com.calvotor.mage2.generated.infrastructure.RequestConfig
import com.calvotor.mage2.generated.infrastructure.RequestMethod
import com.calvotor.mage2.generated.infrastructure.ResponseType
import com.calvotor.mage2.generated.infrastructure.Serializer
import com.calvotor.mage2.generated.infrastructure.ServerError
import com.calvotor.mage2.generated.infrastructure.ServerException
import com.calvotor.mage2.generated.infrastructure.Success
import com.calvotor.mage2.generated.infrastructure.isClientError
import com.calvotor.mage2.generated.infrastructure.isInformational
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameFinishResponse
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameStartResponse
import java.io.File
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * basePath defaults to ApiClient.defaultBasePath and is passed to ApiClient; both calls resolve
 * their paths against baseUrl.
 */
class LotteryCampaignApi(basePath: String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * くじ引き(ミニゲーム) 終了
     * 
     * @param campaignId キャンペーンID (required)
     * @param rewardId 報酬ID (required)
     * @return LotteryCampaignMinigameFinishResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun lotteryCampaignMinigameFinish(campaignId: Int, rewardId: Int) : LotteryCampaignMinigameFinishResponse {
        // With Kotlin map plus, keys on the right win, so campaign_id and reward_id replace any
        // default of the same name; campaignId 7 and rewardId 3 give "campaign_id"="7" and
        // "reward_id"="3".
        val localVariableBody: Any? = ApiClient.defaultParams + mapOf("campaign_id" to campaignId.toString(), "reward_id" to rewardId.toString())
        // The query stays empty, so the IDs travel only in the body and the URL carries just the
        // path.
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        // This Content-Type is lowercased below and picks the branch in requestBody.
        val localVariableHeaders = mutableMapOf<String, String>("Content-Type" to "multipart/form-data")

        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/lottery_campaign/minigame/finish",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // toHttpUrlOrNull returns null for a malformed URL, which is turned into an
        // IllegalStateException before any network work.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // Trimming the leading slash avoids an empty segment; addPathSegments splits on '/', so
        // "lottery_campaign/minigame/finish" is appended as three segments after the base path.
        val urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each value of a multi-value entry becomes its own repeated parameter, so key to
        // ["1","2"] yields key=1&key=2.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder.addQueryParameter(key, value)
            }
        }
        val requestUrl = urlBuilder.build()

        // Later maps override earlier ones, so custom headers built from the params beat per-call
        // headers, which beat the defaults.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // Both headers must be present and non-empty after merging, even when no body is sent; the
        // check fails before any request is made.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after ';' are dropped and case is folded, so "Application/JSON;
        // charset=utf-8" becomes "application/json" for the comparisons below.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // Encodes the body according to the request's content type
        fun requestBody(): RequestBody = when {
            // A File is checked first, so it is streamed as-is whatever the content type says.
            localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
            contentType == ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                // Each map entry becomes one form field, which FormBody URL-encodes.
                for ((key, value) in localVariableBody as Map<String, String>) {
                    add(key, value)
                }
            }.build()
            // Moshi serializes the body through an adapter for Any, so the JSON shape follows the
            // runtime type of the value.
            contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                .toRequestBody(contentType.toMediaTypeOrNull())
            contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }

        // Only PATCH, PUT and POST call requestBody(), so the body is encoded lazily and never for
        // GET, DELETE, HEAD or OPTIONS.
        val requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(requestUrl).delete()
            RequestMethod.GET -> Request.Builder().url(requestUrl)
            RequestMethod.HEAD -> Request.Builder().url(requestUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(requestUrl).patch(requestBody())
            RequestMethod.PUT -> Request.Builder().url(requestUrl).put(requestBody())
            RequestMethod.POST -> Request.Builder().url(requestUrl).post(requestBody())
            RequestMethod.OPTIONS -> Request.Builder().url(requestUrl).method("OPTIONS", null)
        }
        // Each merged header is added once, since the map holds one value per name.
        for ((key, value) in headers) {
            requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // The timestamps bracket execute(), which blocks the calling thread until the response
        // arrives.
        val startTime = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val endTime = System.currentTimeMillis()
        // Reports the request timing together with the server's Date header
        val date = response.header("Date")
        // The callback fires only when the server sent a Date header and a callback is registered;
        // it receives the start and end times and the raw Date string.
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(startTime, endTime, date)
        }

        // response.use closes the response when the block ends, so the body has to be read or
        // decoded inside it.
        val localVarResponse: ApiInfrastructureResponse<LotteryCampaignMinigameFinishResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) TODO()
                    // Moshi decodes straight from the body's source stream instead of first
                    // buffering it into a string.
                    Serializer.moshi.adapter(LotteryCampaignMinigameFinishResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // For 4xx the body text becomes the error payload; every other status that reaches the
            // final branch is treated as a server error.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // A Success returns its data cast to the non-null model, so a null body makes this cast
        // throw instead of returning null; informational and redirect results become
        // IllegalStateException.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as LotteryCampaignMinigameFinishResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The exception message is the raw error body, or "Client error" when there was
                // none.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The same rule gives "Server error" when the server sent no body.
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * くじ引き(ミニゲーム) 開始
     * 
     * @param campaignId キャンペーンID (required)
     * @return LotteryCampaignMinigameStartResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun lotteryCampaignMinigameStart(campaignId: Int) : LotteryCampaignMinigameStartResponse {
        // The start call sends no body; with GET, requestBody() is never invoked.
        val localVariableBody: Any? = null
        val localVariableQuery = mapOf("campaign_id" to listOf(campaignId.toString()))
        // The method is fixed to GET, so the condition below always yields an empty map and
        // Content-Type has to come from defaultHeaders or the custom headers, or the check further
        // down throws.
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // Here the default params travel in the query, merged with campaign_id by
        // mergeMultiValueWith; campaignId 7 adds campaign_id=7 to the URL.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/lottery_campaign/minigame/start",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder.addQueryParameter(key, value)
            }
        }
        val requestUrl = urlBuilder.build()

        // The same precedence applies as in finish: custom headers over per-call headers over
        // defaults.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // Both headers are required even though this GET carries no body.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // Encodes the body according to the request's content type
        fun requestBody(): RequestBody = when {
            localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
            contentType == ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                for ((key, value) in localVariableBody as Map<String, String>) {
                    add(key, value)
                }
            }.build()
            contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                .toRequestBody(contentType.toMediaTypeOrNull())
            contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }

        val requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(requestUrl).delete()
            // The GET branch attaches no body, so the local requestBody() stays unused on this
            // path.
            RequestMethod.GET -> Request.Builder().url(requestUrl)
            RequestMethod.HEAD -> Request.Builder().url(requestUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(requestUrl).patch(requestBody())
            RequestMethod.PUT -> Request.Builder().url(requestUrl).put(requestBody())
            RequestMethod.POST -> Request.Builder().url(requestUrl).post(requestBody())
            RequestMethod.OPTIONS -> Request.Builder().url(requestUrl).method("OPTIONS", null)
        }
        for ((key, value) in headers) {
            requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val startTime = System.currentTimeMillis()
        // The call blocks the current thread, so it must not run on a thread that cannot wait.
        val response = ApiClient.client.newCall(request).execute()
        val endTime = System.currentTimeMillis()
        // Reports the request timing together with the server's Date header
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(startTime, endTime, date)
        }

        // The same classification as in finish applies, with decoding into
        // LotteryCampaignMinigameStartResponse.
        val localVarResponse: ApiInfrastructureResponse<LotteryCampaignMinigameStartResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) TODO()
                    Serializer.moshi.adapter(LotteryCampaignMinigameStartResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVarResponse.responseType) {
            // As in finish, a missing body makes this non-null cast throw.
            ResponseType.Success -> (localVarResponse as Success<*>).data as LotteryCampaignMinigameStartResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // A 4xx response surfaces as ClientException carrying the server's body text.
                throw ClientException(localVarError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
