/*
 * Fetches one page of keywords by sending a GET to /keyword/list with limit and offset as query
 * parameters, then returns the parsed GetKeywordListResponse. getKeywordList runs a fixed
 * sequence. It builds the query and merges it with ApiClient.defaultParams into a RequestConfig.
 * It then forms the URL from the inherited baseUrl, checks and attaches the headers, and executes
 * the call synchronously on ApiClient.client. Finally it classifies the reply by status inside
 * response.use and either returns the data or throws. Headers, default parameters, the HTTP client
 * and the network-time callback all come from ApiClient's companion and are read on every call.
 */
package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ApiInfrastructureResponse
import com.calvotor.mage2.generated.infrastructure.ClientError
import com.calvotor.mage2.generated.infrastructure.Informational
import com.calvotor.mage2.generated.infrastructure.Redirection
import com.calvotor.mage2.generated.infrastructure.RequestMethod
import com.calvotor.mage2.generated.infrastructure.Serializer
import com.calvotor.mage2.generated.infrastructure.ServerError
import com.calvotor.mage2.generated.infrastructure.Success
import com.calvotor.mage2.generated.infrastructure.isClientError
import com.calvotor.mage2.generated.infrastructure.isInformational
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.model.GetKeywordListResponse
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @param basePath override base path of the service
 */
class KeywordApi(basePath: kotlin.String = com.calvotor.mage2.generated.infrastructure.ApiClient.Companion.defaultBasePath) : com.calvotor.mage2.generated.infrastructure.ApiClient(basePath) {

    /**
     * Get keywords
     *
     * @param limit limit
     * @param offset offset
     * @return com.calvotor.mage2.generated.model.GetKeywordListResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getKeywordList(limit: kotlin.Int, offset: kotlin.Int): com.calvotor.mage2.generated.model.GetKeywordListResponse {
        // The body stays null because only the PATCH, PUT and POST branches would serialize it,
        // and this request is a GET.
        val localVariableBody: kotlin.Any? = null
        // limit and offset are sent as given, e.g. limit 20 and offset 40 become limit=20 and
        // offset=40; no range check is made here, so zero or negative values reach the server
        // unchanged.
        val localVariableQuery: kotlin.collections.Map<kotlin.String, kotlin.collections.List<kotlin.String>> = mapOf(
            "limit" to listOf(limit.toString()),
            "offset" to listOf(offset.toString())
        )
        // Because the method is GET, the next line picks the empty map and no multipart
        // Content-Type is added.
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: kotlin.collections.Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // The query stored here is the result of mergeMultiValueWith on ApiClient.defaultParams,
        // and it is what the URL loop below reads, not localVariableQuery alone.
        val localVariableConfig = com.calvotor.mage2.generated.infrastructure.RequestConfig(
            method = localVariableMethod,
            path = "/keyword/list",
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
            headers = localVariableHeaders
        )

        // A baseUrl that OkHttp cannot parse raises IllegalStateException before any network work.
        val localVariableUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var localVariableUrlBuilder = localVariableUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each value of each key is added as a separate, URL-encoded parameter; keys with empty
        // lists add nothing.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = localVariableUrlBuilder.build()

        // Later maps win on equal keys, so the order sets precedence: defaultHeaders first, then
        // the config headers, then getCustomHeaderFromParams.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(null, localVariableConfig.query)
        // Content-Type and Accept must both be present and non-empty even though this GET carries
        // no body; otherwise the call fails here without contacting the server.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types are compared without their parameters, e.g. charset
        val requestMediaType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        // Only this value is used later, to decide whether a successful body can be parsed as
        // JSON.
        val acceptMediaType = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // For GET the builder only sets the URL; the body-building branches are not taken.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (requestMediaType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(requestMediaType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (requestMediaType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(requestMediaType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (requestMediaType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(requestMediaType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            // OPTIONS is sent with a null body through the generic method call.
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Each merged header is added once because map keys are unique.
        headers.forEach { header -> requestBuilder = requestBuilder.addHeader(header.key, header.value) }
        val request = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        // execute is synchronous and throws IOException when the request cannot complete.
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // The network-time callback is optional; it is called only when the Date header exists,
        // and it receives the local send and receive times in milliseconds.
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // The order of checks matters: redirect and informational tests come before isSuccessful,
        // client errors are tested next, and all remaining codes fall to ServerError; use closes
        // the response afterwards.
        val localVarResponse: ApiInfrastructureResponse<GetKeywordListResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (acceptMediaType != ApiClient.JsonMediaType) TODO()
                    // A missing body or a JSON null leaves the data null.
                    Serializer.moshi.adapter(GetKeywordListResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // The body is read into a string here, while the response is still open.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVarResponse.responseType) {
            // Null data fails this non-null cast with an exception rather than being returned.
            com.calvotor.mage2.generated.infrastructure.ResponseType.Success -> (localVarResponse as com.calvotor.mage2.generated.infrastructure.Success<*>).data as com.calvotor.mage2.generated.model.GetKeywordListResponse
            com.calvotor.mage2.generated.infrastructure.ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            // Redirects that reach this point are reported as IllegalStateException, like
            // informational replies.
            com.calvotor.mage2.generated.infrastructure.ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            com.calvotor.mage2.generated.infrastructure.ResponseType.ClientError -> {
                val localVarError = localVarResponse as com.calvotor.mage2.generated.infrastructure.ClientError<*>
                throw com.calvotor.mage2.generated.infrastructure.ClientException((localVarError.body as? String ?: "Client error"))
            }
            com.calvotor.mage2.generated.infrastructure.ResponseType.ServerError -> {
                val localVarError = localVarResponse as com.calvotor.mage2.generated.infrastructure.ServerError<*>
                // The body field becomes the message when it is a String; otherwise "Server error"
                // is used.
                throw com.calvotor.mage2.generated.infrastructure.ServerException((localVarError.body as? String ?: "Server error"))
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
