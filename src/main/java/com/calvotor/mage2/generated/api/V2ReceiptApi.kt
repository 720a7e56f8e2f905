/*
 * Posts a JWS-encoded transaction string to one of two receipt-save paths and returns the decoded
 * save result. Both public methods run the same synchronous pipeline: build a String map holding
 * the JWS plus ApiClient.defaultParams, merge headers, resolve the URL from baseUrl, encode the
 * body by media type, execute on the shared ApiClient.client, and classify the HTTP response into
 * an ApiInfrastructureResponse. That wrapper then becomes either the decoded model or an
 * exception. All shared state lives in ApiClient: the HTTP client, default headers and params, and
 * the network-time callback.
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
import com.calvotor.mage2.generated.model.V2ReceiptPointIosSaveResponse
import com.calvotor.mage2.generated.model.V2ReceiptSubscriptionIosSaveResponse
import java.io.File
import java.io.IOException
import java.util.Locale
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Inherits baseUrl and the requestBody helper from ApiClient and declares no fields of its own.
 */
class V2ReceiptApi : ApiClient {

    /**
     * Uses ApiClient.defaultBasePath as the base URL that every request path is appended to.
     */
    constructor() : super(ApiClient.defaultBasePath)

    /**
     * basePath must parse as an HTTP or HTTPS URL, otherwise each call fails with
     * IllegalStateException before any network access.
     */
    constructor(basePath: String) : super(basePath)

