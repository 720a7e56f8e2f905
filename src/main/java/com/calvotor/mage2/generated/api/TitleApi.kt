/*
 * Wraps the server's title endpoints in blocking calls that each return a typed response model or
 * throw. Every public method fills a RequestConfig with a path, a method, headers and query
 * values. It passes that config and a body to executeRequest, then turns the returned
 * ApiInfrastructureResponse into its model or an exception through the same when block.
 * executeRequest builds the OkHttp URL and headers, runs the call on the shared ApiClient.client,
 * reports request and response times when a Date header arrives, and decodes 2xx bodies with
 * Moshi. The two delete calls send POST form bodies, the other calls send GET queries with a null
 * body, and every call also passes ApiClient.defaultParams along.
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
import com.calvotor.mage2.generated.model.GetTitleEventListResponse
import com.calvotor.mage2.generated.model.GetTitleListResponse
import com.calvotor.mage2.generated.model.GetTitleSupplementResponse
import com.calvotor.mage2.generated.model.GetTitleTicketListResponse
import com.calvotor.mage2.generated.model.GetRalmeTixResponse
import com.calvotor.mage2.generated.model.GetViewedTitleListResponse
import com.calvotor.mage2.generated.model.TitlePointbackResponse
import com.calvotor.mage2.generated.model.TitleViewedDeleteAllResponse
import com.calvotor.mage2.generated.model.TitleViewedDeleteResponse
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.Locale

/**
 * The base path defaults to ApiClient.defaultBasePath and goes to ApiClient; executeRequest parses
 * the inherited baseUrl on every call and throws IllegalStateException if it is not a valid HTTP
 * URL.
 */
class TitleApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * Sends titleId as the form field title_id in a POST to /title/viewed/delete and returns the
     * decoded TitleViewedDeleteResponse, or throws for any non-2xx result.
     */
    fun deleteTitleViewed(titleId: kotlin.Int) : TitleViewedDeleteResponse {
        val defaultParams = ApiClient.defaultParams
        // Map.plus lets the right operand win, so a title_id key inside defaultParams would
        // replace the caller's value; otherwise title id 42 is sent as the string "42".
        val localVariableBody = mapOf("title_id" to titleId.toString()) + defaultParams

        val localVariableMethod: RequestMethod = RequestMethod.POST
        val url = "/title/viewed/delete"
        // executeRequest rejects any request whose merged headers lack Content-Type, and
        // buildRequestBody compares this value, lower-cased and cut at ';', with
        // ApiClient.FormDataMediaType to choose how to encode the map; the query map is empty, so
        // the fields travel only in the body.
        val _contentType = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(localVariableMethod, url, _contentType, emptyMap())

        // The reified type argument lets executeRequest pick the Moshi adapter for
        // TitleViewedDeleteResponse at run time.
        val localVarResponse = executeRequest<TitleViewedDeleteResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            // Success data is nullable, so a missing body or a JSON null reaches this non-null
            // cast and makes it throw instead of returning.
            ResponseType.Success -> (localVarResponse as Success<*>).data as TitleViewedDeleteResponse
            // Informational and redirect results are not mapped to a model and end in
            // IllegalStateException.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // For 4xx, executeRequest stores the body text as a String, so the exception
                // message is the server's body; a missing body falls back to "Client error".
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // ServerError carries the body text the same way; any status that is not redirect,
                // informational, 2xx or 4xx lands here, and a missing body gives "Server error".
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Posts only the default parameters to /title/viewed/delete/all, so no title id is sent and
     * the form content is whatever defaultParams holds.
     */
    fun deleteTitleViewedAll() : TitleViewedDeleteAllResponse {
        // Without a per-title field the form body is exactly ApiClient.defaultParams.
        val localVariableBody = ApiClient.defaultParams

        val localVariableMethod: RequestMethod = RequestMethod.POST
        val url = "/title/viewed/delete/all"
        val _contentType = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(localVariableMethod, url, _contentType, emptyMap())

        val localVarResponse = executeRequest<TitleViewedDeleteAllResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as TitleViewedDeleteAllResponse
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
     * Asks /title/list for several titles in one GET; the ids go in a single title_id_list query
     * entry built in the csv collection format, and the result decodes to GetTitleListResponse.
     */
    fun getTitleDetail(titleIdList: kotlin.Array<kotlin.Int>) : GetTitleListResponse {
        val localVariableBody = null
        // toMultiValue receives the ids as a List in array order; the "csv" argument selects how
        // that list becomes query values, and executeRequest then appends one parameter per value.
        val map = mapOf(
            "title_id_list" to toMultiValue(titleIdList.toList(), "csv")
        )

        val localVariableMethod: RequestMethod = RequestMethod.GET
        val url = "/title/list"
        // The method is fixed to GET two lines up, so this always yields an empty map, and
        // Content-Type must come from ApiClient.defaultHeaders or getCustomHeaderFromParams or
        // executeRequest throws.
        val _contentType = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // For GET calls the default parameters travel in the query, merged with the call's own
        // map; the body stays null, so no request body is built.
        val localVariableQuery = ApiClient.defaultParams.mergeMultiValueWith(map)
        val localVariableConfig = RequestConfig(localVariableMethod, url, _contentType, localVariableQuery)

        val localVarResponse = executeRequest<GetTitleListResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetTitleListResponse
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
     * Fetches /title/event/list for one title, passing titleId as the single query value of
     * title_id.
     */
    fun getTitleEventList(titleId: kotlin.Int) : GetTitleEventListResponse {
        val localVariableBody = null
        val map = mapOf(
            "title_id" to listOf(titleId.toString())
        )

        val localVariableMethod: RequestMethod = RequestMethod.GET
        val url = "/title/event/list"
        val _contentType = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableQuery = ApiClient.defaultParams.mergeMultiValueWith(map)
        val localVariableConfig = RequestConfig(localVariableMethod, url, _contentType, localVariableQuery)

        val localVarResponse = executeRequest<GetTitleEventListResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetTitleEventListResponse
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
     * Same shape as getTitleEventList against /title/supplement, returning
     * GetTitleSupplementResponse.
     */
    fun getTitleSupplement(titleId: kotlin.Int) : GetTitleSupplementResponse {
        val localVariableBody = null
        val map = mapOf(
            "title_id" to listOf(titleId.toString())
        )

        val localVariableMethod: RequestMethod = RequestMethod.GET
        val url = "/title/supplement"
        val _contentType = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableQuery = ApiClient.defaultParams.mergeMultiValueWith(map)
        val localVariableConfig = RequestConfig(localVariableMethod, url, _contentType, localVariableQuery)

        val localVarResponse = executeRequest<GetTitleSupplementResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetTitleSupplementResponse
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
     * Same multi-id query as getTitleDetail, sent to /title/ticket/list and decoded as
     * GetTitleTicketListResponse.
     */
    fun getTitleTicket(titleIdList: kotlin.Array<kotlin.Int>) : GetTitleTicketListResponse {
        val localVariableBody = null
        val map = mapOf(
            "title_id_list" to toMultiValue(titleIdList.toList(), "csv")
        )

        val localVariableMethod: RequestMethod = RequestMethod.GET
        val url = "/title/ticket/list"
        val _contentType = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableQuery = ApiClient.defaultParams.mergeMultiValueWith(map)
        val localVariableConfig = RequestConfig(localVariableMethod, url, _contentType, localVariableQuery)

        val localVarResponse = executeRequest<GetTitleTicketListResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetTitleTicketListResponse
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
     * GETs /title/weekly with no arguments; the call adds an empty map, so the query holds only
     * what merging defaultParams yields.
     */
    fun getRalmeTix() : GetRalmeTixResponse {
        val localVariableBody = null
        val map = emptyMap<String, kotlin.collections.List<kotlin.String>>()

        val localVariableMethod: RequestMethod = RequestMethod.GET
        val url = "/title/weekly"
        val _contentType = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableQuery = ApiClient.defaultParams.mergeMultiValueWith(map)
        val localVariableConfig = RequestConfig(localVariableMethod, url, _contentType, localVariableQuery)

        val localVarResponse = executeRequest<GetRalmeTixResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetRalmeTixResponse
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
     * Reads a slice of /title/viewed/list; limit and offset are sent as decimal strings without
     * checks here, so limit 20 and offset 40 become the query values "20" and "40", and negative
     * values reach the server unchanged.
     */
    fun getViewedTitleList(limit: kotlin.Int, offset: kotlin.Int) : GetViewedTitleListResponse {
        val localVariableBody = null
        val map = mapOf(
            "limit" to listOf(limit.toString()),
            "offset" to listOf(offset.toString())
        )

        val localVariableMethod: RequestMethod = RequestMethod.GET
        val url = "/title/viewed/list"
        val _contentType = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableQuery = ApiClient.defaultParams.mergeMultiValueWith(map)
        val localVariableConfig = RequestConfig(localVariableMethod, url, _contentType, localVariableQuery)

        val localVarResponse = executeRequest<GetViewedTitleListResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetViewedTitleListResponse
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
     * Sends titleId as title_id in a GET to /title/pointback and returns TitlePointbackResponse.
     */
    fun titlePointback(titleId: kotlin.Int) : TitlePointbackResponse {
        val localVariableBody = null
        val map = mapOf(
            "title_id" to listOf(titleId.toString())
        )

        val localVariableMethod: RequestMethod = RequestMethod.GET
        val url = "/title/pointback"
        val _contentType = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableQuery = ApiClient.defaultParams.mergeMultiValueWith(map)
        val localVariableConfig = RequestConfig(localVariableMethod, url, _contentType, localVariableQuery)

        val localVarResponse = executeRequest<TitlePointbackResponse>(localVariableConfig, localVariableBody)

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as TitlePointbackResponse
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
     * Builds the HTTP request from [requestConfig] and [body], executes it and maps the response.
     */
    private inline fun <reified T : Any> executeRequest(requestConfig: RequestConfig, body: Any?) : ApiInfrastructureResponse<T?> {
        // baseUrl is parsed fresh on each call, so a malformed value fails here with
        // IllegalStateException before any network work.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        // The leading slash is trimmed so addPathSegments appends the path after the base URL's
        // own segments; a base ending in /api plus "/title/list" gives /api/title/list.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(requestConfig.path.trimStart('/'))
        // Each key can carry several values, and each value becomes its own query parameter, so a
        // key with two values appears twice in the URL, in list order.
        for (query in requestConfig.query) {
            for (queryValue in query.value) {
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // get custom headers by body and query parameters
        val headers = ApiClient.defaultHeaders + requestConfig.headers + getCustomHeaderFromParams(body, requestConfig.query)

        // A null and an empty value are both rejected; the check runs on the merged header map,
        // where later maps override earlier ones for the same key (defaults, then RequestConfig
        // headers, then custom headers).
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Parameters after ';' are dropped and the type is lower-cased, so "Multipart/Form-Data;
        // boundary=x" reaches buildRequestBody as "multipart/form-data".
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        // Accept is normalised the same way and is compared with ApiClient.JsonMediaType before a
        // 2xx body is decoded.
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // Only PATCH, PUT and POST build a body, so body is ignored for GET, HEAD, DELETE and
        // OPTIONS; with no else branch, this when must cover every RequestMethod value to compile.
        var requestBuilder = when (requestConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(buildRequestBody(body, contentType))
            RequestMethod.PUT -> Request.Builder().url(url).put(buildRequestBody(body, contentType))
            RequestMethod.POST -> Request.Builder().url(url).post(buildRequestBody(body, contentType))
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // addHeader appends instead of replacing, and since the merged map holds one value per
        // key, each header, Content-Type and Accept included, is sent once.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // The timestamps bracket the blocking execute call, so the callback gets the local send
        // and receive times next to the server's Date; a call taking 250 ms might report 1000 and
        // 1250.
        val requestTime = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // The callback runs only when the response carries a Date header and a callback has been
        // set; otherwise the timing is dropped.
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // use closes the response after mapping, so the body must be read inside this block;
        // redirects are tested before the status classes, and anything not redirect,
        // informational, 2xx or 4xx becomes ServerError.
        return response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val responseBody = response.body
                // A response without a body gives Success with null data, which the public
                // methods' non-null casts cannot accept.
                val data: T? = if (responseBody == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    // T::class.java works only because the function is inline with a reified T;
                    // Moshi reads straight from the body source, and a JSON null yields null data.
                    Serializer.moshi.adapter(T::class.java).fromJson(responseBody.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // The 4xx body is read fully into a String here, and the public methods use it as the
            // exception message.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }
    }

    /**
     * Chooses the encoding from the normalised media type, checking File content first, so a File
     * is used whatever the media type says.
     */
    private fun buildRequestBody(content: Any?, mediaType: String) : RequestBody =
        when {
            // The file's bytes become the body; toMediaTypeOrNull returns null for a type it
            // cannot parse, which leaves the body without a content type.
            content is File -> content.asRequestBody(mediaType.toMediaTypeOrNull())
            // ApiClient.requestBody builds the multipart form, one part per field.
            mediaType == ApiClient.FormDataMediaType -> requestBody(content, mediaType)
            // JSON content is serialised with Moshi's Any adapter, so maps, lists and primitive
            // values encode by their runtime shape, and the text is sent as a UTF-8 string body.
            mediaType == ApiClient.JsonMediaType ->
                Serializer.moshi.adapter(Any::class.java).toJson(content).toRequestBody(mediaType.toMediaTypeOrNull())
            mediaType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }
}
