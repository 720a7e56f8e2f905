/*
 * Wraps four read-only GET endpoints of the web subscription API in blocking methods on an
 * ApiClient subclass. Each method runs the same fixed sequence: build a query map from its
 * arguments and merge it with ApiClient.defaultParams, turn path and query into an OkHttp URL,
 * merge default, per-call and parameter-derived headers, require Content-Type and Accept, execute
 * the request synchronously on the shared ApiClient.client, then classify the response and either
 * decode the JSON body into the method's model or throw. The instance keeps no state of its own
 * beyond what ApiClient provides. The shared client, default headers, default params and time
 * callback live in ApiClient and are used by all four methods.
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
import com.calvotor.mage2.generated.model.GetWebSubscriptionEpisodeResponse
import com.calvotor.mage2.generated.model.GetWebSubscriptionResponse
import com.calvotor.mage2.generated.model.GetWebSubscriptionStatusResponse
import com.calvotor.mage2.generated.model.WebSubscriptionHistoryListResponse

import java.util.Locale

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * basePath is passed to ApiClient as is. The methods below read the inherited baseUrl and validate
 * it only when a call is made, throwing IllegalStateException if OkHttp cannot parse it.
 */
class WebSubscriptionApi(basePath: String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * Fetches the web subscription of a magazine category (GET /web/subscription).
     *
     * @param magazineCategoryId id of the magazine category
     * @return GetWebSubscriptionResponse
     * @throws IllegalStateException If the request cannot be built or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebSubscription(magazineCategoryId: kotlin.Int) : GetWebSubscriptionResponse {
        // The id is wrapped in a one-element list because query values are multi-valued: each key
        // maps to a list, and the URL builder adds one parameter per element. For id 7 this yields
        // magazine_category_id=7.
        val localVariableQuery: Map<String, List<String>> =
            mapOf("magazine_category_id" to listOf(magazineCategoryId.toString()))
        // The method is fixed here and decides both the header choice below and which
        // request-builder branch is taken later.
        val localVariableMethod = RequestMethod.GET
        // the multipart content type is only sent with POST requests
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // RequestConfig bundles the method, relative path, per-call headers and final query. The
        // query is ApiClient.defaultParams merged with this call's parameters through
        // mergeMultiValueWith, so the configured defaults ride along with each of these requests.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/subscription",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // toHttpUrlOrNull returns null for a string OkHttp cannot parse, for example one without
        // an http or https scheme. That null becomes an IllegalStateException before anything is
        // sent.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val url = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                // Each value of each key becomes its own query parameter, which OkHttp
                // percent-encodes. A key mapped to an empty list contributes nothing, and a key
                // mapped to two values appears twice.
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // In map addition the later map wins on equal keys, so parameter-derived custom headers
        // override per-call headers, which in turn override ApiClient.defaultHeaders. Keys must
        // match exactly, since the map is case-sensitive. For this GET the per-call map is empty,
        // so Content-Type and Accept have to come from the defaults or the custom headers.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // Both checks run even though a GET carries no body. The elvis to the empty string treats
        // a missing key and an empty value alike, and either one throws before any network call.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Parameters after the first semicolon are dropped and the rest is lowercased, so the
        // value can be compared with the ApiClient media-type constants. For example,
        // application/JSON; charset=utf-8 becomes application/json. The cast cannot meet a missing
        // value, because the check above has already required one.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        // Accept is normalized the same way and later selects how a successful body is decoded.
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())
        // This endpoint sends no body. requestBody is only referenced by the body-carrying
        // branches below.
        val requestBody: Any? = null

        // The request shape follows the configured method. With GET the builder gets only the URL,
        // and OkHttp sends no body.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (requestBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(requestBody)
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
                            (requestBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(requestBody)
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
                            (requestBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(requestBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            // Headers are added after the method branch, so whichever branch ran receives the same
            // merged set. addHeader appends rather than replaces, but the merged map already holds
            // one value per key.
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // The wall-clock times taken around the blocking execute call bracket the round trip.
        // execute runs on the calling thread, and the IOException it throws on connection failure
        // is not caught in this method.
        val requestStart = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val requestEnd = System.currentTimeMillis()
        // The callback runs only when the server sent a Date header and a callback is registered.
        // It receives the start and end millis plus the raw header text before the status code is
        // examined, so error responses also report timing.
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStart, requestEnd, date)
        }

        // use closes the response once the branch value is built, so the body must be read inside
        // this block; reading it afterwards would fail on a closed stream. The order of tests
        // matters: redirects are classified before the success check, and any code matched by none
        // of the first four tests falls through to ServerError.
        val localVarResponse: ApiInfrastructureResponse<GetWebSubscriptionResponse?> = response.use { when {
            // OkHttp's isRedirect is true for 300, 301, 302, 303, 307 and 308. Such responses end
            // in an exception below.
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // isSuccessful means a code from 200 to 299. A missing body leaves the data null. When
            // Accept normalizes to ApiClient.JsonMediaType, Moshi streams the body directly from
            // its source into the model class.
            response.isSuccessful -> Success(
                response.body?.let { responseBody ->
                    when (accept) {
                        ApiClient.JsonMediaType -> Serializer.moshi.adapter(GetWebSubscriptionResponse::class.java)
                            .fromJson(responseBody.source())
                        else -> TODO()
                    }
                },
                response.code,
                response.headers.toMultimap()
            )
            // Error bodies are read fully as text inside use, so they survive the close and can
            // become the exception message.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // Only a success returns a value. The cast of the data to the non-null model type throws
        // if the data is null, which happens for a missing body or a JSON literal null.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebSubscriptionResponse
            // Informational and redirect results are not turned into data. Both surface as
            // IllegalStateException, the same type thrown for an unparsable base URL or missing
            // headers.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // The server's error body, when present, becomes the ClientException message. With no
            // body the message falls back to the fixed text.
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            // ServerError was built with a null first argument and the body text second. Only the
            // body reaches the ServerException message.
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches the subscribed episodes of a title (GET /web/subscription/episode).
     *
     * @param titleId id of the title
     * @return GetWebSubscriptionEpisodeResponse
     * @throws IllegalStateException If the request cannot be built or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebSubscriptionEpisode(titleId: kotlin.Int) : GetWebSubscriptionEpisodeResponse {
        // The title id is sent under the key title_id, unlike the magazine_category_id key used by
        // the other single-id calls. Title 12 gives title_id=12 alongside any default params.
        val localVariableQuery: Map<String, List<String>> =
            mapOf("title_id" to listOf(titleId.toString()))
        val localVariableMethod = RequestMethod.GET
        // the multipart content type is only sent with POST requests
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // The request is assembled as in getWebSubscription; only the path differs. Edits to the
        // shared steps therefore have to be repeated in each of the four methods to keep them
        // consistent.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/subscription/episode",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The base URL is parsed anew on each call rather than cached on the instance.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val url = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // An empty string counts as missing only for Content-Type and Accept. Any other header
        // with an empty value is still added to the request unchanged.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // With Content-Type text/plain the parsed value is text/plain. That value matters only to
        // the body branches, so a GET is still sent.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())
        val requestBody: Any? = null

        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (requestBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(requestBody)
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
                            (requestBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(requestBody)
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
                            (requestBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(requestBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val requestStart = System.currentTimeMillis()
        // The call goes through the single ApiClient.client, so timeouts, interceptors and
        // redirect handling configured there apply here as well.
        val response = ApiClient.client.newCall(request).execute()
        val requestEnd = System.currentTimeMillis()
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStart, requestEnd, date)
        }

        // Responses are classified exactly as in getWebSubscription, with
        // GetWebSubscriptionEpisodeResponse as the target class of the JSON adapter.
        val localVarResponse: ApiInfrastructureResponse<GetWebSubscriptionEpisodeResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { responseBody ->
                    when (accept) {
                        ApiClient.JsonMediaType -> Serializer.moshi.adapter(GetWebSubscriptionEpisodeResponse::class.java)
                            .fromJson(responseBody.source())
                        else -> TODO()
                    }
                },
                response.code,
                response.headers.toMultimap()
            )
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVarResponse.responseType) {
            // The decoded episode model is returned as is; none of its fields are checked here.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebSubscriptionEpisodeResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches the subscription status of a magazine category (GET /web/subscription/status).
     *
     * @param magazineCategoryId id of the magazine category
     * @return GetWebSubscriptionStatusResponse
     * @throws IllegalStateException If the request cannot be built or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebSubscriptionStatus(magazineCategoryId: kotlin.Int) : GetWebSubscriptionStatusResponse {
        // Uses the same key as getWebSubscription. The two calls differ only in the path,
        // web/subscription/status, and in the model the body is decoded into.
        val localVariableQuery: Map<String, List<String>> =
            mapOf("magazine_category_id" to listOf(magazineCategoryId.toString()))
        val localVariableMethod = RequestMethod.GET
        // the multipart content type is only sent with POST requests
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/subscription/status",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val url = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // Because map addition is ordered, a Content-Type supplied through the parameter-derived
        // custom headers replaces the default one before the emptiness checks run.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        // Only ';' is cut, so an Accept list such as application/json, text/plain is kept whole.
        // It then no longer equals ApiClient.JsonMediaType when the body is decoded.
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())
        val requestBody: Any? = null

        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (requestBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(requestBody)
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
                            (requestBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(requestBody)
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
                            (requestBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(requestBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val requestStart = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val requestEnd = System.currentTimeMillis()
        // Headers are held apart from the body stream, so the Date value can be read here before
        // use closes the response.
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStart, requestEnd, date)
        }

        val localVarResponse: ApiInfrastructureResponse<GetWebSubscriptionStatusResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { responseBody ->
                    when (accept) {
                        ApiClient.JsonMediaType -> Serializer.moshi.adapter(GetWebSubscriptionStatusResponse::class.java)
                            .fromJson(responseBody.source())
                        else -> TODO()
                    }
                },
                response.code,
                response.headers.toMultimap()
            )
            // string() loads the whole error body into memory before it is kept on the
            // ClientError.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVarResponse.responseType) {
            // The status model is returned only on a 2xx code with a decodable body. Every other
            // outcome leaves this method through one of the throws below.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebSubscriptionStatusResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Fetches a page of the subscription history (GET /web/subscription/history/list).
     *
     * @param limit number of entries to fetch
     * @param offset number of entries to skip
     * @return WebSubscriptionHistoryListResponse
     * @throws IllegalStateException If the request cannot be built or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun webSubscriptionHistoryList(limit: kotlin.Int, offset: kotlin.Int) : WebSubscriptionHistoryListResponse {
        // The two keys are independent, each with one value. Limit 20 and offset 40 produce
        // limit=20 and offset=40 next to any default params. Neither number is range-checked here,
        // so zero or negative values are sent as given.
        val localVariableQuery: Map<String, List<String>> = mapOf(
            Pair("limit", listOf(limit.toString())),
            Pair("offset", listOf(offset.toString()))
        )
        val localVariableMethod = RequestMethod.GET
        // the multipart content type is only sent with POST requests
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // The history list path has three segments after web. Trimming the leading slash leaves
        // web/subscription/history/list for addPathSegments.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/subscription/history/list",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val url = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // The same header precedence as in the other methods applies. Pagination values travel
        // only in the query and never in headers added here.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // The normalized Content-Type is computed even for this GET, because the emptiness check
        // above has already demanded that the header exist.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())
        val requestBody: Any? = null

        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (requestBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(requestBody)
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
                            (requestBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(requestBody)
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
                            (requestBody as Map<String, String>).forEach { (key, value) ->
                                addFormDataPart(key, value)
                            }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(requestBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            // The merged headers are attached to the GET builder before build, and build freezes
            // the URL, method and headers into an immutable OkHttp request.
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val requestStart = System.currentTimeMillis()
        // This call blocks until the whole response head arrives. Decoding the page body happens
        // later, inside use.
        val response = ApiClient.client.newCall(request).execute()
        val requestEnd = System.currentTimeMillis()
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStart, requestEnd, date)
        }

        // A 2xx page is decoded into WebSubscriptionHistoryListResponse through Moshi. Non-2xx
        // codes are kept as text or bare status for the exception mapping below.
        val localVarResponse: ApiInfrastructureResponse<WebSubscriptionHistoryListResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { responseBody ->
                    when (accept) {
                        ApiClient.JsonMediaType -> Serializer.moshi.adapter(WebSubscriptionHistoryListResponse::class.java)
                            .fromJson(responseBody.source())
                        else -> TODO()
                    }
                },
                response.code,
                response.headers.toMultimap()
            )
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVarResponse.responseType) {
            // Success hands back the decoded page. Nothing here compares the number of returned
            // entries with limit.
            ResponseType.Success -> (localVarResponse as Success<*>).data as WebSubscriptionHistoryListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // A 4xx-style result carries the body text, so the server's reason for rejecting a
            // limit or offset reaches the ClientException message.
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            // As in the other methods, codes caught by none of the earlier response tests arrive
            // here and become a ServerException.
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
