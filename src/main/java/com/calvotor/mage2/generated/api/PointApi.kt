/*
 * Fetches a page of point history from the server's point/history/list endpoint with a blocking
 * GET and decodes the JSON reply into GetPointHistoryListResponse. PointApi takes its base URL,
 * HTTP client, default headers, default parameters and time callback from ApiClient. Its single
 * method runs in a fixed order: it builds the query and URL, merges and checks the headers, builds
 * and executes the request, and sorts the reply by status into an ApiInfrastructureResponse. That
 * result then becomes a return value or an exception: only a 2xx reply returns data, and every
 * other outcome throws.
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
import com.calvotor.mage2.generated.model.GetPointHistoryListResponse

import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import java.io.File
import java.util.Locale

class PointApi(basePath: kotlin.String = defaultBasePath) : ApiClient(basePath) {
    /**
     * @return GetPointHistoryListResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getPointHistoryList(limit: kotlin.Int, offset: kotlin.Int) : GetPointHistoryListResponse {
        // No request body is sent for this call, but the null is still handed to
        // getCustomHeaderFromParams below.
        val localVariableBody: kotlin.Any? = null
        // Each parameter is sent as a one-element list of its decimal text, so limit = 20 and
        // offset = 40 become limit=20 and offset=40 on the URL; negative numbers pass through
        // unchanged, so -1 becomes "-1".
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
                        "limit" to listOf(limit.toString()),
                        "offset" to listOf(offset.toString())
                )
        val localVariableMethod = RequestMethod.GET
        // The method is GET, so this yields an empty map, and the Content-Type demanded by the
        // checks below must come from defaultHeaders or from getCustomHeaderFromParams.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/point/history/list",
            headers = localVariableHeaders,
            query = defaultParams.mergeMultiValueWith(localVariableQuery),
        )

        // A base URL that OkHttp cannot parse as http or https gives null here and stops the call
        // before any network traffic.
        val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed so that the path is appended as segments under whatever
        // path the base URL already has.
        val url = baseHttpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                // Each value in a key's list becomes its own query parameter, so a key with two
                // values appears twice in the URL.
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // Map plus keeps the right-hand value on a duplicate key, so custom headers override this
        // method's headers, which in turn override defaultHeaders.
        val headers = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // Both checks run even for this bodyless GET, and a missing or empty Content-Type or
        // Accept throws before any request is built.
        if ((headers[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Only the media type before any parameters is compared, lowercased, so "Application/JSON;
        // charset=utf-8" becomes "application/json".
        val contentType = (headers[ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // The method was set to GET above, so the GET branch is taken and no body is attached;
        // every merged header is then added to the builder.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    contentType == JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    contentType == JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    contentType == JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply { headers.forEach { header -> addHeader(header.key, header.value) } }.build()

        // Wall-clock milliseconds taken just before and after execute bracket the full round trip.
        val localVariableRequestTime = System.currentTimeMillis()
        // execute is synchronous: it blocks the caller and throws IOException on connection
        // failure, in which case no callback fires and nothing below runs.
        val httpResponse = client.newCall(request).execute()
        val localVariableResponseTime = System.currentTimeMillis()
        // Reports the request/response times together with the server's Date header
        val localVariableDate = httpResponse.header("Date")
        // The callback fires only when the server sent a Date header and a callback has been set.
        if (localVariableDate != null) {
            networkTimeCallback?.invoke(localVariableRequestTime, localVariableResponseTime, localVariableDate)
        }

        // use closes the response once the when finishes, so every body read must happen inside
        // it; the checks are tried in order and the first match wins.
        val response: ApiInfrastructureResponse<GetPointHistoryListResponse?> = httpResponse.use { when {
            // Redirect codes are caught first and kept without their body.
            httpResponse.isRedirect -> Redirection(httpResponse.code, httpResponse.headers.toMultimap())
            httpResponse.isInformational -> Informational(
                httpResponse.message,
                httpResponse.code,
                httpResponse.headers.toMultimap()
            )
            httpResponse.isSuccessful -> Success(
                httpResponse.body?.let { body ->
                    if (accept != JsonMediaType) {
                        // An Accept other than JSON throws NotImplementedError out of the call,
                        // even though the status was 2xx.
                        throw NotImplementedError()
                    }
                    // Decoding reads straight from the body stream, so it must finish before use
                    // closes the response; malformed JSON makes Moshi throw.
                    Serializer.moshi.adapter(GetPointHistoryListResponse::class.java).fromJson(body.source())
                },
                httpResponse.code,
                httpResponse.headers.toMultimap()
            )
            // The error body is read in full as text and later becomes the exception message.
            httpResponse.isClientError -> ClientError(
                httpResponse.body?.string(),
                httpResponse.code,
                httpResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                httpResponse.body?.string(),
                httpResponse.code,
                httpResponse.headers.toMultimap()
            )
        } }

        // Informational and Redirection results throw instead of returning.
        return when (response.responseType) {
            // A missing body or a JSON null leaves data null, and this cast to a non-null type
            // then throws instead of returning.
            ResponseType.Success -> (response as Success<*>).data as GetPointHistoryListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                // The message is the raw body text, or "Client error" when the server sent no
                // body.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                // The message is the raw body text, or "Server error" when no body came back.
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
