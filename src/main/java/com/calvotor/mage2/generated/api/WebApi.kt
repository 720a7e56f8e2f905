/*
 * Sends HTTP calls to the web endpoints and turns each reply into a model object or an exception.
 * Each public method fixes an HTTP method, a path, headers and its query or body values in a
 * RequestConfig. Some methods hand that config to the inherited request helper. The others build
 * an OkHttp request themselves from baseUrl, ApiClient.defaultHeaders and defaultParams, run it
 * with execute() on ApiClient.client, report the server's Date header to networkTimeCallback, and
 * sort the reply by status. Every method returns data only for Success and throws for every other
 * response kind.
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
import com.calvotor.mage2.generated.model.BaseResponse
import com.calvotor.mage2.generated.model.GetWebEpisodeNextTimeResponse
import com.calvotor.mage2.generated.model.GetWebEpisodeViewerResponse
import com.calvotor.mage2.generated.model.GetWebGenreRankingResponse
import com.calvotor.mage2.generated.model.GetWebLawResponse
import com.calvotor.mage2.generated.model.GetWebPurchaseTitleResponse
import com.calvotor.mage2.generated.model.GetWebRecommendTitleListResponse
import com.calvotor.mage2.generated.model.WebAccountPasswordPreresetResponse
import com.calvotor.mage2.generated.model.WebPreSaveAccountResponse
import com.calvotor.mage2.generated.model.WebSaveAccountEmailResponse
import com.calvotor.mage2.generated.model.WebSaveAccountPasswordResponse
import com.calvotor.mage2.generated.model.WebSearchTitleResponse
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * Generated API client for the web endpoints.
 */
class WebApi(basePath: String = defaultBasePath) : ApiClient(basePath) {
    /**
     * Holds defaultBasePath, which is the base URL used when a WebApi is built without an
     * argument.
     */
    companion object {
        @JvmStatic
        val defaultBasePath: String by lazy {
            System.getProperties().getProperty(ApiClient.baseUrlKey, "http://localhost/")
        }
    }

