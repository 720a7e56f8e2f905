/*
 * Sends two blocking POST calls to the noah offer endpoints: one reports that an episode was
 * viewed, the other sends a subscription by product ID, and each decodes its JSON reply into a
 * model. Both methods follow the same path. They merge the shared default parameters with the
 * call's own fields, build the URL from baseUrl and the endpoint path, merge default, per-call and
 * parameter-derived headers, encode the body by its Content-Type and run the call on the shared
 * ApiClient.client. The reply is sorted by status into an ApiInfrastructureResponse. A success
 * returns its data, while client and server errors are rethrown as ClientException or
 * ServerException.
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
import com.calvotor.mage2.generated.model.NoahOfferEpisodeViewedResponse
import com.calvotor.mage2.generated.model.NoahOfferSubscriptionResponse

import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * The basePath argument is handed to ApiClient, and both methods resolve their endpoint paths
 * against baseUrl on every call. A basePath that cannot be parsed therefore shows up only when a
 * method runs, as an IllegalStateException.
 */
class NoahOfferApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * @param noahId ノアID 
     * @param episodeId エピソードID 
     * @return NoahOfferEpisodeViewedResponse
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun episodeViewed(noahId: kotlin.Int, episodeId: kotlin.Int) : NoahOfferEpisodeViewedResponse {
        // On a key clash the right-hand map wins, so noah_id and episode_id replace any same-named
        // entries in ApiClient.defaultParams. Both IDs are sent as decimal strings, for example 12
        // becomes "12".
        val localVariableBody: Map<kotlin.String, kotlin.String> = ApiClient.defaultParams + mapOf(Pair("noah_id", noahId.toString()), Pair("episode_id", episodeId.toString()))
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // This Content-Type replaces any value from ApiClient.defaultHeaders because it is merged
        // after them below.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf(Pair("Content-Type", "multipart/form-data"))

        // RequestConfig bundles only the method, path, query and headers; the parameters stay in
        // localVariableBody and are encoded separately by requestBody().
        val localVariableConfig = RequestConfig(
                method = RequestMethod.POST,
                path = "/noah/offer/episode_viewed",
                query = localVariableQuery,
                headers = localVariableHeaders
        )

        // toHttpUrlOrNull returns null for a string OkHttp cannot parse as an http or https URL,
        // and that null becomes an exception before any request is built.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        // addPathSegments splits on '/', so the leading slash is trimmed first to avoid an empty
        // first segment. "/noah/offer/episode_viewed" adds three segments after any path already
        // in baseUrl.
        var urlBuilder = httpUrl.newBuilder()
                .addPathSegments(localVariableConfig.path.trimStart('/'))
        // The query map is empty here, so nothing is added; each list value would otherwise become
        // its own repeated key=value pair.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // The merge order sets precedence: defaults first, then this call's headers, then headers
        // derived from the parameters, with later maps replacing earlier keys.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // An absent header and one set to an empty string are treated alike, and both fail before
        // any network call.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // Accept must also be present, since it decides below how a successful body is decoded.
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Media types without their parameters, e.g. "application/json; charset=utf-8" -> "application/json"
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        // The success branch compares this lowercased, parameter-free value against
        // ApiClient.JsonMediaType to choose the decoder.
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // Encodes the parameters according to the request's Content-Type
        fun requestBody(): RequestBody = when {
            localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
            // Each entry of the merged parameter map becomes one URL-encoded form field, in map
            // order.
            contentType == ApiClient.FormDataMediaType -> {
                var formBuilder = FormBody.Builder()
                localVariableBody.forEach { (key, value) -> formBuilder = formBuilder.add(key, value) }
                formBuilder.build()
            }
            // Moshi writes the whole parameter map as one JSON object whose values are all
            // strings.
            contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
            contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }

        // requestBody() is invoked only in the PATCH, PUT and POST branches, so the parameters are
        // encoded only for methods that carry a body; this config uses POST.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(requestBody())
            RequestMethod.PUT -> Request.Builder().url(url).put(requestBody())
            RequestMethod.POST -> Request.Builder().url(url).post(requestBody())
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Each merged header is added once, since the map holds one value per key.
        headers.forEach { header -> requestBuilder = requestBuilder.addHeader(header.key, header.value) }
        val request = requestBuilder.build()

        // execute() blocks the calling thread until the reply headers arrive or an IOException is
        // thrown, so these two timestamps bracket the network round trip.
        val requestStartMillis = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val requestEndMillis = System.currentTimeMillis()
        // Reports the request timing together with the response's Date header
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStartMillis, requestEndMillis, date)
        }

        // use closes the response once the when finishes, so the success body must be read inside
        // this block. Redirects are checked first, so a 3xx reply that OkHttp did not follow
        // becomes Redirection rather than an error.
        val localVariableResponse : ApiInfrastructureResponse<NoahOfferEpisodeViewedResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    when (accept) {
                        // fromJson reads straight from the open body stream and can return null
                        // for a JSON null literal; that null then reaches the cast below.
                        ApiClient.JsonMediaType -> Serializer.moshi.adapter(NoahOfferEpisodeViewedResponse::class.java).fromJson(body.source())
                        else -> TODO()
                    }
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // The raw error body text is kept so that it can become the exception message.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // The cast in the Success branch throws on null data instead of returning null, because
        // the return type is non-null.
        return when (localVariableResponse.responseType) {
            ResponseType.Success -> (localVariableResponse as Success<*>).data as NoahOfferEpisodeViewedResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // as? String falls back to the fixed text when the body was null, so a client error
            // with no body throws ClientException("Client error").
            ResponseType.ClientError -> throw ClientException((localVariableResponse as ClientError<*>).body as? String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVariableResponse as ServerError<*>).body as? String ?: "Server error")
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }


    /**
     * @param noahId ノアID 
     * @param productId プロダクトID 
     * @return NoahOfferSubscriptionResponse
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun subscription(noahId: kotlin.Int, productId: kotlin.String) : NoahOfferSubscriptionResponse {
        // productId is already a String and is sent unchanged, while noahId is converted with
        // toString; as in episodeViewed, these keys override same-named defaults.
        val localVariableBody: Map<kotlin.String, kotlin.String> = ApiClient.defaultParams + mapOf(Pair("noah_id", noahId.toString()), Pair("product_id", productId))
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf(Pair("Content-Type", "multipart/form-data"))

        val localVariableConfig = RequestConfig(
                method = RequestMethod.POST,
                path = "/noah/offer/subscription",
                query = localVariableQuery,
                headers = localVariableHeaders
        )

        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        var urlBuilder = httpUrl.newBuilder()
                .addPathSegments(localVariableConfig.path.trimStart('/'))
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // The precedence is the same as in episodeViewed: defaults first, then the multipart
        // Content-Type set above, then headers derived from the parameters.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Media types without their parameters, e.g. "application/json; charset=utf-8" -> "application/json"
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // Encodes the parameters according to the request's Content-Type
        fun requestBody(): RequestBody = when {
            localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
            contentType == ApiClient.FormDataMediaType -> {
                var formBuilder = FormBody.Builder()
                localVariableBody.forEach { (key, value) -> formBuilder = formBuilder.add(key, value) }
                formBuilder.build()
            }
            contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
            contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }

        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(requestBody())
            RequestMethod.PUT -> Request.Builder().url(url).put(requestBody())
            RequestMethod.POST -> Request.Builder().url(url).post(requestBody())
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        headers.forEach { header -> requestBuilder = requestBuilder.addHeader(header.key, header.value) }
        val request = requestBuilder.build()

        val requestStartMillis = System.currentTimeMillis()
        // A transport failure, such as a refused connection, surfaces here as the IOException
        // declared by @Throws, before any response handling.
        val response = ApiClient.client.newCall(request).execute()
        val requestEndMillis = System.currentTimeMillis()
        // Reports the request timing together with the response's Date header
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestStartMillis, requestEndMillis, date)
        }

        // The reply is parsed into NoahOfferSubscriptionResponse while the response is still open
        // inside use, since the stream is closed afterwards.
        val localVariableResponse : ApiInfrastructureResponse<NoahOfferSubscriptionResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    when (accept) {
                        ApiClient.JsonMediaType -> Serializer.moshi.adapter(NoahOfferSubscriptionResponse::class.java).fromJson(body.source())
                        else -> TODO()
                    }
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // A server error keeps the body as text in its second argument, which becomes the
            // ServerException message below, or "Server error" when the body is null.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // Only ResponseType.Success returns a value and every other type throws, so callers
        // receive either the decoded model or an exception.
        return when (localVariableResponse.responseType) {
            ResponseType.Success -> (localVariableResponse as Success<*>).data as NoahOfferSubscriptionResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVariableResponse as ClientError<*>).body as? String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVariableResponse as ServerError<*>).body as? String ?: "Server error")
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }


}
