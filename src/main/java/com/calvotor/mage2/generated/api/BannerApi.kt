/*
 * Fetches a list of banners for the given integer ids with a synchronous GET request and returns
 * the parsed response. The method builds the query from the ids plus the client's default
 * parameters, merges default, per-call and custom headers, and requires Content-Type and Accept to
 * be non-empty before sending. The raw response is first wrapped as a redirection, informational,
 * success, client error or server error result, and that wrapper is then turned into either the
 * deserialized body or a thrown exception. Timing around the call is passed to an optional
 * callback when the server returns a Date header.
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
import com.calvotor.mage2.generated.infrastructure.toMultiValue
import com.calvotor.mage2.generated.model.GetBannerListResponse
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Takes its base URL, default parameters, default headers and shared HTTP client from ApiClient;
 * basePath falls back to ApiClient.defaultBasePath.
 */
class BannerApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * バナーリスト
     * 
     * @param bannerIdList
     * @return GetBannerListResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getBannerList(bannerIdList: kotlin.Array<kotlin.Int>) : GetBannerListResponse {
        val localVariableLocalResponse: ApiInfrastructureResponse<GetBannerListResponse?>
        // The ids are converted with the "csv" collection format and stored under the single key
        // banner_id_list.
        val localVariableQuery: kotlin.collections.Map<kotlin.String, List<kotlin.String>> = mapOf<kotlin.String, List<kotlin.String>>("banner_id_list" to bannerIdList.toList().toMultiValue("csv"))
        // The method is fixed to GET, so this comparison is false and the per-call header map is
        // empty.
        val localVariableHeaders: kotlin.collections.Map<kotlin.String, kotlin.String> = if (RequestMethod.GET == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf<kotlin.String, kotlin.String>()
        val localVariableConfig = RequestConfig(
                method = RequestMethod.GET,
                path = "/banner/list",
                headers = localVariableHeaders,
                query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )
        // Fails before any network work if baseUrl cannot be parsed as an HTTP URL.
        val localVariableBaseUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // Trimming slashes turns "/banner/list" into "banner/list", which is appended as two
        // segments after the base path.
        val localVariableUrlBuilder = localVariableBaseUrl.newBuilder().addPathSegments(localVariableConfig.path.trim('/'))
        // Every value of every key becomes its own query parameter, so a key holding two values
        // appears twice in the URL.
        localVariableConfig.query.forEach { query -> query.value.forEach { localVariableUrlBuilder.addQueryParameter(query.key, it) }}
        val localVariableUrl = localVariableUrlBuilder.build()
        // With map +, later maps replace earlier keys: custom headers override per-call headers,
        // which override the defaults.
        val localVariableFullHeaders : kotlin.collections.Map<kotlin.String, kotlin.String> =
          ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(null, localVariableConfig.query)
        when {
            // Elvis binds tighter than ==, so a missing header and an empty one both throw;
            // Content-Type is checked before Accept.
            localVariableFullHeaders[ApiClient.contentType] ?: "" == "" -> throw IllegalStateException("Missing Content-Type header. This is required.")
            localVariableFullHeaders[ApiClient.accept] ?: "" == "" -> throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after ";" are dropped and the rest lowercased, so "application/json;
        // charset=UTF-8" becomes "application/json" for the media type comparisons below.
        val localVariableContentType : kotlin.String = (localVariableFullHeaders[ApiClient.contentType] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())
        val localVariableAccept : kotlin.String = (localVariableFullHeaders[ApiClient.accept] as kotlin.String).substringBefore(";").lowercase(Locale.getDefault())

        // This operation has no body content, so a form data body cannot be built from it
        fun localVariableRequestBody(): RequestBody = when (localVariableContentType) {
            // This body builder is only invoked for PATCH, PUT and POST, so the GET request built
            // here never evaluates these branches.
            ApiClient.formDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
            ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(null).toRequestBody(localVariableContentType.toMediaTypeOrNull())
            ApiClient.xmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }

        val localVariableRequest : Request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableUrl).delete()
            // A builder with no method call keeps OkHttp's default GET with no body.
            RequestMethod.GET -> Request.Builder().url(localVariableUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(localVariableRequestBody())
            RequestMethod.PUT -> Request.Builder().url(localVariableUrl).put(localVariableRequestBody())
            RequestMethod.POST -> Request.Builder().url(localVariableUrl).post(localVariableRequestBody())
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
        }.apply {
            // addHeader appends rather than replaces, so each entry of the merged map is sent
            // once.
            localVariableFullHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()
        // The start time is taken just before execution and the end time right after execute
        // returns, so the measured span covers the round trip up to the response headers.
        val localVariableStartTime = System.currentTimeMillis()

        // Blocks the calling thread until the response headers are received.
        val localVariableResponse = ApiClient.client.newCall(localVariableRequest).execute()
        val localVariableEndTime = System.currentTimeMillis()

        // NW遅延時間計測用
        val localVariableResponseDate = localVariableResponse.header("Date")
        // The callback fires only when both a Date header is present and a callback has been
        // registered; it receives the two local timestamps and the raw Date string.
        if (localVariableResponseDate != null) {
            ApiClient.networkTimeCallback?.invoke(localVariableStartTime, localVariableEndTime, localVariableResponseDate)
        }

        // use closes the response once the wrapper is built, so every body read must stay inside
        // this block.
        localVariableLocalResponse = localVariableResponse.use { when {
            // Redirects and informational codes are checked before success; any status not matched
            // by the earlier checks falls through to ServerError.
            localVariableResponse.isRedirect -> Redirection(
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isInformational -> Informational(
                    localVariableResponse.message,
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isSuccessful -> {
                val localVariableBody = localVariableResponse.body
                // An absent body yields null data, and the later cast to the non-null return type
                // then throws instead of returning.
                val localVariableData: GetBannerListResponse? = if (localVariableBody == null) {
                    null
                } else {
                    // Only JSON responses can be deserialized
                    if (localVariableAccept != ApiClient.jsonMediaType) TODO()
                    // Moshi reads straight from the body stream; a JSON null literal also produces
                    // null data.
                    Serializer.moshi.adapter(GetBannerListResponse::class.java).fromJson(localVariableBody.source())
                }
                Success<GetBannerListResponse?>(
                        localVariableData,
                        localVariableResponse.code,
                        localVariableResponse.headers.toMultimap()
                )
            }
            // The error body is read as text here, while the response is still open, and later
            // becomes the exception message.
            localVariableResponse.isClientError -> ClientError(
                    localVariableResponse.body?.string(),
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            else -> ServerError(
                    null,
                    localVariableResponse.body?.string(),
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
        } }

        // The wrapper is unpacked outside use, after the response has already been closed.
        when (localVariableLocalResponse.responseType) {
            ResponseType.Success -> return (localVariableLocalResponse as Success<*>).data as GetBannerListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableLocalResponse as ClientError<*>
                // When the error body is missing, the message falls back to "Client error"; the
                // server branch does the same with "Server error".
                val exception = ClientException((localVariableError.body as? kotlin.String) ?: "Client error")
                throw exception
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableLocalResponse as ServerError<*>
                throw ServerException((localVariableError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
