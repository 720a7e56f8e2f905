/*
 * Wraps eight episode endpoints as blocking HTTP calls: each one builds an OkHttp request from its
 * arguments, runs it on the inherited client and turns the reply into a typed model or an
 * exception. The five GET methods put their arguments, merged with defaultParams, into the query
 * string. The three POST methods send their arguments with defaultParams as form fields. Every
 * method reads state inherited from ApiClient: baseUrl, client, defaultHeaders, defaultParams and
 * networkTimeCallback. Calls do not depend on each other, but each needs a parseable baseUrl and
 * non-empty Content-Type and Accept headers.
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
import com.calvotor.mage2.generated.infrastructure.toMultiValueString
import com.calvotor.mage2.generated.model.EpisodeShareResponse
import com.calvotor.mage2.generated.model.ExecEpisodePaidBulkResponse
import com.calvotor.mage2.generated.model.ExecEpisodePaidResponse
import com.calvotor.mage2.generated.model.GetEpisodeListResponse
import com.calvotor.mage2.generated.model.GetEpisodeStatusResponse
import com.calvotor.mage2.generated.model.GetViewerFinishResponse
import com.calvotor.mage2.generated.model.GetViewerLastpageResponse
import com.calvotor.mage2.generated.model.GetViewerResponse
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Episode
 *
 * @param basePath override base path
 */
