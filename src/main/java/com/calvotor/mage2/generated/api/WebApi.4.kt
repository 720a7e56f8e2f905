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
import com.calvotor.mage2.generated.model.WebSearchTitleResponse
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each method sends one blocking GET against baseUrl and either returns the parsed JSON body or
 * throws.
 */
class WebApi : ApiClient() {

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
        val localVariableBody: Any? = null
        // Every parameter is always sent and none can be left out, so a zero goes out as "0" and
        // an empty keyword as an empty value.
        val localVariableQuery: Map<String, List<String>> = mapOf(
            "keyword" to listOf(keyword),
            "genre_id" to listOf(genreId.toString()),
            "tag_id" to listOf(tagId.toString()),
            "magazine_category" to listOf(magazineCategory.toString()),
            "limit" to listOf(limit.toString()),
            "offset" to listOf(offset.toString())
        )
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/search/title",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // baseUrl must parse as an http or https URL; anything else fails here before a request is
        // built.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        // addPathSegments splits on slashes. Trimming the leading one avoids an empty first
        // segment, so the path lands after any path baseUrl already has: a base path of /api gives
        // /api/web/search/title rather than /api//web/search/title.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // addQueryParameter percent-encodes each value, and a key with several values is repeated
        // once per value; for example keyword "a b" is sent as keyword=a%20b.
        for (query in localVariableConfig.query) {
            for (queryValue in query.value) {
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // With the Kotlin map plus, entries on the right replace same-key entries on the left, so
        // per-request headers override ApiClient.defaultHeaders.
        val headers: Map<String, String> = prepareHeaders(localVariableConfig, null, ApiClient.defaultHeaders + localVariableConfig.headers)

        // This request adds no Content-Type of its own, since that is only set for POST. The value
        // has to come from the default headers, otherwise the call fails here before any network
        // use.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Parameters are dropped and the case is folded before comparing with the media-type
        // constants; for example "Application/JSON; charset=UTF-8" becomes "application/json".
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").toLowerCase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").toLowerCase()

        // The method is fixed to GET above, so only the GET branch runs and no request body is
        // built.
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

        for (header in headers) {
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }

        val request = requestBuilder.build()
        // The two timestamps bracket the blocking call, so the Date header passed to the callback
        // was produced inside that window.
        val requestStart = System.currentTimeMillis()
        // execute() blocks the calling thread until the response headers arrive, or throws if the
        // call fails.
        val response = ApiClient.client.newCall(request).execute()
        val requestEnd = System.currentTimeMillis()

        // Report the server's Date header together with the request timing.
        val date = response.header("Date")
        // The callback runs only when the response has a Date header and a callback is set.
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStart, requestEnd, date)
        }

        val localVarResponse: ApiInfrastructureResponse<WebSearchTitleResponse?> = when {
            // Any 3xx that gets this far becomes Redirection and is turned into an exception
            // below.
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val responseBody = response.body
                // If the body is absent, or holds the JSON literal null, data is null and the cast
                // to WebSearchTitleResponse at the return then throws.
                val data = if (responseBody == null) {
                    null
                } else {
                    // The check is against the request's Accept header, not the response's
                    // Content-Type. Unless Accept reduces to the JSON media type, a successful
                    // response with a body throws NotImplementedError.
                    if (accept != ApiClient.JsonMediaType) {
                        throw NotImplementedError()
                    }
                    Serializer.moshi.adapter(WebSearchTitleResponse::class.java).fromJson(responseBody.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // string() reads the whole error body into memory. It becomes the exception message,
            // or the default text is used when the body is absent.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        // Only a 2xx returns a value; every other outcome throws. A 4xx throws ClientException,
        // 5xx and other codes throw ServerException, and 1xx and 3xx throw IllegalStateException.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as WebSearchTitleResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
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
        val localVariableBody: Any? = null
        // This call adds no query of its own, so only entries from ApiClient.defaultParams can
        // reach the URL.
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<String, String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/status",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        // Trimming the leading slash keeps /web/status under baseUrl's own path, with no empty
        // segment.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for (query in localVariableConfig.query) {
            for (queryValue in query.value) {
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // The same header rules apply as in getWebSearchTitleList: per-request entries override
        // defaults, and Content-Type and Accept must both be non-empty.
        val headers: Map<String, String> = prepareHeaders(localVariableConfig, null, ApiClient.defaultHeaders + localVariableConfig.headers)

        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").toLowerCase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").toLowerCase()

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

        for (header in headers) {
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }

        val request = requestBuilder.build()
        val requestStart = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val requestEnd = System.currentTimeMillis()

        // Report the server's Date header together with the request timing.
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestStart, requestEnd, date)
        }

        val localVarResponse: ApiInfrastructureResponse<BaseResponse?> = when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val responseBody = response.body
                // An absent body or a JSON null leaves data null, and the cast to BaseResponse at
                // the return then throws.
                val data = if (responseBody == null) {
                    null
                } else {
                    // As in getWebSearchTitleList, the request's Accept header decides, not the
                    // response type; anything but JSON throws NotImplementedError.
                    if (accept != ApiClient.JsonMediaType) {
                        throw NotImplementedError()
                    }
                    Serializer.moshi.adapter(BaseResponse::class.java).fromJson(responseBody.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        }

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as BaseResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