    /**
     * Saves an iOS point receipt.
     *
     * @param jwsRepresentation signed transaction in JWS form
     * @return V2ReceiptPointIosSaveResponse
     * @throws IllegalStateException If the request is not correctly configured or the response type is not handled
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun v2SaveIosPointReceipt(jwsRepresentation: kotlin.String) : V2ReceiptPointIosSaveResponse {
        // The body is a String-to-String map, and defaultParams are put after the JWS entry, so a
        // default entry keyed jws_representation would replace the caller's value.
        val localVariableBody = mutableMapOf("jws_representation" to jwsRepresentation).apply {
            putAll(ApiClient.defaultParams)
        }
        // No query parameters are sent, so the query loop below adds nothing and the URL is just
        // baseUrl plus the path.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = emptyMap()
        // Only Content-Type is set here, so Accept has to come from ApiClient.defaultHeaders or
        // from getCustomHeaderFromParams, or the check below throws.
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> =
            mutableMapOf<kotlin.String, kotlin.String>().apply {
                    put("Content-Type", "multipart/form-data")
                }

        // The method in this config selects the request-builder branch below; POST here means the
        // body is built by the POST branch.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/v2/receipt/point/ios/save",
            query = localVariableQuery,
            headers = localVariableHeaders
        )

        // trimStart drops the leading slash so that addPathSegments appends v2, receipt, point,
        // ios and save as separate segments after any path already in baseUrl, e.g. a base path
        // /api becomes /api/v2/receipt/point/ios/save.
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

        // Map plus keeps the right-hand value on duplicate keys, so the local Content-Type
        // overrides a default one and headers derived from the params override both.
        val requestHeaders = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)

        // Both checks run before the request is built, so a missing or empty header fails with no
        // network call.
        if ((requestHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((requestHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Only the media type part of the headers is compared, without parameters such as charset
        val contentType = (requestHeaders[ApiClient.ContentType] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())
        // For example, an Accept of application/json; charset=utf-8 reduces to application/json,
        // which is what the success branch compares with ApiClient.JsonMediaType.
        val accept = (requestHeaders[ApiClient.Accept] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())

        // Branches on the configured method; GET, HEAD and OPTIONS get no body, while the
        // body-carrying branches choose an encoder from the reduced Content-Type.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { (key, value) -> add(key, value) }
                    }.build()
                    contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { (key, value) -> add(key, value) }
                    }.build()
                    contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            // When the media type equals ApiClient.FormDataMediaType, the map goes to the
            // inherited requestBody helper together with that media type; in the JSON case, Moshi
            // serializes the whole map as one object.
            RequestMethod.POST -> Request.Builder().url(url).post(
                when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == ApiClient.FormDataMediaType -> requestBody(localVariableBody, contentType)
                    contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Every merged header, including Content-Type and Accept, is copied onto the request here.
        requestHeaders.forEach { header ->
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }
        val request = requestBuilder.build()

        // The two timestamps bracket the blocking execute call and are passed with the server's
        // Date header string to networkTimeCallback, which is invoked only when the response has a
        // Date header and a callback is set.
        val requestStartTime = System.currentTimeMillis()
        // execute blocks the calling thread; connection failures surface as IOException, as
        // declared by @Throws.
        val response = ApiClient.client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        // use closes the response once the wrapper is built, so every body read happens inside
        // this block; the conditions are tested in order, so a redirect is classified before the
        // success and error tests.
        val apiResponse: ApiInfrastructureResponse<V2ReceiptPointIosSaveResponse?> = response.use { when {
            response.isRedirect -> Redirection(
                response.code,
                response.headers.toMultimap()
            )
            response.isInformational -> Informational(
                response.message,
                response.code,
                response.headers.toMultimap()
            )
            // The JSON is streamed from body.source() straight into the model; a JSON null literal
            // or an absent body leaves the data null.
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    Serializer.moshi.adapter(V2ReceiptPointIosSaveResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // Error bodies are read fully into a String so they outlive the closed response and
            // can become the exception message.
            response.isClientError -> ClientError(
                response.body?.string(),
                response.code,
                response.headers.toMultimap()
            )
            else -> ServerError(
                null,
                response.body?.string(),
                response.code,
                response.headers.toMultimap()
            )
        } }

        // Only Success returns a value: informational and redirect responses become
        // IllegalStateException, and client and server errors become ClientException and
        // ServerException carrying the body text.
        when (apiResponse.responseType) {
            // If the body was absent or decoded to null, data is null and this cast to the
            // non-null model type throws instead of returning.
            ResponseType.Success -> return (apiResponse as Success<*>).data as V2ReceiptPointIosSaveResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = apiResponse as ClientError<*>
                // The fallback text Client error is used when the response had no body, so the
                // message is never null.
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = apiResponse as ServerError<*>
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Saves an iOS subscription receipt.
     *
     * @param jwsRepresentation signed transaction in JWS form
     * @return V2ReceiptSubscriptionIosSaveResponse
     * @throws IllegalStateException If the request is not correctly configured or the response type is not handled
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun v2SaveIosSubscriptionReceipt(jwsRepresentation: kotlin.String) : V2ReceiptSubscriptionIosSaveResponse {
        // The form map is built the same way as in the point call: the JWS under
        // jws_representation first, then defaultParams.
        val localVariableBody = mutableMapOf("jws_representation" to jwsRepresentation).apply {
            putAll(ApiClient.defaultParams)
        }
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = emptyMap()
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> =
            mutableMapOf<kotlin.String, kotlin.String>().apply {
                    put("Content-Type", "multipart/form-data")
                }

        // Only the path and the decoded model type differ from v2SaveIosPointReceipt; this path
        // resolves to /v2/receipt/subscription/ios/save under baseUrl.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/v2/receipt/subscription/ios/save",
            query = localVariableQuery,
            headers = localVariableHeaders
        )

        // A baseUrl that is not an HTTP or HTTPS URL fails here in the same way, with
        // IllegalStateException before anything is sent.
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

        // Header precedence, with the right side winning: defaults, then the local Content-Type,
        // then the custom headers built from the form map and query.
        val requestHeaders = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)

        if ((requestHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((requestHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Only the media type part of the headers is compared, without parameters such as charset
        val contentType = (requestHeaders[ApiClient.ContentType] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())
        val accept = (requestHeaders[ApiClient.Accept] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())

        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { (key, value) -> add(key, value) }
                    }.build()
                    contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == ApiClient.FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { (key, value) -> add(key, value) }
                    }.build()
                    contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            // POST is the configured method, so the body comes from this branch and is encoded as
            // in the point call.
            RequestMethod.POST -> Request.Builder().url(url).post(
                when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == ApiClient.FormDataMediaType -> requestBody(localVariableBody, contentType)
                    contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        requestHeaders.forEach { header ->
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }
        val request = requestBuilder.build()

        val requestStartTime = System.currentTimeMillis()
        // The call blocks on the same shared ApiClient.client; the Date-header callback that
        // follows fires only when both the header and ApiClient.networkTimeCallback are present.
        val response = ApiClient.client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        // The classification order matches the point call, and only the Moshi adapter type
        // differs.
        val apiResponse: ApiInfrastructureResponse<V2ReceiptSubscriptionIosSaveResponse?> = response.use { when {
            response.isRedirect -> Redirection(
                response.code,
                response.headers.toMultimap()
            )
            response.isInformational -> Informational(
                response.message,
                response.code,
                response.headers.toMultimap()
            )
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    // Malformed JSON makes Moshi throw from inside use, so the response is still
                    // closed before the exception propagates.
                    Serializer.moshi.adapter(V2ReceiptSubscriptionIosSaveResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // ClientError keeps the status code and multimap headers alongside the body text, but
            // only the text reaches the thrown ClientException.
            response.isClientError -> ClientError(
                response.body?.string(),
                response.code,
                response.headers.toMultimap()
            )
            else -> ServerError(
                null,
                response.body?.string(),
                response.code,
                response.headers.toMultimap()
            )
        } }

        when (apiResponse.responseType) {
            // The same null rule applies as in the point call: a missing or null-decoded body
            // makes this cast throw.
            ResponseType.Success -> return (apiResponse as Success<*>).data as V2ReceiptSubscriptionIosSaveResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = apiResponse as ClientError<*>
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = apiResponse as ServerError<*>
                // ServerException carries the body text, or Server error when there was none; the
                // status code and headers are not passed on.
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
