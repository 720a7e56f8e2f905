/*
 * Marks a video episode as started or finished through two HTTP endpoints, and each call is built,
 * sent and decoded inside one method. Both methods take the same path: they merge default
 * parameters with the episode id and build the URL from baseUrl and a query map. They then merge
 * default, per-call and parameter-derived headers, pick a request body by method and content type,
 * and execute the call synchronously through the inherited client. The response is sorted into a
 * Success, Redirection, Informational, ClientError or ServerError wrapper and then turned into a
 * return value or an exception. The finish call sends the id in a POST form body, while the start
 * call sends it as a GET query parameter.
 */
package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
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
import com.calvotor.mage2.generated.model.VideoEpisodeFinishResponse
import com.calvotor.mage2.generated.model.VideoEpisodeStartResponse
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * basePath defaults to ApiClient.defaultBasePath and goes straight to the superclass. Both methods
 * below use the inherited baseUrl, client, defaultParams, defaultHeaders and networkTimeCallback,
 * and keep no state of their own between calls.
 */
class VideoEpisodeApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * 
     * 動画エピソードの視聴終了
     * @param episodeId 
     * @return VideoEpisodeFinishResponse
     * @throws IllegalStateException If the request is not correctly configured or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    fun videoEpisodeFinish(episodeId: kotlin.Int) : VideoEpisodeFinishResponse {
        // the episode id is sent as a form field together with the default params
        val localVariableBody: Map<kotlin.String, kotlin.String> = defaultParams
            .plus(mapOf("episode_id" to episodeId.toString()))
        // This call has no query parameters because the episode id travels only in the body, so
        // the URL is the base URL plus the path.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: kotlin.collections.MutableMap<kotlin.String, kotlin.String> = mutableMapOf()
        // Content-Type is set here and overrides any default in the merge below, unless
        // getCustomHeaderFromParams supplies one of its own. The body branch chosen later depends
        // on this value after lowercasing.
        localVariableHeaders["Content-Type"] = "multipart/form-data"

        // RequestConfig carries only the method, path, headers and query. The body stays in
        // localVariableBody and is read directly when the request is built.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/video/episode/finish",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // Path segments are appended after any path baseUrl already has, so a base path of /api
        // gives /api/video/episode/finish. Each value in a query list is added as its own repeated
        // parameter.
        val url = run {
            // An unparsable baseUrl fails here with IllegalStateException, before any header or
            // body work happens.
            val urlBuilder = baseUrl.toHttpUrlOrNull()?.newBuilder() ?: throw IllegalStateException("baseUrl is invalid.")
            urlBuilder.addPathSegments(localVariableConfig.path.trimStart('/'))
            localVariableConfig.query.forEach { query ->
                query.value.forEach {
                    urlBuilder.addQueryParameter(query.key, it)
                }
            }
            urlBuilder.build()
        }
        // Map.plus lets the later map win when keys clash. So headers from
        // getCustomHeaderFromParams override per-call headers, and per-call headers override
        // defaultHeaders.
        val headers = defaultHeaders
            .plus(localVariableConfig.headers)
            .plus(getCustomHeaderFromParams(localVariableBody, localVariableConfig.query))
        // A missing key and a blank value both fail these checks, and both checks run before any
        // network call is made.
        if ((headers[ApiClient.contentType] ?: "").isEmpty()) {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }

        if ((headers[ApiClient.accept] ?: "").isEmpty()) {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // TODO: take care of multiple contentTypes for single api
        val localVariableContentType: kotlin.String = (headers[contentType] as kotlin.String).substringBefore(";").lowercase()

        // TODO take care of accept header with multiple types
        // TODO simplify response error handling
        val localVariableAccept: kotlin.String = (headers[accept] as kotlin.String).substringBefore(";").lowercase()
        // localVariableContentType has been reduced to a lowercase media type, so
        // "Multipart/Form-Data; boundary=x" becomes "multipart/form-data". The method is fixed to
        // POST here, so only the POST arm runs for this call.
        val localVariableReq: Request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url)
                .apply {
                    val encoded: RequestBody = when {
                        localVariableBody is File -> localVariableBody.asRequestBody(
                            localVariableContentType.toMediaTypeOrNull()
                        )
                        // Each body entry becomes one form field, in the map's iteration order. If
                        // defaultParams already contains episode_id, plus replaces its value in
                        // its original position rather than adding a second field.
                        localVariableContentType == formDataMediaType -> {
                            FormBody.Builder().apply {
                                localVariableBody.forEach { (key, value) -> add(key, value) }
                            }.build()
                        }
                        // The JSON arm serialises the whole map as one object, such as
                        // {"episode_id":"42"} plus any defaults, because every value was already
                        // turned into a string.
                        localVariableContentType == jsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                            .toJson(localVariableBody).toRequestBody(
                                localVariableContentType.toMediaTypeOrNull()
                            )
                        localVariableContentType == xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }

                    patch(encoded)
                }
            RequestMethod.PUT -> Request.Builder().url(url)
                .apply {
                    val encoded: RequestBody = when {
                        localVariableBody is File -> localVariableBody.asRequestBody(
                            localVariableContentType.toMediaTypeOrNull()
                        )
                        localVariableContentType == formDataMediaType -> {
                            FormBody.Builder().apply {
                                localVariableBody.forEach { (key, value) -> add(key, value) }
                            }.build()
                        }
                        localVariableContentType == jsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                            .toJson(localVariableBody).toRequestBody(
                                localVariableContentType.toMediaTypeOrNull()
                            )
                        localVariableContentType == xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }

                    put(encoded)
                }
            // This is the arm used by videoEpisodeFinish. The body is encoded according to the
            // content type worked out above, and the builder is then switched to POST.
            RequestMethod.POST -> Request.Builder().url(url)
                .apply {
                    val encoded: RequestBody = when {
                        localVariableBody is File -> localVariableBody.asRequestBody(
                            localVariableContentType.toMediaTypeOrNull()
                        )
                        localVariableContentType == formDataMediaType -> {
                            FormBody.Builder().apply {
                                localVariableBody.forEach { (key, value) -> add(key, value) }
                            }.build()
                        }
                        localVariableContentType == jsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                            .toJson(localVariableBody).toRequestBody(
                                localVariableContentType.toMediaTypeOrNull()
                            )
                        localVariableContentType == xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }

                    post(encoded)
                }
            RequestMethod.OPTIONS -> Request.Builder().url(url)
                .method("OPTIONS", null)
        }.apply {
            // addHeader appends instead of replacing, so every merged header, including
            // Content-Type and Accept, is sent on whichever builder the method arm produced.
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val localVarRequest: Request = localVariableReq

        // start and end bracket only the blocking execute call, so their difference is the
        // round-trip time seen on the calling thread.
        val start = System.currentTimeMillis()

        val localVarResponse = client.newCall(localVarRequest)
            .execute()

        val end = System.currentTimeMillis()

        // The callback runs only when the server sent a Date header and a callback is set. It
        // receives both local timestamps and the raw header text.
        localVarResponse.header("Date")?.let { networkTimeCallback?.invoke(start, end, it) }

        // The body has not been read yet. Each branch below reads it at most once, and always
        // before close.
        val responseBody = localVarResponse.body


        // The order of these tests matters: the redirect test comes before the success test, and
        // any response no earlier test claims falls through to ServerError.
        val localVarResponse2 = when {
            localVarResponse.isRedirect -> Redirection<kotlin.Any?>(
                localVarResponse.code,
                localVarResponse.headers.toMultimap()
            )
            localVarResponse.isInformational -> Informational<kotlin.Any?>(
                localVarResponse.message,
                localVarResponse.code,
                localVarResponse.headers.toMultimap()
            )
            localVarResponse.isSuccessful -> Success<kotlin.Any?>(
                responseBody?.let {
                    when (localVariableAccept) {
                        // Only an Accept value equal to jsonMediaType, after lowercasing and
                        // stripping parameters, is decoded here. The parsed
                        // VideoEpisodeFinishResponse becomes the Success data.
                        jsonMediaType -> Serializer.moshi.adapter(VideoEpisodeFinishResponse::class.java)
                            .fromJson(
                                it.source()
                            )
                        else -> TODO()
                    }
                },
                localVarResponse.code,
                localVarResponse.headers.toMultimap()
            )
            // The error body is read fully as text so that it can become the exception message
            // further down.
            localVarResponse.isClientError -> ClientError<kotlin.Any?>(
                responseBody?.string(),
                localVarResponse.code,
                localVarResponse.headers.toMultimap()
            )
            else -> ServerError<kotlin.Any?>(
                null,
                responseBody?.string(),
                localVarResponse.code,
                localVarResponse.headers.toMultimap()
            )
        }

        // Closing here releases the response. This must stay after the body reads above, because a
        // closed body can no longer be read.
        localVarResponse.close()

        when (localVarResponse2.responseType) {
            // The caller receives the decoded model directly, and the status code and headers kept
            // in the wrapper are dropped.
            ResponseType.Success -> return (localVarResponse2 as Success<*>).data as VideoEpisodeFinishResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // The server's error text becomes the exception message, or "Client error" when there
            // was no body. Only the message is passed to ClientException.
            ResponseType.ClientError -> {
                val localVarError = localVarResponse2 as ClientError<*>
                throw ClientException(
                    localVarError.body as? kotlin.String ?: "Client error"
                )
            }
            // This case works like the client error case: the body text, or "Server error" when
            // there is no body, becomes the ServerException message.
            ResponseType.ServerError -> {
                val localVarError = localVarResponse2 as ServerError<*>
                throw ServerException(
                    localVarError.body as? kotlin.String ?: "Server error"
                )
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }


    /**
     * 
     * 動画エピソードの視聴開始
     * @param episodeId 
     * @return VideoEpisodeStartResponse
     * @throws IllegalStateException If the request is not correctly configured or the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    fun videoEpisodeStart(episodeId: kotlin.Int) : VideoEpisodeStartResponse {
        // This GET sends no body, so the body is null and is passed to getCustomHeaderFromParams
        // as null.
        val localVariableBody: kotlin.Any? = null

        // An episodeId of 42 gives the single-value list ["42"], which becomes episode_id=42 in
        // the query string.
        val localVariableQueryParams: Map<kotlin.String, List<kotlin.String>> =
            mapOf("episode_id" to listOf<kotlin.String>(episodeId.toString()))

        val localVariableHeaders: kotlin.collections.MutableMap<kotlin.String, kotlin.String> = mutableMapOf()

        // The method is GET, so the per-call headers are an empty map. Content-Type and Accept
        // must therefore come from defaultHeaders or from getCustomHeaderFromParams, or the checks
        // below throw. The query is defaultParams merged with the episode id through
        // mergeMultiValueWith.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/video/episode/start",
            headers = if (RequestMethod.GET == RequestMethod.POST) localVariableHeaders.apply { this["Content-Type"] = "multipart/form-data" } else mapOf(),
            query = defaultParams.mergeMultiValueWith(localVariableQueryParams)
        )

        // The URL is built the same way as in the finish call. addQueryParameter percent-encodes
        // each value, so the URL ends in video/episode/start with episode_id among its query
        // parameters.
        val url = run {
            val urlBuilder = baseUrl.toHttpUrlOrNull()?.newBuilder() ?: throw IllegalStateException("baseUrl is invalid.")
            urlBuilder.addPathSegments(localVariableConfig.path.trimStart('/'))
            localVariableConfig.query.forEach { query ->
                query.value.forEach {
                    urlBuilder.addQueryParameter(query.key, it)
                }
            }
            urlBuilder.build()
        }
        // Header precedence is the same as in the finish call, but here defaultHeaders and the
        // parameter-derived headers are the only sources.
        val headers = defaultHeaders
            .plus(localVariableConfig.headers)
            .plus(getCustomHeaderFromParams(localVariableBody, localVariableConfig.query))
        // This check requires a Content-Type header even though a GET carries no body.
        if ((headers[ApiClient.contentType] ?: "").isEmpty()) {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }

        if ((headers[ApiClient.accept] ?: "").isEmpty()) {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // TODO: take care of multiple contentTypes for single api
        val localVariableContentType: kotlin.String = (headers[contentType] as kotlin.String).substringBefore(";").lowercase()

        // TODO take care of accept header with multiple types
        // TODO simplify response error handling
        val localVariableAccept: kotlin.String = (headers[accept] as kotlin.String).substringBefore(";").lowercase()
        // Only the GET arm runs for this call and it builds a request without a body. The other
        // arms follow the finish call's template, except that they have no File case.
        val localVariableReq: Request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            // GET is the OkHttp builder's default method, so no method call is needed before the
            // headers are added.
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url)
                .apply {
                    val encoded: RequestBody = when {
                        localVariableContentType == formDataMediaType -> {
                            FormBody.Builder().apply {
                                (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                                    add(key, value)
                                }
                            }.build()
                        }
                        localVariableContentType == jsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                            .toJson(localVariableBody)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                        localVariableContentType == xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }

                    patch(encoded)
                }
            RequestMethod.PUT -> Request.Builder().url(url)
                .apply {
                    val encoded: RequestBody = when {
                        localVariableContentType == formDataMediaType -> {
                            FormBody.Builder().apply {
                                (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                                    add(key, value)
                                }
                            }.build()
                        }
                        localVariableContentType == jsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                            .toJson(localVariableBody)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                        localVariableContentType == xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }

                    put(encoded)
                }
            RequestMethod.POST -> Request.Builder().url(url)
                .apply {
                    val encoded: RequestBody = when {
                        localVariableContentType == formDataMediaType -> {
                            FormBody.Builder().apply {
                                (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) ->
                                    add(key, value)
                                }
                            }.build()
                        }
                        localVariableContentType == jsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                            .toJson(localVariableBody)
                            .toRequestBody(localVariableContentType.toMediaTypeOrNull())
                        localVariableContentType == xmlMediaType -> TODO("xml not currently supported.")
                        else -> TODO("requestBody currently only supports JSON body and File body.")
                    }

                    post(encoded)
                }
            RequestMethod.OPTIONS -> Request.Builder().url(url)
                .method("OPTIONS", null)
        }.apply {
            // All merged headers are appended to the GET request, including the Content-Type that
            // the check above required.
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val localVarRequest: Request = localVariableReq

        val start = System.currentTimeMillis()

        val localVarResponse = client.newCall(localVarRequest)
            .execute()

        val end = System.currentTimeMillis()

        // As in the finish call, the callback runs only when a Date header is present and a
        // callback is set.
        localVarResponse.header("Date")?.let { networkTimeCallback?.invoke(start, end, it) }

        val responseBody = localVarResponse.body


        val localVarResponse2 = when {
            localVarResponse.isRedirect -> Redirection<kotlin.Any?>(
                localVarResponse.code,
                localVarResponse.headers.toMultimap()
            )
            localVarResponse.isInformational -> Informational<kotlin.Any?>(
                localVarResponse.message,
                localVarResponse.code,
                localVarResponse.headers.toMultimap()
            )
            // Success decoding uses VideoEpisodeStartResponse, and status classification follows
            // the same order as in the finish call.
            localVarResponse.isSuccessful -> Success<kotlin.Any?>(
                responseBody?.let {
                    when (localVariableAccept) {
                        jsonMediaType -> Serializer.moshi.adapter(VideoEpisodeStartResponse::class.java)
                            .fromJson(
                                it.source()
                            )
                        else -> TODO()
                    }
                },
                localVarResponse.code,
                localVarResponse.headers.toMultimap()
            )
            localVarResponse.isClientError -> ClientError<kotlin.Any?>(
                responseBody?.string(),
                localVarResponse.code,
                localVarResponse.headers.toMultimap()
            )
            else -> ServerError<kotlin.Any?>(
                null,
                responseBody?.string(),
                localVarResponse.code,
                localVarResponse.headers.toMultimap()
            )
        }

        // The response is closed only after the body has been decoded or read as text in the
        // branches above.
        localVarResponse.close()

        when (localVarResponse2.responseType) {
            // The decoded VideoEpisodeStartResponse is returned as it is. Every non-success status
            // ends in one of the exceptions below.
            ResponseType.Success -> return (localVarResponse2 as Success<*>).data as VideoEpisodeStartResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse2 as ClientError<*>
                throw ClientException(
                    localVarError.body as? kotlin.String ?: "Client error"
                )
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse2 as ServerError<*>
                throw ServerException(
                    localVarError.body as? kotlin.String ?: "Server error"
                )
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
