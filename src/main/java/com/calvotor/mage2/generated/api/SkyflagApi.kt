/*
 * Sends one POST to the callback receive path under the configured base URL, with the six callback
 * values in the URL query, and turns the reply into a decoded SkyflagCallbackReceiveResponse or an
 * exception. The method builds a RequestConfig, builds the URL from the base URL and that config,
 * merges shared and per-call headers, and picks a request body by method and content type. It then
 * runs the call synchronously on ApiClient's shared client. While the response is still open, the
 * reply is sorted into an ApiInfrastructureResponse kind, which is then mapped to a return value
 * or a thrown exception.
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
import com.calvotor.mage2.generated.infrastructure.isClientError
import com.calvotor.mage2.generated.infrastructure.isInformational
import com.calvotor.mage2.generated.infrastructure.ResponseType
import com.calvotor.mage2.generated.infrastructure.Serializer
import com.calvotor.mage2.generated.infrastructure.ServerError
import com.calvotor.mage2.generated.infrastructure.ServerException
import com.calvotor.mage2.generated.infrastructure.Success
import com.calvotor.mage2.generated.model.SkyflagCallbackReceiveResponse
import java.io.File
import java.io.IOException
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The base path, or ApiClient's default when omitted, goes to ApiClient; each call builds its URL
 * from the inherited baseUrl.
 */
class SkyflagApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * Blocks until the server replies and returns only for a reply classed as success.
     * Client-error replies raise ClientException and the remaining error replies raise
     * ServerException, each carrying the body text. Redirects and informational replies raise
     * IllegalStateException, and an IOException from the network call propagates unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun receiveSkyflagCallback(
        uid: String,
        adid: Int,
        point: Int,
        surNo: Int,
        allowDuplicateType: Int,
        displayName: String
    ): SkyflagCallbackReceiveResponse {
        // The shared default map becomes the POST body, while the callback values travel only in
        // the URL.
        val defaultParams = ApiClient.defaultParams
        // The callback values are sent as query parameters
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/skyflag/callback/receive",
            headers = mapOf("Content-Type" to "multipart/form-data"),
            query = mapOf(
                "uid" to listOf(uid),
                "adid" to listOf(adid.toString()),
                "point" to listOf(point.toString()),
                "sur_no" to listOf(surNo.toString()),
                "allow_duplicate_type" to listOf(allowDuplicateType.toString()),
                "display_name" to listOf(displayName)
            )
        )
        // A malformed base URL gives null here and is turned into IllegalStateException before any
        // network work.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is stripped so no empty first segment is added; a base path ending in
        // /api yields /api/skyflag/callback/receive.
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // A key may hold several values, and each becomes its own parameter. addQueryParameter
        // percent-encodes them, so a displayName containing spaces or an ampersand stays one
        // value.
        for (query in localVariableConfig.query) {
            for (queryValue in query.value) {
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val requestUrl = urlBuilder.build()

        // With Kotlin map plus, later maps win on duplicate keys: the per-call Content-Type
        // overrides the default, and headers derived from params override both.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(defaultParams, localVariableConfig.query)
        // An absent header and an empty one are treated alike; either stops the call before
        // anything is sent.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Only the media type is compared: "Multipart/Form-Data; boundary=x" becomes
        // "multipart/form-data", and lowercasing lets it match the constants regardless of case.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // The when covers every RequestMethod; this call always takes the POST branch, whose body
        // test order is File first, then form data, then JSON.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(requestUrl).delete()
            RequestMethod.GET -> Request.Builder().url(requestUrl)
            RequestMethod.HEAD -> Request.Builder().url(requestUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(requestUrl).patch(
                when {
                    defaultParams is File -> defaultParams.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == ApiClient.FormDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for (param in defaultParams) {
                            formBuilder = formBuilder.add(param.key, param.value)
                        }
                        formBuilder.build()
                    }
                    contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(defaultParams).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(requestUrl).put(
                when {
                    defaultParams is File -> defaultParams.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == ApiClient.FormDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for (param in defaultParams) {
                            formBuilder = formBuilder.add(param.key, param.value)
                        }
                        formBuilder.build()
                    }
                    contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(defaultParams).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(requestUrl).post(
                when {
                    defaultParams is File -> defaultParams.asRequestBody(contentType.toMediaTypeOrNull())
                    // Each default param becomes one form field; an empty map yields an empty form
                    // body.
                    contentType == ApiClient.FormDataMediaType -> {
                        var formBuilder = FormBody.Builder()
                        for (param in defaultParams) {
                            formBuilder = formBuilder.add(param.key, param.value)
                        }
                        formBuilder.build()
                    }
                    // The whole default map is serialized as a single JSON object.
                    contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(defaultParams).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(requestUrl).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces, but the merged map already holds one value per
        // header name.
        for (header in headers) {
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }
        val request = requestBuilder.build()

        // The timestamps bracket only the blocking execute, so the pair bounds when the server
        // produced its Date header.
        val requestTime = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // Report the server's Date header together with the request timing
        val date = response.header("Date")
        if (date != null) {
            // The callback is optional; when it is null, nothing is reported.
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // use closes the response after the when, so every body read happens inside it. Redirects
        // are tested first, so a 3xx never reaches the success branch.
        val localVarResponse: ApiInfrastructureResponse<SkyflagCallbackReceiveResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational() -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    // Decoding streams straight from the body source. A missing body or a JSON
                    // null leaves the Success data null.
                    Serializer.moshi.adapter(SkyflagCallbackReceiveResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // Error bodies are read fully as strings here, before use closes the response.
            response.isClientError() -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVarResponse.responseType) {

            // A null data value fails this non-null cast with an exception instead of returning
            // null.
            ResponseType.Success -> (localVarResponse as Success<*>).data as SkyflagCallbackReceiveResponse
            // Falls back to fixed text when the error body is missing or not a String.
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? String ?: "Server error")
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            else -> throw IllegalStateException("Undefined ResponseType.")

        }
    }
}
