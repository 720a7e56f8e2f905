/*
 * Records acceptance of a privacy policy by POSTing its id to privacy_policy/accept, and returns
 * nothing on success. PrivacyPolicyApi relies on ApiClient for the base URL, client, default
 * headers, default parameters and time callback. Its one method builds the body map and headers
 * and checks Content-Type and Accept. It then picks a request body encoding from the Content-Type,
 * executes the call and sorts the reply by status. A 2xx reply returns Unit whatever its body
 * holds, and every other outcome throws.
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

import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import java.io.File
import java.util.Locale

class PrivacyPolicyApi(basePath: kotlin.String = defaultBasePath) : ApiClient(basePath) {
    /**
     * プライバシーポリシーの同意
     */
    fun privacyPolicyAccept(privacyPolicyId: kotlin.Int) : Unit {
        // The id is sent as text, so 3 becomes "3", and defaultParams go into the body rather than
        // the query; on a shared key the defaultParams value wins, because plus keeps the
        // right-hand entry.
        val localVariableBody: Map<kotlin.String, kotlin.String> =
            mapOf("privacy_policy_id" to privacyPolicyId.toString()) + defaultParams
        // There are no query parameters, so the URL is only the base URL with
        // privacy_policy/accept appended.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = emptyMap()
        // This header outranks any default Content-Type in the merge below unless
        // getCustomHeaderFromParams also returns one, and its media type then steers which body
        // branch runs.
        val localVariableHeaders: Map<String, String> = mapOf("Content-Type" to "multipart/form-data")

        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/privacy_policy/accept",
            headers = localVariableHeaders,
            query = localVariableQuery,
        )

        // A base URL that OkHttp cannot parse gives null here and aborts before any network
        // traffic.
        val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val url = baseHttpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // Here the form map is what getCustomHeaderFromParams receives as the body; right-hand
        // maps win on duplicate header names.
        val headers = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // A missing or empty Content-Type or Accept throws before the request is built.
        if ((headers[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after ';' are dropped before comparison, so "multipart/form-data; boundary=x"
        // becomes "multipart/form-data".
        val contentType = (headers[ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // The method is fixed to POST, so only the POST branch runs; the body is a Map and never
        // matches File, so the encoding follows the Content-Type comparisons.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { (key, value) -> add(key, value) }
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
                        localVariableBody.forEach { (key, value) -> add(key, value) }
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
                        // Each map entry becomes one form field, for example privacy_policy_id=3
                        // plus one field per default parameter.
                        localVariableBody.forEach { (key, value) -> add(key, value) }
                    }.build()
                    // A JSON Content-Type instead serializes the map as a JSON object of strings,
                    // such as {"privacy_policy_id":"3"}.
                    contentType == JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply { headers.forEach { header -> addHeader(header.key, header.value) } }.build()

        val localVariableRequestTime = System.currentTimeMillis()
        // execute blocks the caller and throws IOException on connection failure, skipping the
        // callback and all handling below.
        val httpResponse = client.newCall(request).execute()
        val localVariableResponseTime = System.currentTimeMillis()
        // Reports the request/response times together with the server's Date header
        val localVariableDate = httpResponse.header("Date")
        // The callback fires only when both a Date header and a callback are present.
        if (localVariableDate != null) {
            networkTimeCallback?.invoke(localVariableRequestTime, localVariableResponseTime, localVariableDate)
        }

        // use closes the response after the when, so all body reads happen inside it; the checks
        // are tried in order and the first match wins.
        val response: ApiInfrastructureResponse<Any?> = httpResponse.use { when {
            httpResponse.isRedirect -> Redirection(httpResponse.code, httpResponse.headers.toMultimap())
            httpResponse.isInformational -> Informational(
                httpResponse.message,
                httpResponse.code,
                httpResponse.headers.toMultimap()
            )
            // The success body is parsed and then discarded. A non-empty 2xx body that is not valid
            // JSON, or that arrives with a non-JSON Accept, still makes the call throw.
            httpResponse.isSuccessful -> Success(
                httpResponse.body?.let { body ->
                    if (body.source().exhausted()) {
                        // Returning from let makes the Success data null for an empty body, such
                        // as a 204 reply, so the Accept check and parsing are skipped.
                        return@let null
                    }
                    if (accept != JsonMediaType) {
                        throw NotImplementedError()
                    }
                    // Decoding must finish here, before use closes the response.
                    Serializer.moshi.adapter(Any::class.java).fromJson(body.source())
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

        return when (response.responseType) {
            // Any Success, with or without data, ends the call normally.
            ResponseType.Success -> Unit
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                // The message is the raw body text, or "Client error" when there was no body.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                // The message is the raw body text, or "Server error" when there was no body.
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
