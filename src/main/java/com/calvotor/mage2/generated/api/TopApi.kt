/*
 * Exposes two blocking calls, one per endpoint, that each fetch one JSON document from the server
 * and return it as a typed model. Both methods run the same fixed sequence: build a RequestConfig,
 * turn it into an OkHttp URL carrying the shared default query parameters, merge the header maps
 * and insist on Content-Type and Accept, execute synchronously on the shared ApiClient.client,
 * report the call's timing to networkTimeCallback, classify the response, then unwrap it. The only
 * state they read is the class-level configuration of ApiClient and the inherited baseUrl, so
 * every call on one instance targets the same server. A decoded JSON body becomes the return
 * value, while error statuses surface as ClientException or ServerException carrying the raw body
 * text.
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
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.infrastructure.isInformational
import com.calvotor.mage2.generated.infrastructure.isClientError
import com.calvotor.mage2.generated.model.GetTopFavoriteListResponse
import com.calvotor.mage2.generated.model.GetTopMainResponse
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Represents an API client for operations of Top
 */
class TopApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * 
     * トップ画面のお気に入りデータの取得API
     * @return GetTopFavoriteListResponse
     * @throws IllegalStateException If the request is invalid or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getTopFavoriteList(  ) : GetTopFavoriteListResponse {
        // Stays null because this GET call sends no request body.
        val localVariableBody: kotlin.Any? = null
        val localVariableMethod = RequestMethod.GET
        // Only a POST would get a multipart Content-Type here; with GET this map is empty, so
        // Content-Type has to come from ApiClient.defaultHeaders or the custom headers merged
        // below.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // The endpoint has no query parameters of its own, so only ApiClient.defaultParams can
        // contribute to the query string.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = ApiClient.defaultParams.mergeMultiValueWith(emptyMap())

        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/top/favorite/list",
            localVariableHeaders,
            localVariableQuery
        )

        // An unparsable baseUrl fails here, before any network work. After the leading slash is
        // trimmed, "/top/favorite/list" is appended as the three segments top, favorite and list
        // after whatever path the base URL already has.
        val url = (baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid."))
            .newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                // Each value of a multi-valued entry becomes its own parameter, so a key mapped to
                // ["a", "b"] yields key=a&key=b, and a key with an empty list adds nothing.
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // Map addition lets later maps win on duplicate keys: a Content-Type in
        // localVariableConfig.headers would replace the one from defaultHeaders, and the custom
        // headers override both.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)

        // A missing key and an empty value are both rejected, and the check runs even though a GET
        // sends no body, so the merged headers must supply Content-Type for this call to proceed.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // Accept is required as well because it selects how a successful body is decoded further
        // down.
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Parameters are dropped and the case is folded before matching the media-type constants,
        // e.g. "Application/JSON; charset=utf-8" becomes "application/json". The casts cannot fail
        // because both keys were just checked.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            // With the method fixed to GET, this is the branch taken: the builder gets the URL and
            // no body.
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            // addHeader appends, but the merged map holds one value per name, so each header is
            // sent once.
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // The two timestamps bracket only the blocking execute call, which returns once the
        // response headers arrive, so the interval excludes the body parsing that follows.
        val localVariableRequestStart = System.currentTimeMillis()
        // execute blocks the calling thread; a network failure surfaces as an IOException that
        // this method does not catch.
        val localVariableResponse = ApiClient.client.newCall(request).execute()
        val localVariableRequestEnd = System.currentTimeMillis()

        // Hands the request timing and the server's Date header to the registered callback
        localVariableResponse.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(localVariableRequestStart, localVariableRequestEnd, date)
        }

        // use closes the response, and with it the body stream, once classification finishes, so
        // every body read has to happen inside this block.
        val response: ApiInfrastructureResponse<GetTopFavoriteListResponse?> = localVariableResponse.use { when {
            // Order matters: redirects and 1xx statuses are checked first, isSuccessful covers 200
            // to 299, and any remaining status that is not a client error is classified as a
            // server error.
            localVariableResponse.isRedirect -> Redirection(
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isInformational() -> Informational(
                localVariableResponse.message,
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isSuccessful -> Success(
                localVariableResponse.body?.let { body ->
                    when (accept) {
                        // Only a JSON Accept value is decoded; Moshi reads straight from the
                        // body's source, and when the body is absent the Success data stays null.
                        ApiClient.JsonMediaType -> Serializer.moshi.adapter(GetTopFavoriteListResponse::class.java).fromJson(body.source())
                        else -> TODO()
                    }
                },
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            // Error bodies are read fully into a string so the text is still available as an
            // exception message after the response is closed.
            localVariableResponse.isClientError() -> ClientError(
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

        // Converts the classification into the caller-facing outcome: Success returns, every other
        // type throws.
        return when (response.responseType) {
            // A 200 with a JSON body returns the parsed GetTopFavoriteListResponse here.
            ResponseType.Success -> (response as Success<*>).data as GetTopFavoriteListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                // The raw error body becomes the message; only when there was no body is the fixed
                // text used, so a 404 without a body throws ClientException("Client error"), while
                // an empty body gives an empty message.
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                // Same rule for 5xx and other unclassified statuses: a 503 with body "busy" throws
                // ServerException("busy").
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 
     * トップページのデータの取得API
     * @return GetTopMainResponse
     * @throws IllegalStateException If the request is invalid or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getTopMain(  ) : GetTopMainResponse {
        // No request body exists for this GET endpoint either.
        val localVariableBody: kotlin.Any? = null
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // As in getTopFavoriteList, the per-call parameter map is empty, so any query string comes
        // from ApiClient.defaultParams alone.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = ApiClient.defaultParams.mergeMultiValueWith(emptyMap())

        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/top",
            localVariableHeaders,
            localVariableQuery
        )

        // Here the trimmed path yields the single segment top, appended after the base URL's own
        // path; an invalid baseUrl throws before any request is built.
        val url = (baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid."))
            .newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // Later maps override earlier ones on equal names, so custom headers win over config
        // headers, which win over defaultHeaders.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)

        // Both required headers are validated before the request exists, so a configuration
        // without Content-Type fails with no network traffic.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Stripping everything after ";" lets "application/json;charset=UTF-8" still match the
        // JSON constant when choosing the decoder.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            // GET is the branch used here, sending only the URL and the merged headers.
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // Start and end times wrap just the synchronous execute, so they measure the round trip up
        // to the response headers.
        val localVariableRequestStart = System.currentTimeMillis()
        val localVariableResponse = ApiClient.client.newCall(request).execute()
        val localVariableRequestEnd = System.currentTimeMillis()

        // Hands the request timing and the server's Date header to the registered callback
        localVariableResponse.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(localVariableRequestStart, localVariableRequestEnd, date)
        }

        // The response is closed when this block ends, so decoding and reading error text both
        // happen inside it.
        val response: ApiInfrastructureResponse<GetTopMainResponse?> = localVariableResponse.use { when {
            // Classification is checked in order; a 302 becomes Redirection before isSuccessful is
            // consulted, and a 1xx becomes Informational.
            localVariableResponse.isRedirect -> Redirection(
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isInformational() -> Informational(
                localVariableResponse.message,
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isSuccessful -> Success(
                localVariableResponse.body?.let { body ->
                    when (accept) {
                        // The Moshi adapter is chosen by the return type, so the JSON document is
                        // parsed straight into GetTopMainResponse from the streaming source.
                        ApiClient.JsonMediaType -> Serializer.moshi.adapter(GetTopMainResponse::class.java).fromJson(body.source())
                        else -> TODO()
                    }
                },
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            // The whole error body is buffered into a string here, while the stream is still open.
            localVariableResponse.isClientError() -> ClientError(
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

        // Redirection and Informational both end in IllegalStateException, so callers see a
        // decoded model only for 2xx responses.
        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as GetTopMainResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                // A 400 response whose body reads "bad request" throws ClientException("bad
                // request"); a null body falls back to "Client error".
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                // Server-side failures carry the body text too, with "Server error" used only when
                // no body was present.
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