    /**
     * @param episodeId episode_id
     * @return GetWebEpisodeNextTimeResponse
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getWebEpisodeNextTime(episodeId: kotlin.Int) : GetWebEpisodeNextTimeResponse {
        // Query values are multi-valued lists, so the id becomes a one-element list of its decimal
        // text; episodeId 42 yields episode_id=["42"], which is sent as episode_id=42.
        val localVariableQuery: Map<String, List<String>> = mapOf("episode_id" to listOf(episodeId.toString()))
        // The method is fixed to GET, so the POST test on the next lines always picks the empty
        // map and this call adds no Content-Type of its own.
        val localVariableMethod = RequestMethod.GET
        // Multipart content type is only sent for POST requests
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // The path is relative to baseUrl, and mergeMultiValueWith combines the shared
        // ApiClient.defaultParams with this call's episode_id entry to form the final query.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/episode/nexttime",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Sending, status sorting and decoding are left to the inherited request helper; the type
        // argument names the model expected on success, and the result carries a responseType used
        // below.
        val localVarResponse = request<GetWebEpisodeNextTimeResponse>(
            localVariableConfig
        )

        // Only the Success kind yields a value; every other branch throws, so a caller either gets
        // a GetWebEpisodeNextTimeResponse or catches an exception.
        return when (localVarResponse.responseType) {
            // The cast targets a non-null type, so a Success whose data is null makes this line
            // throw a NullPointerException instead of returning.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebEpisodeNextTimeResponse
            // 1xx and 3xx outcomes are not followed or retried at this level; they surface to the
            // caller as IllegalStateException.
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // as? binds tighter than ?:, so the server's body text is the message when it is a
                // String, and "Client error" is used when the body is null or not a String.
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The same fallback applies as for client errors: the body text if it is a String,
                // otherwise "Server error".
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * @param episodeId episode_id
     * @return GetWebEpisodeViewerResponse
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getWebEpisodeViewer(episodeId: kotlin.Int) : GetWebEpisodeViewerResponse {
        // Same query shape as getWebEpisodeNextTime: one episode_id entry holding the id as text,
        // for example 7 becomes episode_id=7.
        val localVariableQuery: Map<String, List<String>> = mapOf("episode_id" to listOf(episodeId.toString()))
        // GET is fixed, so no per-call Content-Type is added and only the defaults apply.
        val localVariableMethod = RequestMethod.GET
        // Multipart content type is only sent for POST requests
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // Only the path differs from getWebEpisodeNextTime; defaultParams are merged into the
        // query the same way.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/episode/viewer",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The inherited request helper performs the call and returns a response whose responseType
        // decides the outcome below.
        val localVarResponse = request<GetWebEpisodeViewerResponse>(
            localVariableConfig
        )

        // Success returns the decoded viewer model; every other response kind ends in an
        // exception.
        return when (localVarResponse.responseType) {
            // Null data fails this non-null cast with a NullPointerException.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebEpisodeViewerResponse
            // Informational and Redirection replies are reported as IllegalStateException rather
            // than handled.
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The message is the error body when it is a String, else the fixed text "Client
                // error".
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The message is the error body when it is a String, else the fixed text "Server
                // error".
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * @return GetWebGenreRankingResponse
    */
    fun getWebGenreRanking() : GetWebGenreRankingResponse {
        // The method is fixed to GET, so of the method branches below only the GET one ever runs
        // and no request body is built.
        val localVariableMethod = RequestMethod.GET
        // Always empty for GET, so every header sent here comes from ApiClient.defaultHeaders.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // This endpoint has no parameters of its own, so the query holds only what defaultParams
        // contributes; with no defaults the URL has no query string.
        val localVariableQuery: Map<String, List<String>> = ApiClient.defaultParams.mergeMultiValueWith(emptyMap())
        // Positional arguments follow the constructor order: method, path, headers, then query.
        val localVariableConfig = RequestConfig(localVariableMethod, "/web/ranking/genre", localVariableHeaders, localVariableQuery)

        // A baseUrl that OkHttp cannot parse aborts with IllegalStateException before any header
        // checks or network traffic.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each value of each key becomes its own parameter, so a key mapped to ["a", "b"] is sent
        // as k=a&k=b; OkHttp percent-encodes names and values as they are added.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        // The finished HttpUrl already contains both the path and every query parameter.
        val requestUrl = urlBuilder.build()

        // With Map plus, entries of the right map win on equal keys, so per-call headers override
        // defaults; the LinkedHashMap keeps insertion order for the header loop further down.
        val headers = LinkedHashMap(ApiClient.defaultHeaders + localVariableConfig.headers)
        // Content-Type is required even though a GET sends no body; a missing or empty value stops
        // the call here with IllegalStateException, before the network is touched.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // Accept is also required, because its normalized value decides below whether a successful
        // body is decoded as JSON.
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // substringBefore drops media-type parameters and the text is lowercased, so
        // "Application/JSON; charset=UTF-8" becomes "application/json" for comparison with the
        // ApiClient media-type constants; Locale.getDefault() lowercases by the device locale.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        // Accept is normalized the same way, for example "application/json; q=0.9" becomes
        // "application/json".
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // The operation has no request body, so only null can be sent.
        var requestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(requestUrl).delete()
            // For GET the builder only gets the URL; OkHttp defaults a new Request.Builder to GET.
            RequestMethod.GET -> Request.Builder().url(requestUrl)
            RequestMethod.HEAD -> Request.Builder().url(requestUrl).head()
            RequestMethod.PATCH -> {
                val bodyBuilder = Request.Builder().url(requestUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> bodyBuilder.patch(
                        Serializer.moshi.adapter(Any::class.java).toJson(null).toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val bodyBuilder = Request.Builder().url(requestUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> bodyBuilder.put(
                        Serializer.moshi.adapter(Any::class.java).toJson(null).toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val bodyBuilder = Request.Builder().url(requestUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> bodyBuilder.post(
                        Serializer.moshi.adapter(Any::class.java).toJson(null).toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            // OPTIONS is sent with a null body through the generic method() call.
            RequestMethod.OPTIONS -> Request.Builder().url(requestUrl).method("OPTIONS", null)
        }
        // Every merged header is added in map order; addHeader appends a value rather than
        // replacing an existing one.
        headers.forEach { header -> requestBuilder = requestBuilder.addHeader(header.key, header.value) }
        val request = requestBuilder.build()

        // The two timestamps bracket the blocking execute() call, so their difference is the whole
        // round trip as seen by this thread, in milliseconds.
        val requestTime = System.currentTimeMillis()
        // execute() is synchronous and blocks the calling thread on the shared ApiClient.client; a
        // network failure surfaces as an IOException that this method does not catch.
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // The Date value is passed on as raw text, and the callback runs only when both the header
        // and networkTimeCallback are present; a request started at 1000 and answered at 1250 is
        // reported with those two numbers and the header string.
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // use closes the response when the block ends, even on an exception, so the body has to be
        // read or decoded inside this block.
        val localVarResponse: ApiInfrastructureResponse<GetWebGenreRankingResponse?> = response.use { when {
            // Redirects are tested first; OkHttp reports isRedirect for 300, 301, 302, 303, 307
            // and 308, and only headers are kept for them.
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            // Informational replies keep the status message, code and headers, but no body.
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // isSuccessful covers codes 200 to 299; the body is decoded only when the normalized
            // Accept equals ApiClient.JsonMediaType.
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    // Moshi reads straight from the body stream, so the body is not buffered into
                    // a String first; JSON that does not match the model makes fromJson throw.
                    Serializer.moshi.adapter(GetWebGenreRankingResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // The error body is read fully into a String, which consumes the stream, and is kept
            // for the exception message.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // Same outcome mapping as the other operations: the decoded ranking on Success, an
        // exception for every other kind.
        return when (localVarResponse.responseType) {
            // If the body was missing or decoded to null, this non-null cast throws a
            // NullPointerException.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebGenreRankingResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The error body text becomes the exception message, with "Client error" when it
                // is null or not a String.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The error body text becomes the exception message, with "Server error" when it
                // is null or not a String.
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * @return GetWebLawResponse
    */
    fun getWebLaw() : GetWebLawResponse {
        // Built the same way as getWebGenreRanking; GET is fixed, so only the GET branch of the
        // method switch is taken.
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // No parameters of its own; only defaultParams reach the query.
        val localVariableQuery: Map<String, List<String>> = ApiClient.defaultParams.mergeMultiValueWith(emptyMap())
        val localVariableConfig = RequestConfig(localVariableMethod, "/web/law", localVariableHeaders, localVariableQuery)

        // A baseUrl that cannot be parsed stops the call with IllegalStateException.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed so "/web/law" is appended as the segments web and law after
        // the base path.
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each value becomes a separate query parameter, so repeated values produce repeated keys.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val requestUrl = urlBuilder.build()

        // Per-call headers, empty here, would override defaults with the same name.
        val headers = LinkedHashMap(ApiClient.defaultHeaders + localVariableConfig.headers)
        // Both Content-Type and Accept must be present and non-empty in the merged headers, or the
        // call fails before sending.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after ';' are dropped and the result is lowercased, so the comparison against
        // the ApiClient media-type constants ignores charset and letter case.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // The operation has no request body, so only null can be sent.
        var requestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(requestUrl).delete()
            RequestMethod.GET -> Request.Builder().url(requestUrl)
            RequestMethod.HEAD -> Request.Builder().url(requestUrl).head()
            RequestMethod.PATCH -> {
                val bodyBuilder = Request.Builder().url(requestUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> bodyBuilder.patch(
                        Serializer.moshi.adapter(Any::class.java).toJson(null).toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val bodyBuilder = Request.Builder().url(requestUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> bodyBuilder.put(
                        Serializer.moshi.adapter(Any::class.java).toJson(null).toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val bodyBuilder = Request.Builder().url(requestUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> bodyBuilder.post(
                        Serializer.moshi.adapter(Any::class.java).toJson(null).toRequestBody(contentType.toMediaTypeOrNull())
                    )
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(requestUrl).method("OPTIONS", null)
        }
        // Each merged header is appended to the builder before the request is built.
        headers.forEach { header -> requestBuilder = requestBuilder.addHeader(header.key, header.value) }
        val request = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        // A blocking call on the shared client; IOException from the network propagates to the
        // caller.
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // The timing callback receives the send and receive times and the raw Date text, and is
        // skipped when either the header or the callback is missing.
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // The response is closed when this block ends, so the body is decoded inside it.
        val localVarResponse: ApiInfrastructureResponse<GetWebLawResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // For 2xx codes the body is decoded as GetWebLawResponse when Accept normalizes to the
            // JSON media type.
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    Serializer.moshi.adapter(GetWebLawResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // 4xx-style replies keep the body text for the exception message; any remaining code
            // falls to ServerError with a null first argument.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // The decoded law model is returned on Success; every other kind throws.
        return when (localVarResponse.responseType) {
            // Null data fails this non-null cast with a NullPointerException.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebLawResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 購入済みタイトル一覧を取得します
     * 
     * @param limit 表示上限数
     * @param offset 表示開始位置
     * @return [GetWebPurchaseTitleResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebPurchaseTitle(limit: kotlin.Int,offset: kotlin.Int): GetWebPurchaseTitleResponse {
        // limit and offset are sent as decimal text, so limit 20 with offset 40 adds
        // limit=20&offset=40; no range check is made here, so zero or negative values go out
        // unchanged.
        val localVariableQuery: Map<String, List<String>> = mapOf("limit" to listOf(limit.toString()), "offset" to listOf(offset.toString()))
        // GET is fixed, so the header map on the next lines is always empty.
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // defaultParams are merged with the limit and offset entries before the inherited request
        // helper sees the config.
        val localVariableConfig = RequestConfig(
                method = localVariableMethod,
                path = "/web/title/purchased",
                headers = localVariableHeaders,
                query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The inherited request helper sends the call and returns a response tagged with its kind.
        val localVarResponse = request<GetWebPurchaseTitleResponse>(
            localVariableConfig
        )


        // Written as a statement: the Success branch returns and every other branch throws, so
        // control never reaches the end of the method.
        when (localVarResponse.responseType) {
            // Null data fails this non-null cast with a NullPointerException.
            ResponseType.Success -> return (localVarResponse as Success<*>).data as GetWebPurchaseTitleResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The let and when pair acts like ?:, so a null or non-String body becomes "Client
                // error" and any String body is used as is.
                throw ClientException((localVarError.body as? String).let {
                    when {
                        it == null -> "Client error"
                        else -> it
                    }
                })
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Same fallback as the client case, with "Server error" as the default text.
                throw ServerException((localVarError.body as? String).let {
                    when {
                        it == null -> "Server error"
                        else -> it
                    }
                })
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * おすすめタイトル一覧を取得します
     * 
     * @return [GetWebRecommendTitleListResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebRecommendTitleList(): GetWebRecommendTitleListResponse {
        // No parameters of its own, so the query holds only what defaultParams contributes after
        // the merge.
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        // GET is fixed, so no per-call Content-Type is set.
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // Config for the recommendation list; the defaults are merged into the empty query.
        val localVariableConfig = RequestConfig(
                method = localVariableMethod,
                path = "/web/recommend/title/list",
                headers = localVariableHeaders,
                query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The inherited request helper sends the request and reports the outcome kind.
        val localVarResponse = request<GetWebRecommendTitleListResponse>(
            localVariableConfig
        )


        // Only Success returns; the other kinds throw, so the method never reaches its end without
        // a value.
        when (localVarResponse.responseType) {
            // A null payload fails this non-null cast with a NullPointerException.
            ResponseType.Success -> return (localVarResponse as Success<*>).data as GetWebRecommendTitleListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // Equivalent to an elvis fallback: the error body text, or "Client error" when it
                // is null or not a String.
                throw ClientException((localVarError.body as? String).let {
                    when {
                        it == null -> "Client error"
                        else -> it
                    }
                })
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The error body text, or "Server error" when it is null or not a String.
                throw ServerException((localVarError.body as? String).let {
                    when {
                        it == null -> "Server error"
                        else -> it
                    }
                })
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Get WEB Search Title List
     * get_WEB_search_title_list
     * @param keyword Search keyword
     * @param genreId genre
     * @param tagId tag
     * @param magazineCategory magazine category
     * @param limit size
     * @param offset page
     * @return WebSearchTitleResponse
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun getWebSearchTitleList(keyword: kotlin.String, genreId: kotlin.Int, tagId: kotlin.Int, magazineCategory: kotlin.Int, limit: kotlin.Int, offset: kotlin.Int) : WebSearchTitleResponse {
        // Only the JSON body branches read this value, and the fixed GET method never takes them.
        val localVariableBody: Any? = null
        // Every search filter is required and always sent; the keyword goes in as raw text and the
        // URL builder encodes it, so genreId 3, tagId 0, magazineCategory 1, limit 20 and offset 0
        // add genre_id=3&tag_id=0&magazine_category=1&limit=20&offset=0 after the keyword.
        val localVariableQuery: Map<String, List<String>> = mapOf(
            "keyword" to listOf(keyword),
            "genre_id" to listOf(genreId.toString()),
            "tag_id" to listOf(tagId.toString()),
            "magazine_category" to listOf(magazineCategory.toString()),
            "limit" to listOf(limit.toString()),
            "offset" to listOf(offset.toString())
        )
        // GET is fixed, so only the GET request branch runs.
        val localVariableMethod = RequestMethod.GET
        // The POST test is always false here, so the per-call header map is empty.
        val localVariableHeaders: Map<String, String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // Positional arguments in the order method, path, headers, query; defaultParams are merged
        // into the six search entries.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/search/title",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // An unparseable baseUrl aborts with IllegalStateException before anything is sent.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        // With the leading slash trimmed, "/web/search/title" is appended as three segments after
        // the base path.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each value of each key becomes a separate query parameter in map order, so multi-valued
        // keys repeat.
        for (query in localVariableConfig.query) {
            for (queryValue in query.value) {
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        // The final URL now holds the path and all search parameters.
        val url = urlBuilder.build()

        // The header map comes from the inherited prepareHeaders, given the config, null as its
        // second argument, and the defaults merged with the per-call headers, where per-call
        // entries win.
        val headers: Map<String, String> = prepareHeaders(localVariableConfig, null, ApiClient.defaultHeaders + localVariableConfig.headers)

        // A missing or empty Content-Type stops the call with IllegalStateException, even though a
        // GET carries no body.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // A missing or empty Accept also stops the call, since it decides how the reply is
        // decoded.
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Parameters after ';' are removed, and lowercase() without arguments is locale-invariant,
        // so "Application/Json;charset=utf-8" becomes "application/json" on any device.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        // Accept is normalized the same way before it is compared with ApiClient.JsonMediaType.
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        var requestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            // A builder with only a URL defaults to GET with no body.
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    // A form body needs a map of fields, and this request has no body.
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> builder.patch(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull()))
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    // A form body needs a map of fields, and this request has no body.
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> builder.put(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull()))
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    // A form body needs a map of fields, and this request has no body.
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> builder.post(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull()))
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            // OPTIONS is sent without a body.
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }

        // Headers are appended one by one; addHeader does not drop an earlier value for the same
        // name.
        for (header in headers) {
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }

        val request = requestBuilder.build()
        val requestStart = System.currentTimeMillis()
        // A blocking call on the shared client; an IOException from the network reaches the caller
        // uncaught.
        val response = ApiClient.client.newCall(request).execute()
        val requestEnd = System.currentTimeMillis()

        // Report the server's Date header together with the request timing.
        val date = response.header("Date")
        // The callback gets the millisecond times taken around execute() and the raw Date text,
        // and only runs when both the header and the callback exist.
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStart, requestEnd, date)
        }

        // use closes the response afterwards, so every body read happens inside this block.
        val localVarResponse: ApiInfrastructureResponse<WebSearchTitleResponse?> = response.use { when {
            // Redirect codes are checked before success, so a 3xx never reaches the decoding
            // branch.
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // The body is checked for null explicitly; a missing body yields Success with null
            // data.
            response.isSuccessful -> {
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) {
                        throw NotImplementedError()
                    }
                    // Moshi decodes from the body's byte stream; JSON that does not fit
                    // WebSearchTitleResponse makes fromJson throw.
                    Serializer.moshi.adapter(WebSearchTitleResponse::class.java).fromJson(responseBody.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // For error statuses the whole body is read into a String for the exception message.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // The search result is returned on Success; every other kind throws.
        return when (localVarResponse.responseType) {
            // Null data fails this non-null cast with a NullPointerException.
            ResponseType.Success -> (localVarResponse as Success<*>).data as WebSearchTitleResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The body text becomes the message, or "Client error" when it is null or not a
                // String.
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The body text becomes the message, or "Server error" when it is null or not a
                // String.
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Get WEB Status
     * get_WEB_status
     * @return BaseResponse
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun getWebStatus() : BaseResponse {
        // Only the JSON body branches would read this null value, and a GET never takes them.
        val localVariableBody: Any? = null
        // The status check has no parameters, so only defaultParams can reach the query.
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        // GET is fixed, which leaves the per-call headers empty and selects the GET request
        // branch.
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // Config for the status path, built positionally like the search call.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/status",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Parsing fails with IllegalStateException for a malformed baseUrl.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        // "/web/status" is appended as the segments web and status after the base path.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for (query in localVariableConfig.query) {
            for (queryValue in query.value) {
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // Headers come from prepareHeaders with null as its second argument; the per-call map is
        // empty, so the defaults decide.
        val headers: Map<String, String> = prepareHeaders(localVariableConfig, null, ApiClient.defaultHeaders + localVariableConfig.headers)

        // A missing or empty Content-Type ends the call before sending.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // A missing or empty Accept ends the call before sending.
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Content-Type is stripped of parameters and lowercased without locale rules before the
        // media-type comparison.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        // Accept is normalized the same way, so "application/json; charset=utf-8" compares equal
        // to "application/json".
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        var requestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    // A form body needs a map of fields, and this request has no body.
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> builder.patch(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull()))
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    // A form body needs a map of fields, and this request has no body.
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> builder.put(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull()))
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                when (contentType) {
                    // A form body needs a map of fields, and this request has no body.
                    ApiClient.FormDataMediaType -> throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
                    ApiClient.JsonMediaType -> builder.post(Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull()))
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }

        // Every prepared header is appended to the request.
        for (header in headers) {
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }

        val request = requestBuilder.build()
        val requestStart = System.currentTimeMillis()
        // A blocking execution; network failures propagate as IOException.
        val response = ApiClient.client.newCall(request).execute()
        val requestEnd = System.currentTimeMillis()

        // Report the server's Date header together with the request timing.
        val date = response.header("Date")
        // The times around execute() and the raw Date text go to the callback when both exist.
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStart, requestEnd, date)
        }

        // The response is closed after this block, so decoding has to finish inside it.
        val localVarResponse: ApiInfrastructureResponse<BaseResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // For 2xx codes a missing body gives null data, while a present body is decoded as
            // BaseResponse.
            response.isSuccessful -> {
                val responseBody = response.body
                val data = if (responseBody == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) {
                        throw NotImplementedError()
                    }
                    Serializer.moshi.adapter(BaseResponse::class.java).fromJson(responseBody.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // Error bodies are read as text; codes not matched earlier become ServerError.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // BaseResponse is returned on Success, and every other kind throws.
        return when (localVarResponse.responseType) {
            // Null data fails this non-null cast with a NullPointerException.
            ResponseType.Success -> (localVarResponse as Success<*>).data as BaseResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The body text, or "Client error", becomes the message.
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The body text, or "Server error", becomes the message.
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

  /**
   * アカウントの事前登録を行う
   * 
   * @param email ユーザーのメールアドレス。
   * @param recaptchaToken 必須
   */
  @Throws(IOException::class)
  fun webPreSaveAccount(email: kotlin.String, recaptchaToken: kotlin.String) : WebPreSaveAccountResponse {
    // The defaults and the two fields are merged into one map for the request body; Map plus lets
    // right-hand entries win, so a default with the key email or recaptcha_token is replaced by
    // the argument.
    val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf<kotlin.String, kotlin.Any>(
      "email" to email,
      "recaptcha_token" to recaptchaToken
    )
    // The query stays empty: unlike the GET calls, defaultParams are sent in the body, not in the
    // URL.
    val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
    // The per-call Content-Type overrides any default Content-Type of the same name when headers
    // are merged.
    val localVariableHeaders: Map<kotlin.String, String> = mapOf("Content-Type" to "multipart/form-data")

    // Named arguments set POST and the presave path; the order differs from the constructor order
    // used elsewhere.
    val localVariableConfig = RequestConfig(
      method = RequestMethod.POST,
      path = "/web/account/presave",
      query = localVariableQuery,
      headers = localVariableHeaders
    )

    // A malformed baseUrl stops the call with IllegalStateException.
    val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
    // The builder is used without reassignment because OkHttp's HttpUrl.Builder methods change the
    // builder itself and return it.
    val urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
    // The query is empty, so this loop adds nothing and the URL ends at the path.
    for ((key, values) in localVariableConfig.query) {
      for (value in values) {
        urlBuilder.addQueryParameter(key, value)
      }
    }
    val url = urlBuilder.build()

    // Three maps merge left to right, so headers from getCustomHeaderFromParams override both the
    // per-call and the default headers, and the per-call Content-Type overrides the default one.
    val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
      getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
    // Content-Type and Accept must both be non-empty after the merge, or the call fails before
    // sending.
    if ((headers[ApiClient.ContentType] ?: "") == "") {
      throw IllegalStateException("Missing Content-Type header. This is required.")
    }
    if ((headers[ApiClient.Accept] ?: "") == "") {
      throw IllegalStateException("Missing Accept header. This is required.")
    }
    // Unless a custom header replaces it, this yields "multipart/form-data", since there is no ';'
    // to strip and it is already lowercase.
    val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
    // The normalized Accept decides below whether a successful reply is decoded.
    val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

    // The config's method is POST, so only the POST branch builds a request here; the others go
    // unused for this call.
    val requestBuilder = when (localVariableConfig.method) {
      RequestMethod.DELETE -> Request.Builder().url(url).delete()
      RequestMethod.GET -> Request.Builder().url(url)
      RequestMethod.HEAD -> Request.Builder().url(url).head()
      RequestMethod.PATCH -> {
        val requestBody = when {
          localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.FormDataMediaType -> {
            val formBuilder = FormBody.Builder()
            for ((key, value) in localVariableBody as Map<String, String>) {
              formBuilder.add(key, value)
            }
            formBuilder.build()
          }
          contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
            .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
          else -> TODO("requestBody currently only supports JSON body and File body.")
        }
        Request.Builder().url(url).patch(requestBody)
      }
      RequestMethod.PUT -> {
        val requestBody = when {
          localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.FormDataMediaType -> {
            val formBuilder = FormBody.Builder()
            for ((key, value) in localVariableBody as Map<String, String>) {
              formBuilder.add(key, value)
            }
            formBuilder.build()
          }
          contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
            .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
          else -> TODO("requestBody currently only supports JSON body and File body.")
        }
        Request.Builder().url(url).put(requestBody)
      }
      // The body is chosen in order: a File is sent as raw bytes, then the form branch, then JSON;
      // the merged map is never a File, so the lowercased Content-Type decides between form and
      // JSON.
      RequestMethod.POST -> {
        val requestBody = when {
          localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
          // This branch runs only when the Content-Type equals ApiClient.FormDataMediaType.
          contentType == ApiClient.FormDataMediaType -> {
            val formBuilder = FormBody.Builder()
            // Each map entry becomes one form field through OkHttp's FormBody, which URL-encodes
            // names and values.
            for ((key, value) in localVariableBody as Map<String, String>) {
              formBuilder.add(key, value)
            }
            formBuilder.build()
          }
          // The JSON branch serializes the whole map with Moshi, producing an object such as
          // {"email":"…","recaptcha_token":"…"} alongside any default entries.
          contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
            .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
          else -> TODO("requestBody currently only supports JSON body and File body.")
        }
        // The chosen body is attached as a POST.
        Request.Builder().url(url).post(requestBody)
      }
      RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
    }
    // Headers are appended to the same builder; the return value is not needed because the builder
    // changes itself.
    for ((key, value) in headers) {
      requestBuilder.addHeader(key, value)
    }
    val request = requestBuilder.build()

    val requestStartTime = System.currentTimeMillis()
    // A blocking call on the shared client; an IOException from the network reaches the caller.
    val response = ApiClient.client.newCall(request).execute()
    val requestEndTime = System.currentTimeMillis()
    // Date ヘッダーがあれば送受信時刻と共にコールバックへ渡す
    val dateHeader = response.header("Date")
    if (dateHeader != null) {
      // The callback receives the millisecond times around execute() and the raw Date text, and
      // only runs when both exist.
      ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, dateHeader)
    }

    // use closes the response after the block, so decoding happens inside it.
    val localVariableResponse: ApiInfrastructureResponse<WebPreSaveAccountResponse?> = response.use { when {
      response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
      response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
      // For 2xx codes a missing body gives null data; otherwise the body is decoded as
      // WebPreSaveAccountResponse.
      response.isSuccessful -> {
        val responseBody = response.body
        val data = if (responseBody == null) {
          null
        } else {
          if (accept != ApiClient.JsonMediaType) {
            TODO()
          }
          Serializer.moshi.adapter(WebPreSaveAccountResponse::class.java).fromJson(responseBody.source())
        }
        Success(data, response.code, response.headers.toMultimap())
      }
      // Error bodies are read into a String for the exception message; codes not matched earlier
      // become ServerError.
      response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
      else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
    } }

    // The presave result is returned on Success; every other kind throws.
    return when (localVariableResponse.responseType) {
      // Null data fails this non-null cast with a NullPointerException.
      ResponseType.Success -> (localVariableResponse as Success<*>).data as WebPreSaveAccountResponse
      ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
      ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
      ResponseType.ClientError -> {
        val localVarError = localVariableResponse as ClientError<*>
        // The message is the body text, or "Client error" when it is null or not a String.
        throw ClientException((localVarError.body as? String) ?: "Client error")
      }
      ResponseType.ServerError -> {
        val localVarError = localVariableResponse as ServerError<*>
        // The message is the body text, or "Server error" when it is null or not a String.
        throw ServerException((localVarError.body as? String) ?: "Server error")
      }
      else -> throw IllegalStateException("Undefined ResponseType.")
    }
  }

  /**
   * アカウントのパスワードの事前登録を行う
   * 
   * @param email ユーザーのメールアドレス。
   * @param newPassword 新しく設定するパスワード。
   * @param recaptchaToken 必須
   */
  @Throws(IOException::class)
  fun webPreresetAccountPassword(email: kotlin.String, newPassword: kotlin.String, recaptchaToken: kotlin.String) : WebAccountPasswordPreresetResponse {
    // Three fields are merged over the defaults, with the arguments winning on equal keys; the new
    // password travels in the body and never appears in the URL.
    val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf<kotlin.String, kotlin.Any>(
      "email" to email,
      "new_password" to newPassword,
      "recaptcha_token" to recaptchaToken
    )
    // The query is empty, so the URL is just the base plus the prereset path.
    val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
    // The per-call Content-Type takes precedence over a default Content-Type.
    val localVariableHeaders: Map<kotlin.String, String> = mapOf("Content-Type" to "multipart/form-data")

    // POST to the prereset path, given with named arguments.
    val localVariableConfig = RequestConfig(
      method = RequestMethod.POST,
      path = "/web/account/password/prereset",
      query = localVariableQuery,
      headers = localVariableHeaders
    )

    // A malformed baseUrl aborts before sending.
    val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
    // The builder changes itself in place, and "/web/account/password/prereset" is appended as
    // four segments.
    val urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
    // No query entries exist, so this loop adds nothing.
    for ((key, values) in localVariableConfig.query) {
      for (value in values) {
        urlBuilder.addQueryParameter(key, value)
      }
    }
    val url = urlBuilder.build()

    // Later maps win: custom headers from getCustomHeaderFromParams override per-call ones, which
    // override defaults.
    val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
      getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
    // Content-Type must be present and non-empty after the merge.
    if ((headers[ApiClient.ContentType] ?: "") == "") {
      throw IllegalStateException("Missing Content-Type header. This is required.")
    }
    // Accept must be present and non-empty after the merge.
    if ((headers[ApiClient.Accept] ?: "") == "") {
      throw IllegalStateException("Missing Accept header. This is required.")
    }
    // Parameters are stripped and the text lowercased, so the Content-Type compares cleanly with
    // the ApiClient constants.
    val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
    val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

    // The method is POST, so only the POST branch produces the request for this call.
    val requestBuilder = when (localVariableConfig.method) {
      RequestMethod.DELETE -> Request.Builder().url(url).delete()
      RequestMethod.GET -> Request.Builder().url(url)
      RequestMethod.HEAD -> Request.Builder().url(url).head()
      RequestMethod.PATCH -> {
        val requestBody = when {
          localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.FormDataMediaType -> {
            val formBuilder = FormBody.Builder()
            for ((key, value) in localVariableBody as Map<String, String>) {
              formBuilder.add(key, value)
            }
            formBuilder.build()
          }
          contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
            .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
          else -> TODO("requestBody currently only supports JSON body and File body.")
        }
        Request.Builder().url(url).patch(requestBody)
      }
      RequestMethod.PUT -> {
        val requestBody = when {
          localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.FormDataMediaType -> {
            val formBuilder = FormBody.Builder()
            for ((key, value) in localVariableBody as Map<String, String>) {
              formBuilder.add(key, value)
            }
            formBuilder.build()
          }
          contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
            .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
          else -> TODO("requestBody currently only supports JSON body and File body.")
        }
        Request.Builder().url(url).put(requestBody)
      }
      // The body is chosen in order: File, then form, then JSON; the map body is never a File.
      RequestMethod.POST -> {
        val requestBody = when {
          localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
          // Form fields are taken from the merged map, one field per entry, encoded by FormBody.
          contentType == ApiClient.FormDataMediaType -> {
            val formBuilder = FormBody.Builder()
            for ((key, value) in localVariableBody as Map<String, String>) {
              formBuilder.add(key, value)
            }
            formBuilder.build()
          }
          // The JSON branch serializes the whole merged map, including new_password, with Moshi.
          contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
            .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
          else -> TODO("requestBody currently only supports JSON body and File body.")
        }
        // The selected body is attached as a POST.
        Request.Builder().url(url).post(requestBody)
      }
      RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
    }
    // Headers are appended onto the builder in place.
    for ((key, value) in headers) {
      requestBuilder.addHeader(key, value)
    }
    val request = requestBuilder.build()

    val requestStartTime = System.currentTimeMillis()
    // A synchronous call on the shared client; network failures propagate as IOException.
    val response = ApiClient.client.newCall(request).execute()
    val requestEndTime = System.currentTimeMillis()
    // Date ヘッダーがあれば送受信時刻と共にコールバックへ渡す
    val dateHeader = response.header("Date")
    if (dateHeader != null) {
      // The timing callback runs only when both the Date header and networkTimeCallback exist.
      ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, dateHeader)
    }

    // The response is closed when the block ends, so the body is decoded inside it.
    val localVariableResponse: ApiInfrastructureResponse<WebAccountPasswordPreresetResponse?> = response.use { when {
      response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
      response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
      // A 2xx reply with no body gives null data; otherwise it is decoded as
      // WebAccountPasswordPreresetResponse.
      response.isSuccessful -> {
        val responseBody = response.body
        val data = if (responseBody == null) {
          null
        } else {
          if (accept != ApiClient.JsonMediaType) {
            TODO()
          }
          Serializer.moshi.adapter(WebAccountPasswordPreresetResponse::class.java).fromJson(responseBody.source())
        }
        Success(data, response.code, response.headers.toMultimap())
      }
      // Error bodies are read as text, and codes not matched earlier fall into ServerError.
      response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
      else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
    } }

    // The prereset result is returned on Success; every other kind throws.
    return when (localVariableResponse.responseType) {
      // Null data fails this non-null cast with a NullPointerException.
      ResponseType.Success -> (localVariableResponse as Success<*>).data as WebAccountPasswordPreresetResponse
      ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
      ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
      ResponseType.ClientError -> {
        val localVarError = localVariableResponse as ClientError<*>
        // The body text, or "Client error", becomes the message.
        throw ClientException((localVarError.body as? String) ?: "Client error")
      }
      ResponseType.ServerError -> {
        val localVarError = localVariableResponse as ServerError<*>
        // The body text, or "Server error", becomes the message.
        throw ServerException((localVarError.body as? String) ?: "Server error")
      }
      else -> throw IllegalStateException("Undefined ResponseType.")
    }
  }

    /**
     * Passes a token to the email-save path as a GET query parameter and returns the decoded reply
     * or throws by response kind.
     */
    fun webSaveAccountEmail(token: kotlin.String): WebSaveAccountEmailResponse {
        // There is no body; the null is still passed on explicitly to the request helper below.
        val localVariableBody: kotlin.Any? = null
        // The token is sent as a single query value, so it appears in the request URL, encoded by
        // the URL builder.
        val localVariableQuery: kotlin.collections.Map<kotlin.String, kotlin.collections.List<kotlin.String>> =
            mapOf("token" to listOf(token))
        // GET is fixed, so the per-call header map is always empty.
        val localVariableMethod = RequestMethod.GET
        // Multipart content type is only sent for POST requests
        val localVariableHeaders: kotlin.collections.Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // Positional config with defaultParams merged into the token query.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/account/email/save",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The inherited request helper receives both the config and the null body and returns a
        // response tagged with its kind.
        val localVarResponse = request<WebSaveAccountEmailResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Success returns the decoded model; every other kind throws.
        return when (localVarResponse.responseType) {
            // Null data fails this non-null cast with a NullPointerException.
            ResponseType.Success -> (localVarResponse as Success<*>).data as WebSaveAccountEmailResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The body text is used when it is a String, otherwise "Client error".
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The body text is used when it is a String, otherwise "Server error".
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Built exactly like webSaveAccountEmail, except that it targets the password-save path.
     */
    fun webSaveAccountPassword(token: kotlin.String): WebSaveAccountPasswordResponse {
        // No body is sent; null is passed to the request helper explicitly.
        val localVariableBody: kotlin.Any? = null
        // The token is the only call-specific query value and ends up in the URL.
        val localVariableQuery: kotlin.collections.Map<kotlin.String, kotlin.collections.List<kotlin.String>> =
            mapOf("token" to listOf(token))
        // GET is fixed, so no per-call Content-Type is added.
        val localVariableMethod = RequestMethod.GET
        // Multipart content type is only sent for POST requests
        val localVariableHeaders: kotlin.collections.Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // The path and merged query are set positionally, with defaultParams merged in.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/account/password/save",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The inherited request helper sends the call with the null body and reports the outcome
        // kind.
        val localVarResponse = request<WebSaveAccountPasswordResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Only Success yields a WebSaveAccountPasswordResponse; every other kind throws.
        return when (localVarResponse.responseType) {
            // Null data fails this non-null cast with a NullPointerException.
            ResponseType.Success -> (localVarResponse as Success<*>).data as WebSaveAccountPasswordResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The message is the body text, or "Client error" when it is null or not a String.
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The message is the body text, or "Server error" when it is null or not a String.
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

}
