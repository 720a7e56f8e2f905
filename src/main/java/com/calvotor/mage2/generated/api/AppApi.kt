/*
 * Calls two parameterless GET endpoints, /app/boot and /app/splash, and turns each JSON reply into
 * AppBootResponse or AppSplashResponse. Both methods take the same steps. They build the URL from
 * baseUrl, the endpoint path and ApiClient.defaultParams, then merge the headers and require
 * Content-Type and Accept. Next they run the request synchronously on ApiClient.client and sort
 * the reply into an ApiInfrastructureResponse subtype. Finally they return the decoded body or
 * throw. The only shared state they read is static in ApiClient, so the two methods can be called
 * in any order.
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
import com.calvotor.mage2.generated.model.AppBootResponse
import com.calvotor.mage2.generated.model.AppSplashResponse

import java.util.Locale

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The base path is passed to ApiClient, and the methods below read baseUrl from the base class. If
 * that URL cannot be parsed, the failure appears as an IllegalStateException when a call is made,
 * not when the object is constructed.
 */
class AppApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
    * タイトルブート
    * 
     * @return AppBootResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
    */
    fun appBoot(  ) : AppBootResponse {
        // No request body is sent, because the method is fixed to GET below and the GET branch of
        // the builder never reads this value.
        val localVariableBody: kotlin.Any? = null

        val localVariableMethod = RequestMethod.GET
        // Only ApiClient.defaultParams feed the query, since this endpoint has no parameters of
        // its own. Each key may carry several values, and the URL loop below emits each one
        // separately.
        val localVariableQuery: Map<String, List<String>> = ApiClient.defaultParams.mergeMultiValueWith(emptyMap())
        // Because the method is GET, the condition is false and this map is empty. Content-Type
        // therefore has to come from ApiClient.defaultHeaders or from the custom headers, or the
        // check further down throws.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // The path keeps its leading slash here and is trimmed only when it is appended to the
        // base URL.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/app/boot",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // toHttpUrlOrNull yields null for anything OkHttp cannot parse as an http or https URL,
        // such as a base path without a scheme. That null becomes an IllegalStateException before
        // any network work starts.
        val localVariableUrl = baseUrl.toHttpUrlOrNull()
            ?: throw IllegalStateException("baseUrl is invalid.")
        // addPathSegments splits on '/', so trimming the leading slash keeps an empty first
        // segment out of the path. "/app/boot" becomes "app/boot", which is appended as two
        // segments after the base URL's own path.
        var urlBuilder = localVariableUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        // Every value becomes its own parameter, so a key mapped to [a, b] yields key=a&key=b.
        // addQueryParameter percent-encodes both keys and values.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // Kotlin's map plus lets later maps win on equal keys. Custom headers from
        // getCustomHeaderFromParams therefore override this call's headers, which in turn override
        // ApiClient.defaultHeaders. Keys are compared exactly, so two names that differ only in
        // case are both kept.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // The elvis fallback treats a missing key and an empty value alike, and either one aborts
        // the call before the request is built.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after ';' are dropped and the rest is lowercased, so "Application/JSON;
        // charset=utf-8" compares as "application/json" against the ApiClient media-type
        // constants. The casts rely on the two checks above, which rule out a missing value.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // The request builder is chosen by method, and for GET only the URL is set with no body
        // attached.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply { (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) } }
                        .setType(MultipartBody.FORM)
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.patch(requestBody)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply { (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) } }
                        .setType(MultipartBody.FORM)
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.put(requestBody)
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply { (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) } }
                        .setType(MultipartBody.FORM)
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.post(requestBody)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces, but the merged map already holds one value per
        // key, so each header is sent once.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // The timing brackets only execute(), which in OkHttp returns once the response headers
        // arrive. Body download and JSON decoding below are therefore not counted.
        val startTime = System.currentTimeMillis()
        // execute() blocks the calling thread until the response headers are in. It throws
        // IOException on a network failure, before any status handling runs.
        val response = ApiClient.client.newCall(request).execute()
        val endTime = System.currentTimeMillis()
        // Reports the request timing together with the server's Date header.
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(startTime, endTime, date)
        }

        // response.use closes the response when the when-block ends, so every body read has to
        // happen inside it, including Moshi streaming from body.source(). Order matters here:
        // redirect and informational codes are classified before isSuccessful. Any status that no
        // earlier branch claims ends up as ServerError.
        val localVarResponse: ApiInfrastructureResponse<AppBootResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) TODO()
                    // Moshi reads straight from the body stream into AppBootResponse, and fromJson
                    // yields null when the JSON is the literal null.
                    Serializer.moshi.adapter(AppBootResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // Error bodies are read whole as text so they can later become the exception message.
            // ServerError's first argument is passed as null.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // Only Success returns, with its data cast to the model type. Informational and
        // redirection replies throw IllegalStateException. Client and server errors throw
        // ClientException or ServerException carrying the body text, or the fixed fallback message
        // when there is no body.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as AppBootResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // as? String turns a null or non-string body into null instead of failing the
                // cast, which selects the generic "Client error" message.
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
    * スプラッシュ取得
    * 
     * @return AppSplashResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
    */
    fun appSplash(  ) : AppSplashResponse {
        // As in appBoot, the body stays null because the request is a GET.
        val localVariableBody: kotlin.Any? = null

        val localVariableMethod = RequestMethod.GET
        // The query is whatever ApiClient.defaultParams merged with an empty map yields, and the
        // splash endpoint adds nothing of its own.
        val localVariableQuery: Map<String, List<String>> = ApiClient.defaultParams.mergeMultiValueWith(emptyMap())
        // This map is empty here too, because GET is not POST, so the multipart Content-Type is
        // never selected for this call.
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/app/splash",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVariableUrl = baseUrl.toHttpUrlOrNull()
            ?: throw IllegalStateException("baseUrl is invalid.")
        var urlBuilder = localVariableUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        // A key whose value list is empty contributes nothing to the URL, since the inner loop
        // never runs for it.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val url = urlBuilder.build()

        // This call's own headers are empty, so the result is in effect ApiClient.defaultHeaders
        // overlaid by the custom headers from getCustomHeaderFromParams.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // From here on only the lowercased bare media types are compared. accept is checked again
        // before the successful reply is decoded.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // GET selects the plain branch that sets only the URL.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply { (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) } }
                        .setType(MultipartBody.FORM)
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.patch(requestBody)
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply { (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) } }
                        .setType(MultipartBody.FORM)
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.put(requestBody)
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(url)
                val requestBody = when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply { (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) } }
                        .setType(MultipartBody.FORM)
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
                builder.post(requestBody)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Headers are attached after the method branch, so they apply to whichever builder was
        // chosen.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // startTime, endTime and the server's Date header are what networkTimeCallback receives.
        // If the reply has no Date header, the callback is not invoked at all.
        val startTime = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val endTime = System.currentTimeMillis()
        // Reports the request timing together with the server's Date header.
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(startTime, endTime, date)
        }

        // As in appBoot, the response is closed when use exits, so AppSplashResponse is decoded
        // while the stream is still open.
        val localVarResponse: ApiInfrastructureResponse<AppSplashResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) TODO()
                    Serializer.moshi.adapter(AppSplashResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // As in appBoot, the error text is kept so it can serve as the exception message
            // below.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // The decoded AppSplashResponse is returned only on success. Every other outcome ends in
        // an exception, so callers never receive a partial result.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as AppSplashResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // A server error whose body has no text produces the message "Server error".
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