class EpisodeApi(
    basePath: String = ApiClient.defaultBasePath,
) : ApiClient(basePath) {

    /**
     * Episode Share
     */
    fun episodeShare(
        episodeId: kotlin.Int,
    ): EpisodeShareResponse {
        // A GET sends no body, so this stays null; the method is fixed to GET just below, so the
        // body-building arms of the request switch are not taken for this call.
        val localVariableBody: kotlin.Any? = null
        // Each query value is a list so that one key may repeat; with episodeId 42 this entry is
        // "episode_id" to ["42"], later emitted as episode_id=42.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
                    "episode_id" to listOf("$episodeId")
        )
        // Because the method is fixed to GET, the header map below is empty, so Content-Type must
        // come from defaultHeaders or the custom headers, or the check further down throws.
        val localVariableMethod = RequestMethod.GET
        // the multipart content type is only set for POST requests
        val localVariableHeaders: Map<kotlin.String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        // The query handed to the config is defaultParams merged with this call's own parameters
        // by mergeMultiValueWith, so for GET endpoints the defaults travel in the URL.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/episode/share",
            localVariableHeaders,
            defaultParams.mergeMultiValueWith(localVariableQuery),
        )

        // toHttpUrlOrNull returns null for a string that is not an http or https URL, so a bad
        // baseUrl fails here, before any request is built or sent.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed so "/episode/share" is appended as the segments episode and
        // share after whatever path baseUrl already has.
        val url = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                // Every value of every key becomes its own query parameter, so a key mapped to two
                // values appears twice; addQueryParameter percent-encodes each name and value.
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // Map addition lets the right-hand map win on duplicate keys: custom headers override this
        // method's headers, which override defaultHeaders. GET calls pass null as the body
        // argument.
        val allHeaders = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // A missing Content-Type and an empty one are treated alike, and both throw before the
        // request is built.
        if ((allHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // Accept is required here because the success branch later uses it to decide whether the
        // body may be parsed.
        if ((allHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // media types are compared without parameters such as charset
        val contentType = (allHeaders[ContentType] as String).substringBefore(";").lowercase()
        // Worked example: "Application/JSON; charset=UTF-8" becomes "application/json", the value
        // the success branch compares with JsonMediaType.
        val accept = (allHeaders[Accept] as String).substringBefore(";").lowercase()

        // Chooses the OkHttp builder by method; only PATCH, PUT and POST attach a body. For this
        // GET call only the GET arm runs.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            // Request.Builder already defaults to GET, so this arm only needs the URL.
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH, RequestMethod.PUT, RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                // The first matching arm wins, so the body's runtime type is tested before the
                // normalised Content-Type decides how a map body is encoded.
                val requestBody = when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    // For a JSON Content-Type, the body is serialised through Moshi's adapter for
                    // Any, so its runtime shape, such as a map of strings, decides what JSON is
                    // written.
                    contentType == JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                // After the body is built, this picks the verb: PATCH and PUT by name, and POST as
                // the remaining case of this arm.
                when (localVariableConfig.method) {
                    RequestMethod.PATCH -> builder.patch(requestBody)
                    RequestMethod.PUT -> builder.put(requestBody)
                    else -> builder.post(requestBody)
                }
            }
            // OPTIONS is set by name with a null body.
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            // Each merged header is appended to whichever builder the switch produced; a map holds
            // each name once, so this step adds no name twice.
            allHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // These timestamps bracket execute(), which blocks the calling thread and returns once the
        // response headers arrive, so the span does not include reading the body.
        val requestStartTime = System.currentTimeMillis()
        // A network failure surfaces as an IOException from execute() and leaves this method
        // unhandled.
        val httpResponse = client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        // reports the server time taken from the Date header
        httpResponse.header("Date")?.let { date ->
            networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        // use closes the response once the branch returns, so every body read, whether parsed or
        // kept as text, happens inside it. Redirects such as 302 are tested before success.
        val response: ApiInfrastructureResponse<EpisodeShareResponse?> = httpResponse.use { when {
            httpResponse.isRedirect -> Redirection(httpResponse.code, httpResponse.headers.toMultimap())
            httpResponse.isInformational -> Informational(
                httpResponse.message, httpResponse.code, httpResponse.headers.toMultimap()
            )
            // isSuccessful means a code from 200 to 299.
            httpResponse.isSuccessful -> {
                val body = httpResponse.body
                // A null OkHttp body gives null data instead of an exception at this point.
                val data = if (body == null) {
                    null
                } else {
                    // Only a JSON Accept allows parsing; any other Accept makes even a successful
                    // call throw NotImplementedError, and use still closes the response.
                    if (accept != JsonMediaType) {
                        throw NotImplementedError()
                    }
                    // Moshi reads the model straight from the body's stream; malformed JSON makes
                    // fromJson throw, and that exception leaves this method.
                    Serializer.moshi.adapter(EpisodeShareResponse::class.java).fromJson(body.source())
                }
                Success(data, httpResponse.code, httpResponse.headers.toMultimap())
            }
            // The error body is read whole with string() so its text can outlive the closed
            // response and become the exception message.
            httpResponse.isClientError -> ClientError(
                httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap()
            )
            else -> ServerError(null, httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap())
        } }

        // Only Success yields a value; every other classification ends in an exception, and the
        // status code and headers held by the wrapper are dropped.
        return when (response.responseType) {
            // A null data value, from an absent body, fails this cast to the non-null model type.
            ResponseType.Success -> (response as Success<*>).data as EpisodeShareResponse
            // A reply still classified as informational or redirect at this point becomes an
            // IllegalStateException.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                // as? gives the body text, or the fixed fallback when the body was absent; for
                // example, a 404 with body "not found" throws ClientException("not found").
                val exception = ClientException(localVarError.body as? String ?: "Client error")
                throw exception
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                // Server errors follow the same pattern, with "Server error" as the fallback
                // message.
                val exception = ServerException(localVarError.body as? String ?: "Server error")
                throw exception
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Episode Paid
     */
    fun execEpisodePaid(
        episodeId: kotlin.Int,
        checkPoint: kotlin.Int,
        isApMode: kotlin.Int,
        remoteConfigApMode: kotlin.Int,
    ): ExecEpisodePaidResponse {
        // The arguments become form fields on top of defaultParams; in map addition a field with
        // the same name as a default replaces it. A checkPoint of 120 is sent as check_point=120.
        val localVariableBody = defaultParams + mapOf(
                    "episode_id" to episodeId.toString(),
                    "check_point" to checkPoint.toString(),
                    "is_ap_mode" to isApMode.toString(),
                    "remote_config_ap_mode" to remoteConfigApMode.toString()
        )
        // POST endpoints put nothing in the query string, so here defaultParams travel only in the
        // form body.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // The multipart Content-Type is set unconditionally for this POST, but custom headers are
        // added later and can still override it.
        val localVariableHeaders: Map<kotlin.String, String> = mapOf("Content-Type" to "multipart/form-data")

        // With POST as the method, the request switch below takes the arm that attaches a body.
        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/episode/paid",
            localVariableHeaders,
            localVariableQuery,
        )

        // The base URL is parsed before the body or headers are built, so an unparseable baseUrl
        // throws before any other work.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // With an empty query map the loop below adds nothing, and the URL is the base followed by
        // episode/paid.
        val url = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // Here the form-field map is passed to getCustomHeaderFromParams, and its result is added
        // last, so it overrides the Content-Type set above.
        val allHeaders = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // Both header checks run before the request is built, so a missing header throws without
        // any network traffic.
        if ((allHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((allHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // media types are compared without parameters such as charset
        val contentType = (allHeaders[ContentType] as String).substringBefore(";").lowercase()
        // The normalised Accept is kept for the success branch, while the normalised Content-Type
        // alone picks the body encoding below.
        val accept = (allHeaders[Accept] as String).substringBefore(";").lowercase()

        // Only the PATCH, PUT and POST arm applies, because the config's method is POST.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH, RequestMethod.PUT, RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val requestBody = when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    // Fields are added in the merged map's insertion order: defaultParams first,
                    // then episode_id, check_point, is_ap_mode and remote_config_ap_mode. A key
                    // already in defaultParams keeps its earlier position. FormBody encodes each
                    // name and value.
                    contentType == FormDataMediaType -> FormBody.Builder().apply {
                        localVariableBody.forEach { (key, value) -> add(key, value) }
                    }.build()
                    // If Content-Type normalises to the JSON type instead, the same string map is
                    // written as one flat JSON object.
                    contentType == JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                // POST falls to the else branch, so builder.post receives the encoded body.
                when (localVariableConfig.method) {
                    RequestMethod.PATCH -> builder.patch(requestBody)
                    RequestMethod.PUT -> builder.put(requestBody)
                    else -> builder.post(requestBody)
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            // Headers are attached after the method and body are set, so they are the same
            // whichever arm built the request.
            allHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // The timing callback fires only when the response has a Date header and a callback is
        // installed; both times are milliseconds from System.currentTimeMillis.
        val requestStartTime = System.currentTimeMillis()
        val httpResponse = client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        // reports the server time taken from the Date header
        httpResponse.header("Date")?.let { date ->
            networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        // The reply is sorted into one of five wrapper types, tested in this order: redirect,
        // informational, success, client error, then everything else.
        val response: ApiInfrastructureResponse<ExecEpisodePaidResponse?> = httpResponse.use { when {
            httpResponse.isRedirect -> Redirection(httpResponse.code, httpResponse.headers.toMultimap())
            httpResponse.isInformational -> Informational(
                httpResponse.message, httpResponse.code, httpResponse.headers.toMultimap()
            )
            httpResponse.isSuccessful -> {
                // The body is nullable in OkHttp's type; a null body leaves data null.
                val body = httpResponse.body
                val data = if (body == null) {
                    null
                } else {
                    // The Accept check comes before parsing, so a non-JSON Accept rejects the
                    // reply even when it holds valid JSON.
                    if (accept != JsonMediaType) {
                        throw NotImplementedError()
                    }
                    // Moshi builds an ExecEpisodePaidResponse from the body's byte stream.
                    Serializer.moshi.adapter(ExecEpisodePaidResponse::class.java).fromJson(body.source())
                }
                Success(data, httpResponse.code, httpResponse.headers.toMultimap())
            }
            // The client-error text is captured while the response is still open, inside use.
            httpResponse.isClientError -> ClientError(
                httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap()
            )
            else -> ServerError(null, httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap())
        } }

        return when (response.responseType) {
            // The parsed purchase result is returned as is; the caller never sees the HTTP status
            // code.
            ResponseType.Success -> (response as Success<*>).data as ExecEpisodePaidResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                // The server's error text, when present, becomes the exception message, so callers
                // can show or log it.
                val exception = ClientException(localVarError.body as? String ?: "Client error")
                throw exception
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                // Any code not matched earlier has already become ServerError, so it surfaces here
                // as ServerException.
                val exception = ServerException(localVarError.body as? String ?: "Server error")
                throw exception
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Episode Paid Bulk
     */
    fun execEpisodePaidBulk(
        episodeIdList: kotlin.Array<kotlin.Int>,
        paidPoint: kotlin.Int,
        pointBack: kotlin.Int,
        isApMode: kotlin.Int,
        remoteConfigApMode: kotlin.Int,
    ): ExecEpisodePaidBulkResponse {
        // episodeIdList is copied to a List and flattened by toMultiValueString with the "csv"
        // format, so all IDs go in one form field instead of one field per ID.
        val localVariableBody = defaultParams + mapOf(
                    "episode_id_list" to toMultiValueString(episodeIdList.toList(), "csv"),
                    "paid_point" to paidPoint.toString(),
                    "point_back" to pointBack.toString(),
                    "is_ap_mode" to isApMode.toString(),
                    "remote_config_ap_mode" to remoteConfigApMode.toString()
        )
        // No query parameters; every value, including paid_point and point_back, goes in the form
        // body.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // The same fixed multipart Content-Type as the single-episode purchase call.
        val localVariableHeaders: Map<kotlin.String, String> = mapOf("Content-Type" to "multipart/form-data")

        // The path "/episode/paid/bulk" later becomes the three segments episode, paid and bulk.
        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/episode/paid/bulk",
            localVariableHeaders,
            localVariableQuery,
        )

        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // addPathSegments splits the trimmed path on slashes and appends each piece in turn.
        val url = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // The five call fields plus the defaults are passed so custom headers can be derived from
        // the actual form content.
        val allHeaders = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // An empty Content-Type value fails this check in the same way as a missing one.
        if ((allHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((allHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // media types are compared without parameters such as charset
        val contentType = (allHeaders[ContentType] as String).substringBefore(";").lowercase()
        // Lower-casing makes the JSON comparison in the success branch independent of header case.
        val accept = (allHeaders[Accept] as String).substringBefore(";").lowercase()

        // The POST config routes control to the body arm; the DELETE, GET, HEAD and OPTIONS arms
        // do not apply to this call.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH, RequestMethod.PUT, RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val requestBody = when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == FormDataMediaType -> FormBody.Builder().apply {
                        // Each of the form entries, defaults included, becomes one form field in
                        // map order.
                        localVariableBody.forEach { (key, value) -> add(key, value) }
                    }.build()
                    // The JSON arm would send the same map as a JSON object instead of form
                    // fields.
                    contentType == JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                // The verb is chosen from the config again inside the arm, so PATCH, PUT and POST
                // share one body-building step.
                when (localVariableConfig.method) {
                    RequestMethod.PATCH -> builder.patch(requestBody)
                    RequestMethod.PUT -> builder.put(requestBody)
                    else -> builder.post(requestBody)
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            // A header name returned by getCustomHeaderFromParams is sent once, with its value
            // replacing any earlier value for that name.
            allHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val requestStartTime = System.currentTimeMillis()
        // The call blocks until headers arrive; running it on the main thread of a UI app would
        // stall that thread for the round trip.
        val httpResponse = client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        // reports the server time taken from the Date header
        httpResponse.header("Date")?.let { date ->
            networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        // Every path through this block reads or discards the body before use closes the response.
        val response: ApiInfrastructureResponse<ExecEpisodePaidBulkResponse?> = httpResponse.use { when {
            httpResponse.isRedirect -> Redirection(httpResponse.code, httpResponse.headers.toMultimap())
            httpResponse.isInformational -> Informational(
                httpResponse.message, httpResponse.code, httpResponse.headers.toMultimap()
            )
            // Any 2xx code counts as success here, including codes such as 204.
            httpResponse.isSuccessful -> {
                val body = httpResponse.body
                val data = if (body == null) {
                    null
                } else {
                    // The Accept tested here is the merged, normalised value from above, not the
                    // raw header.
                    if (accept != JsonMediaType) {
                        throw NotImplementedError()
                    }
                    // A successful reply with a JSON body is decoded into
                    // ExecEpisodePaidBulkResponse.
                    Serializer.moshi.adapter(ExecEpisodePaidBulkResponse::class.java).fromJson(body.source())
                }
                Success(data, httpResponse.code, httpResponse.headers.toMultimap())
            }
            httpResponse.isClientError -> ClientError(
                httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap()
            )
            else -> ServerError(null, httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap())
        } }

        return when (response.responseType) {
            // The caller receives only the decoded model; the status code and headers held by
            // Success are not passed on.
            ResponseType.Success -> (response as Success<*>).data as ExecEpisodePaidBulkResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                // A 4xx reply with no body throws ClientException with the message "Client error".
                val exception = ClientException(localVarError.body as? String ?: "Client error")
                throw exception
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                // 5xx replies become ServerException carrying the body text when there is one.
                val exception = ServerException(localVarError.body as? String ?: "Server error")
                throw exception
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Episode detail
     */
    fun getEpisodeDetail(
        episodeIdList: kotlin.Array<kotlin.Int>,
        forceMaster: kotlin.Int,
    ): GetEpisodeListResponse {
        // The path is /episode/list and the result is a GetEpisodeListResponse. The IDs go as one
        // flattened field, and forceMaster 1 is sent as force_master=1.
        val localVariableBody = defaultParams + mapOf(
                    "episode_id_list" to toMultiValueString(episodeIdList.toList(), "csv"),
                    "force_master" to forceMaster.toString()
        )
        // With no query entries, defaultParams are not merged into the URL for this call.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // The local multipart Content-Type is the one checked below, unless the custom headers
        // replace it.
        val localVariableHeaders: Map<kotlin.String, String> = mapOf("Content-Type" to "multipart/form-data")

        // The config groups method, path, headers and the empty query for the URL and header steps
        // below.
        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/episode/list",
            localVariableHeaders,
            localVariableQuery,
        )

        // The base URL is parsed again on every call; no parsed URL is kept between calls.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The result is the base path followed by episode and list, with no query string.
        val url = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // The custom-header source receives the merged form map and the empty query.
        val allHeaders = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // The Content-Type check runs even though the header was set just above, because a custom
        // header could replace it with an empty value.
        if ((allHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((allHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // media types are compared without parameters such as charset
        val contentType = (allHeaders[ContentType] as String).substringBefore(";").lowercase()
        // Only the part before the first semicolon is kept, so "application/json;q=1" compares as
        // "application/json".
        val accept = (allHeaders[Accept] as String).substringBefore(";").lowercase()

        // POST is the config's method, so the request gets a body.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH, RequestMethod.PUT, RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val requestBody = when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == FormDataMediaType -> FormBody.Builder().apply {
                        // Fields keep the map's order: defaultParams first, then episode_id_list
                        // and force_master, unless a default already held those keys.
                        localVariableBody.forEach { (key, value) -> add(key, value) }
                    }.build()
                    // A JSON Content-Type would turn the map into a JSON object through Moshi's
                    // Any adapter.
                    contentType == JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                // This arm builds the POST for the episode list.
                when (localVariableConfig.method) {
                    RequestMethod.PATCH -> builder.patch(requestBody)
                    RequestMethod.PUT -> builder.put(requestBody)
                    else -> builder.post(requestBody)
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            // Headers are added one by one from the merged map onto the finished builder.
            allHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // The start time is taken right before the blocking call, so any time spent building the
        // request is not counted.
        val requestStartTime = System.currentTimeMillis()
        // The call runs on the inherited client, with whatever timeouts and interceptors it was
        // configured with.
        val httpResponse = client.newCall(request).execute()
        // The end time is taken after execute() returns, which is before the body is decoded
        // below.
        val requestEndTime = System.currentTimeMillis()
        // reports the server time taken from the Date header
        httpResponse.header("Date")?.let { date ->
            networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        // Classification depends only on OkHttp's status helpers; the body is read only in the
        // success and error arms.
        val response: ApiInfrastructureResponse<GetEpisodeListResponse?> = httpResponse.use { when {
            httpResponse.isRedirect -> Redirection(httpResponse.code, httpResponse.headers.toMultimap())
            httpResponse.isInformational -> Informational(
                httpResponse.message, httpResponse.code, httpResponse.headers.toMultimap()
            )
            // Success is tested after the redirect and informational checks, so those codes never
            // reach the decoder.
            httpResponse.isSuccessful -> {
                val body = httpResponse.body
                // No body means data stays null, which later fails the non-null cast in the return
                // switch.
                val data = if (body == null) {
                    null
                } else {
                    // A successful response with a non-JSON Accept throws instead of returning raw
                    // text.
                    if (accept != JsonMediaType) {
                        throw NotImplementedError()
                    }
                    // The episode list is decoded from the stream into GetEpisodeListResponse.
                    Serializer.moshi.adapter(GetEpisodeListResponse::class.java).fromJson(body.source())
                }
                // The wrapper keeps the code and headers as a multimap, but only data is used
                // afterwards.
                Success(data, httpResponse.code, httpResponse.headers.toMultimap())
            }
            // For a client error the raw text body, or null, is kept for the exception message.
            httpResponse.isClientError -> ClientError(
                httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap()
            )
            else -> ServerError(null, httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap())
        } }

        // The wrapper type decides the outcome: return the model or throw.
        return when (response.responseType) {
            // Only this arm returns normally from the method.
            ResponseType.Success -> (response as Success<*>).data as GetEpisodeListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                // A 4xx reply is turned into a ClientException carrying the server's text, if any.
                val exception = ClientException(localVarError.body as? String ?: "Client error")
                throw exception
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                // A 5xx reply or an unmatched code is turned into a ServerException.
                val exception = ServerException(localVarError.body as? String ?: "Server error")
                throw exception
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Episode status
     */
    fun getEpisodeStatus(
        episodeId: kotlin.Int,
        checkPoint: kotlin.Int,
    ): GetEpisodeStatusResponse {
        // No body for this GET status lookup.
        val localVariableBody: kotlin.Any? = null
        // Worked example: episodeId 7 and checkPoint 0 add episode_id=7 and check_point=0 to the
        // URL, alongside whatever defaultParams contribute.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
                    "episode_id" to listOf("$episodeId"),
                    "check_point" to listOf("$checkPoint")
        )
        // GET is fixed, so no local Content-Type is set and the required header must come from
        // defaultHeaders or the custom headers.
        val localVariableMethod = RequestMethod.GET
        // the multipart content type is only set for POST requests
        val localVariableHeaders: Map<kotlin.String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        // The status call uses the path "/episode/status" and a query that merges defaultParams
        // with the two values above.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/episode/status",
            localVariableHeaders,
            defaultParams.mergeMultiValueWith(localVariableQuery),
        )

        // The base URL must parse as http or https, or the call stops here.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val url = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                // Each merged query entry becomes one or more URL parameters, one per value in its
                // list.
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // For GET calls, getCustomHeaderFromParams sees only the merged query, with null for the
        // body.
        val allHeaders = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // Even a bodyless GET must carry a non-empty Content-Type, or it throws here.
        if ((allHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((allHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // media types are compared without parameters such as charset
        val contentType = (allHeaders[ContentType] as String).substringBefore(";").lowercase()
        // Accept is normalised before it is compared in the success branch.
        val accept = (allHeaders[Accept] as String).substringBefore(";").lowercase()

        // The method is GET, so the plain builder is used and no body is attached.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            // This is the arm taken for the status lookup.
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH, RequestMethod.PUT, RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val requestBody = when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    contentType == JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                when (localVariableConfig.method) {
                    RequestMethod.PATCH -> builder.patch(requestBody)
                    RequestMethod.PUT -> builder.put(requestBody)
                    else -> builder.post(requestBody)
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            // All merged headers, including the required Content-Type and Accept, are attached to
            // the GET request.
            allHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val requestStartTime = System.currentTimeMillis()
        // The status query blocks until the server replies or the client fails.
        val httpResponse = client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        // reports the server time taken from the Date header
        httpResponse.header("Date")?.let { date ->
            networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        // The reply is wrapped into one of the five infrastructure response types.
        val response: ApiInfrastructureResponse<GetEpisodeStatusResponse?> = httpResponse.use { when {
            httpResponse.isRedirect -> Redirection(httpResponse.code, httpResponse.headers.toMultimap())
            httpResponse.isInformational -> Informational(
                httpResponse.message, httpResponse.code, httpResponse.headers.toMultimap()
            )
            // A 2xx status reply is decoded only when Accept is JSON.
            httpResponse.isSuccessful -> {
                val body = httpResponse.body
                val data = if (body == null) {
                    null
                } else {
                    // With a non-JSON Accept the status call throws NotImplementedError even on
                    // success.
                    if (accept != JsonMediaType) {
                        throw NotImplementedError()
                    }
                    // The status model is decoded directly from the body stream.
                    Serializer.moshi.adapter(GetEpisodeStatusResponse::class.java).fromJson(body.source())
                }
                Success(data, httpResponse.code, httpResponse.headers.toMultimap())
            }
            // The error body text becomes the ClientException message below.
            httpResponse.isClientError -> ClientError(
                httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap()
            )
            else -> ServerError(null, httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap())
        } }

        return when (response.responseType) {
            // The decoded status is returned; a null data value fails this cast.
            ResponseType.Success -> (response as Success<*>).data as GetEpisodeStatusResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                // The body text is used as the message, with "Client error" as the fallback.
                val exception = ClientException(localVarError.body as? String ?: "Client error")
                throw exception
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                // A server failure is thrown as ServerException with the server's text or "Server
                // error".
                val exception = ServerException(localVarError.body as? String ?: "Server error")
                throw exception
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Viewer
     */
    fun getViewer(
        episodeId: kotlin.Int,
        magazineId: kotlin.Int,
        forceMaster: kotlin.Int,
        isDownload: kotlin.Int,
    ): GetViewerResponse {
        // The viewer request is a GET, so there is no body.
        val localVariableBody: kotlin.Any? = null
        // Worked example: forceMaster 1 and isDownload 0 go out as force_master=1 and
        // is_download=0; every value is sent as text, and the Int types rule out null.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
                    "episode_id" to listOf("$episodeId"),
                    "magazine_id" to listOf("$magazineId"),
                    "force_master" to listOf("$forceMaster"),
                    "is_download" to listOf("$isDownload")
        )
        // The fixed GET method leaves the local header map empty.
        val localVariableMethod = RequestMethod.GET
        // the multipart content type is only set for POST requests
        val localVariableHeaders: Map<kotlin.String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        // Four call parameters plus defaultParams make up the query for "/episode/viewer".
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/episode/viewer",
            localVariableHeaders,
            defaultParams.mergeMultiValueWith(localVariableQuery),
        )

        // An unparseable base URL throws IllegalStateException before any query work.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The path becomes the segments episode and viewer under the base path.
        val url = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                // Each of the four parameters and any defaults is appended with addQueryParameter.
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // Headers merge with the right-hand side winning, and the custom headers are derived from
        // the query alone.
        val allHeaders = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // Content-Type must be non-empty here even though this GET sends no body.
        if ((allHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((allHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // media types are compared without parameters such as charset
        val contentType = (allHeaders[ContentType] as String).substringBefore(";").lowercase()
        // Accept is normalised before it is compared with JsonMediaType during decoding.
        val accept = (allHeaders[Accept] as String).substringBefore(";").lowercase()

        // The GET arm applies, so no request body is created.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            // The URL, with its query, is all the GET request needs before headers are added.
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH, RequestMethod.PUT, RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val requestBody = when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    contentType == JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                when (localVariableConfig.method) {
                    RequestMethod.PATCH -> builder.patch(requestBody)
                    RequestMethod.PUT -> builder.put(requestBody)
                    else -> builder.post(requestBody)
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            // Every merged header is attached before build() creates the immutable Request.
            allHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // The timing for the viewer call starts just before the network call.
        val requestStartTime = System.currentTimeMillis()
        // This blocks until the viewer response headers arrive.
        val httpResponse = client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        // reports the server time taken from the Date header
        httpResponse.header("Date")?.let { date ->
            networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        // The viewer reply is classified into one of the five wrappers before any value is
        // returned.
        val response: ApiInfrastructureResponse<GetViewerResponse?> = httpResponse.use { when {
            // A 3xx redirect code such as 301 is captured here and thrown as IllegalStateException
            // below.
            httpResponse.isRedirect -> Redirection(httpResponse.code, httpResponse.headers.toMultimap())
            httpResponse.isInformational -> Informational(
                httpResponse.message, httpResponse.code, httpResponse.headers.toMultimap()
            )
            // On 2xx the viewer payload is decoded.
            httpResponse.isSuccessful -> {
                val body = httpResponse.body
                // An absent body produces null data.
                val data = if (body == null) {
                    null
                } else {
                    // The viewer payload is decoded only when the normalised Accept equals
                    // JsonMediaType.
                    if (accept != JsonMediaType) {
                        throw NotImplementedError()
                    }
                    // The viewer model is decoded from the streamed body.
                    Serializer.moshi.adapter(GetViewerResponse::class.java).fromJson(body.source())
                }
                Success(data, httpResponse.code, httpResponse.headers.toMultimap())
            }
            // A client error keeps the body as text for the exception below.
            httpResponse.isClientError -> ClientError(
                httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap()
            )
            else -> ServerError(null, httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap())
        } }

        // Only Success returns; the other four classifications throw.
        return when (response.responseType) {
            // The decoded viewer model is returned to the caller.
            ResponseType.Success -> (response as Success<*>).data as GetViewerResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                // A 4xx viewer reply becomes a ClientException.
                val exception = ClientException(localVarError.body as? String ?: "Client error")
                throw exception
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                // A server-side failure becomes a ServerException.
                val exception = ServerException(localVarError.body as? String ?: "Server error")
                throw exception
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Viewer Finish
     */
    fun getViewerFinish(
        episodeId: kotlin.Int,
    ): GetViewerFinishResponse {
        // No body for the viewer-finish GET.
        val localVariableBody: kotlin.Any? = null
        // Only episode_id is sent, next to the defaults; episodeId 9 gives episode_id=9.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
                    "episode_id" to listOf("$episodeId")
        )
        // GET again, so no local Content-Type is set.
        val localVariableMethod = RequestMethod.GET
        // the multipart content type is only set for POST requests
        val localVariableHeaders: Map<kotlin.String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        // The path "/episode/viewer/finish" adds a third segment, finish, under episode/viewer.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/episode/viewer/finish",
            localVariableHeaders,
            defaultParams.mergeMultiValueWith(localVariableQuery),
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

        // Custom headers are derived from the merged query and win on any clash.
        val allHeaders = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        if ((allHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((allHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // media types are compared without parameters such as charset
        val contentType = (allHeaders[ContentType] as String).substringBefore(";").lowercase()
        // The normalised Accept decides whether the finish response can be decoded.
        val accept = (allHeaders[Accept] as String).substringBefore(";").lowercase()

        // Only the GET arm builds this request.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH, RequestMethod.PUT, RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val requestBody = when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    contentType == JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                when (localVariableConfig.method) {
                    RequestMethod.PATCH -> builder.patch(requestBody)
                    RequestMethod.PUT -> builder.put(requestBody)
                    else -> builder.post(requestBody)
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            allHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val requestStartTime = System.currentTimeMillis()
        // The finish call blocks the calling thread until the headers are in.
        val httpResponse = client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        // reports the server time taken from the Date header
        httpResponse.header("Date")?.let { date ->
            networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        // The finish reply is classified inside use, so the body is closed on every path.
        val response: ApiInfrastructureResponse<GetViewerFinishResponse?> = httpResponse.use { when {
            httpResponse.isRedirect -> Redirection(httpResponse.code, httpResponse.headers.toMultimap())
            httpResponse.isInformational -> Informational(
                httpResponse.message, httpResponse.code, httpResponse.headers.toMultimap()
            )
            // Only a 2xx reply is decoded into GetViewerFinishResponse.
            httpResponse.isSuccessful -> {
                val body = httpResponse.body
                val data = if (body == null) {
                    null
                } else {
                    if (accept != JsonMediaType) {
                        throw NotImplementedError()
                    }
                    // The finish model is read straight from the byte stream.
                    Serializer.moshi.adapter(GetViewerFinishResponse::class.java).fromJson(body.source())
                }
                Success(data, httpResponse.code, httpResponse.headers.toMultimap())
            }
            // A 4xx finish reply keeps its text for the exception.
            httpResponse.isClientError -> ClientError(
                httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap()
            )
            else -> ServerError(null, httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap())
        } }

        // The classification is mapped to a return value or an exception.
        return when (response.responseType) {
            // Returns the decoded finish model; null data fails the cast.
            ResponseType.Success -> (response as Success<*>).data as GetViewerFinishResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                // A client error throws with the server's text, or "Client error" if the body was
                // absent.
                val exception = ClientException(localVarError.body as? String ?: "Client error")
                throw exception
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                // A server error throws with the server's text, or "Server error" if the body was
                // absent.
                val exception = ServerException(localVarError.body as? String ?: "Server error")
                throw exception
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Viewer Lastpage
     */
    fun getViewerLastpage(
        episodeId: kotlin.Int,
    ): GetViewerLastpageResponse {
        // The last-page lookup is a GET with no body.
        val localVariableBody: kotlin.Any? = null
        // A single episode_id parameter, sent as its decimal string.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
                    "episode_id" to listOf("$episodeId")
        )
        // The fixed GET keeps the local headers empty.
        val localVariableMethod = RequestMethod.GET
        // the multipart content type is only set for POST requests
        val localVariableHeaders: Map<kotlin.String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        // The query for "/episode/viewer/lastpage" is defaultParams merged with episode_id.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/episode/viewer/lastpage",
            localVariableHeaders,
            defaultParams.mergeMultiValueWith(localVariableQuery),
        )

        // The base URL is validated before anything else.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The trimmed path becomes episode, viewer and lastpage as three segments.
        val url = httpUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        // Later header maps override earlier ones, and the custom headers come last.
        val allHeaders = defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // The Content-Type check applies to this GET as well.
        if ((allHeaders[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // An empty Accept throws here, before the response is ever decoded.
        if ((allHeaders[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // media types are compared without parameters such as charset
        val contentType = (allHeaders[ContentType] as String).substringBefore(";").lowercase()
        // The normalised Accept is used once, in the success branch.
        val accept = (allHeaders[Accept] as String).substringBefore(";").lowercase()

        // Method dispatch again lands on the GET arm.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH, RequestMethod.PUT, RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val requestBody = when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                    contentType == FormDataMediaType -> FormBody.Builder().apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> add(key, value) }
                    }.build()
                    contentType == JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
                        .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    contentType == XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                when (localVariableConfig.method) {
                    RequestMethod.PATCH -> builder.patch(requestBody)
                    RequestMethod.PUT -> builder.put(requestBody)
                    else -> builder.post(requestBody)
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            // Headers are added onto the GET builder just before build().
            allHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val requestStartTime = System.currentTimeMillis()
        // This blocks until the last-page response arrives or the network call fails.
        val httpResponse = client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        // reports the server time taken from the Date header
        httpResponse.header("Date")?.let { date ->
            networkTimeCallback?.invoke(requestStartTime, requestEndTime, date)
        }

        // use closes the last-page response after classification.
        val response: ApiInfrastructureResponse<GetViewerLastpageResponse?> = httpResponse.use { when {
            httpResponse.isRedirect -> Redirection(httpResponse.code, httpResponse.headers.toMultimap())
            httpResponse.isInformational -> Informational(
                httpResponse.message, httpResponse.code, httpResponse.headers.toMultimap()
            )
            // A 2xx reply is decoded into GetViewerLastpageResponse.
            httpResponse.isSuccessful -> {
                val body = httpResponse.body
                val data = if (body == null) {
                    null
                } else {
                    // The Accept must normalise to the JSON type, or NotImplementedError is
                    // thrown.
                    if (accept != JsonMediaType) {
                        throw NotImplementedError()
                    }
                    // The last-page model is decoded from the streamed body.
                    Serializer.moshi.adapter(GetViewerLastpageResponse::class.java).fromJson(body.source())
                }
                Success(data, httpResponse.code, httpResponse.headers.toMultimap())
            }
            // The text body of a 4xx reply is kept for the exception message.
            httpResponse.isClientError -> ClientError(
                httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap()
            )
            else -> ServerError(null, httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap())
        } }

        // Success returns the model; every other classification throws.
        return when (response.responseType) {
            // Returns the decoded last-page model to the caller.
            ResponseType.Success -> (response as Success<*>).data as GetViewerLastpageResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                // A client error throws ClientException with the body text or the fallback.
                val exception = ClientException(localVarError.body as? String ?: "Client error")
                throw exception
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                // A server error throws ServerException with the body text or the fallback.
                val exception = ServerException(localVarError.body as? String ?: "Server error")
                throw exception
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
