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
import com.calvotor.mage2.generated.model.GetWebGenreRankingResponse
import com.calvotor.mage2.generated.model.GetWebLawResponse

import java.util.Locale

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each operation builds, sends and decodes its request on its own, using the shared client,
 * default headers, default params and serializer from ApiClient.
 */
class WebApi(basePath: kotlin.String = "https://api.example") : ApiClient(basePath) {

    /**
    * @return GetWebGenreRankingResponse
    */
    fun getWebGenreRanking() : GetWebGenreRankingResponse {
        val localVariableMethod = RequestMethod.GET
        // With GET this is always empty, so every header comes from ApiClient.defaultHeaders.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // Nothing is added here, so the query string holds only ApiClient.defaultParams, and a key
        // with several values repeats that key once per value.
        val localVariableQuery: Map<String, List<String>> = ApiClient.defaultParams.mergeMultiValueWith(emptyMap())
        val localVariableConfig = RequestConfig(localVariableMethod, "/web/ranking/genre", localVariableHeaders, localVariableQuery)

        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed so addPathSegments does not add an empty first segment,
        // which would give a double slash after the base path.
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val requestUrl = urlBuilder.build()

        // On a key clash the operation's own headers replace the defaults, and LinkedHashMap keeps
        // the order in which they are added below.
        val headers = LinkedHashMap(ApiClient.defaultHeaders + localVariableConfig.headers)
        // Content-Type is required even though a GET sends no body, so a missing or empty default
        // aborts before any network call.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media-type parameters are dropped before matching, so "Application/JSON; charset=UTF-8"
        // becomes "application/json".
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
        // addHeader appends, but each name occurs once because it comes from a map key.
        headers.forEach { header -> requestBuilder = requestBuilder.addHeader(header.key, header.value) }
        val request = requestBuilder.build()

        // Local timestamps taken on both sides of the call are passed with the server Date header,
        // so the callback sees the span that Date falls in.
        val requestTime = System.currentTimeMillis()
        // This blocks the calling thread until the response arrives, and a network failure
        // propagates as an IOException.
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        val date = response.header("Date")
        // The callback runs only when the server sends a Date header and a callback is set.
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // Order matters: the redirect check runs first, and any status not matched by the earlier
        // branches ends up as ServerError.
        val localVarResponse: ApiInfrastructureResponse<GetWebGenreRankingResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    Serializer.moshi.adapter(GetWebGenreRankingResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // The error body is read as raw text so it can become the exception message below.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        return when (localVarResponse.responseType) {
            // A body that is absent or decodes to JSON null makes this cast throw a
            // NullPointerException instead of returning null.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebGenreRankingResponse
            // Informational and redirect responses are never returned to the caller.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // A client error with no body still throws, using the fixed text "Client error".
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // A server error with no body still throws, using the fixed text "Server error".
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
    * @return GetWebLawResponse
    */
    fun getWebLaw() : GetWebLawResponse {
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableQuery: Map<String, List<String>> = ApiClient.defaultParams.mergeMultiValueWith(emptyMap())
        val localVariableConfig = RequestConfig(localVariableMethod, "/web/law", localVariableHeaders, localVariableQuery)

        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val requestUrl = urlBuilder.build()

        val headers = LinkedHashMap(ApiClient.defaultHeaders + localVariableConfig.headers)
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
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
        headers.forEach { header -> requestBuilder = requestBuilder.addHeader(header.key, header.value) }
        val request = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        // This blocks the calling thread until the response arrives, and a network failure
        // propagates as an IOException.
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // Order matters: the redirect check runs first, and any status not matched by the earlier
        // branches ends up as ServerError.
        val localVarResponse: ApiInfrastructureResponse<GetWebLawResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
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
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        return when (localVarResponse.responseType) {
            // A body that is absent or decodes to JSON null makes this cast throw a
            // NullPointerException instead of returning null.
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

}
