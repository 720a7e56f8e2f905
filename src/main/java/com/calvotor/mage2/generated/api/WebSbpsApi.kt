/*
 * Wraps five GET endpoints under /web/sbps as blocking calls that take an asset id, an optional
 * price and redirect path, and a recaptcha token, and return a parsed response model. Each method
 * takes the same path: it puts its arguments into a query map, merges that with
 * ApiClient.defaultParams, builds an OkHttp URL from the inherited baseUrl, attaches the merged
 * headers, runs the call synchronously on ApiClient.client, and reports the server Date header to
 * ApiClient.networkTimeCallback. The response is then sorted by status into Redirection,
 * Informational, Success, ClientError or ServerError, and only Success is returned. ClientError
 * and ServerError become ClientException and ServerException carrying the raw body text, while the
 * other kinds raise IllegalStateException. The class holds no fields of its own, so calls depend
 * only on the ApiClient companion settings, and each one blocks the calling thread until the
 * server answers.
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
import com.calvotor.mage2.generated.model.GetWebSbpsMagazineSubscriptionResponse
import com.calvotor.mage2.generated.model.GetWebSbpsPointOutrightResponse
import com.calvotor.mage2.generated.model.GetWebSbpsPointSubscriptionResponse

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uses ApiClient.Companion.defaultBasePath unless a base path is passed, and hands it to
 * ApiClient. Every method parses the inherited baseUrl afresh on each call, so a malformed base
 * path is not reported at construction but as IllegalStateException when a request is first made.
 */
class WebSbpsApi(basePath: kotlin.String = ApiClient.Companion.defaultBasePath) : ApiClient(basePath)
{
    /**
     * Sends asset_id, price and recaptcha_token as query parameters to
     * /web/sbps/magazine/subscription and returns the JSON body parsed as
     * GetWebSbpsMagazineSubscriptionResponse. Both Ints are turned into decimal strings, so
     * assetId 42 and price 500 become asset_id=42 and price=500. Error statuses throw
     * ClientException or ServerException. A bad base URL, missing headers, or an informational or
     * redirect status throw IllegalStateException. An IOException from a failed network call
     * passes through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebSbpsMagazineSubscription(assetId : kotlin.Int, price : kotlin.Int, recaptchaToken : kotlin.String): GetWebSbpsMagazineSubscriptionResponse
    {
        // Each parameter is wrapped in a one-element list because the query map is multi-valued; a
        // list with two entries would put the same key into the URL twice.
        val localVariableReq = listOf(assetId.toString())
        val localVariableP = listOf(price.toString())
        val localVariableU = listOf(recaptchaToken)
        // mapOf keeps insertion order, and the URL loop below emits keys in the order of the map
        // that mergeMultiValueWith returns after combining these three keys with defaultParams.
        val localVariableQuery: Map<String, List<String>> = mapOf(Pair("asset_id", localVariableReq), Pair("price", localVariableP), Pair("recaptcha_token", localVariableU))
        // The body stays null because this is a GET; only the PATCH, PUT and POST branches below
        // would read it, and this method never takes them.
        val localVariableBody: kotlin.Any? = null
        // The method is fixed at GET, which decides both the empty header map on the next line and
        // the bodyless branch of the request builder below.
        val localVariableMethod = RequestMethod.GET
        // Multipart content type is only set for POST requests
        val reqHeaders: Map<String, String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // RequestConfig bundles method, path, per-request headers and the merged query, so any
        // parameter placed in ApiClient.defaultParams is sent with this call as well.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/sbps/magazine/subscription",
            headers = reqHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // toHttpUrlOrNull returns null for text OkHttp cannot parse as an http or https URL, and
        // that null becomes an IllegalStateException before any network work starts.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed before addPathSegments splits the path on '/', so the path
        // is appended as the four segments web, sbps, magazine and subscription after the base
        // URL's own path.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each value of each key becomes its own addQueryParameter call, which percent-encodes it.
        // A token containing '&' or '=' is therefore sent as one value instead of splitting into
        // extra parameters.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // Map addition lets later maps win on equal keys. Defaults are overridden by the
        // per-request headers, and those by whatever getCustomHeaderFromParams derives from the
        // query. Keys are compared exactly as written, case included.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(null, localVariableConfig.query)
        // Content-Type is demanded even though this GET sends no body, because its value is parsed
        // a few lines below. A missing or empty entry in the merged headers stops the call here,
        // before anything is sent.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // Accept is required as well, since it later decides whether a successful response body
        // may be parsed as JSON.
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters and case are dropped before comparison: "Application/JSON; charset=utf-8"
        // becomes "application/json", which is the form the media-type constants are compared
        // against.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // The when covers every RequestMethod and yields the builder. For GET it is only the URL,
        // which OkHttp treats as a bodyless GET, so contentType is checked but not used to build a
        // body here.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            // For methods that carry a body, the normalized Content-Type picks the encoding. A
            // form type turns a string map into multipart parts. A JSON type writes the body
            // through Moshi's adapter for Any as a request body with that media type.
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            // OPTIONS is set through method() with a null body because the builder has no
            // dedicated call for it.
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces, and the builder starts empty, so each merged
        // header is sent once with the value that won the merge above.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // The clock readings bracket the blocking call so the callback can relate the server's
        // Date to the time the request was in flight. For example, a start of 1000000 and an end
        // of 1000200 give a 200 ms window in which the server took its clock reading.
        val requestStartTime = System.currentTimeMillis()
        // execute runs synchronously on the shared ApiClient.client. It throws IOException on
        // connection or timeout failures, which reach the caller unchanged.
        val response = ApiClient.client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        // Report the server's Date header for network time tracking
        val dateHeader = response.header("Date")
        // No callback is made when the server omits Date, and the ?. call does nothing when no
        // networkTimeCallback is registered.
        if (dateHeader != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, dateHeader)
        }

        // use closes the response once a branch has been chosen, even when parsing throws, so the
        // body has to be read inside this block. The checks run in order: redirect, informational,
        // success, client error. Anything left over is treated as a server error.
        val localVarResponse: ApiInfrastructureResponse<GetWebSbpsMagazineSubscriptionResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            // A successful response without a body object yields Success with null data. Otherwise
            // the body is parsed only when Accept was normalized to ApiClient.JsonMediaType; any
            // other Accept throws NotImplementedError, after the request has already been sent.
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) throw NotImplementedError()
                    // fromJson streams straight from the body source. It returns null for a
                    // literal JSON null, and malformed JSON throws from Moshi out of this method.
                    Serializer.moshi.adapter(GetWebSbpsMagazineSubscriptionResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // The error body is read fully into a string so it outlives the closing of the
            // response. A missing body gives null.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // Only Success returns a value. Every other kind throws, so callers never receive a
        // Redirection or Informational object.
        return when (localVarResponse.responseType) {
            // The cast to the non-null model throws when data is null, as with a JSON null body or
            // a response without a body object.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebSbpsMagazineSubscriptionResponse
            // Informational and redirect statuses have no model to return, so both end the call
            // with IllegalStateException.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The fallback keeps the exception message non-null. A client-error response whose
                // body is {"error":"x"} throws ClientException with exactly that JSON text; one
                // without a body throws with "Client error".
                val errorBody = localVarError.body ?: "Client error"
                val body = if (errorBody is String) errorBody else null

                throw ClientException(body ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Server errors follow the same rule, with "Server error" as the message when no
                // body text was read.
                val errorBody = localVarError.body ?: "Server error"
                val body = if (errorBody is String) errorBody else null

                throw ServerException(body ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Cancels through /web/sbps/magazine/subscription/cancel, still as a GET with query
     * parameters, sending only asset_id and recaptcha_token. The success body is parsed with the
     * same GetWebSbpsMagazineSubscriptionResponse model as the subscribe call, and errors surface
     * the same way.
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebSbpsMagazineSubscriptionCancel(assetId : kotlin.Int, recaptchaToken : kotlin.String): GetWebSbpsMagazineSubscriptionResponse
    {
        // The id goes in as a decimal string, e.g. assetId 7 becomes the single value "7" under
        // asset_id.
        val localVariableReq = listOf(assetId.toString())
        val localVariableU = listOf(recaptchaToken)
        // With no price, the query holds two keys plus whatever defaultParams adds during the
        // merge.
        val localVariableQuery: Map<String, List<String>> = mapOf(Pair("asset_id", localVariableReq), Pair("recaptcha_token", localVariableU))
        // No body is built for this GET, so the body branches below are never entered.
        val localVariableBody: kotlin.Any? = null
        val localVariableMethod = RequestMethod.GET
        // Multipart content type is only set for POST requests
        val reqHeaders: Map<String, String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // The config differs from the subscribe call's only in its path; method, header and query
        // handling are the same.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/sbps/magazine/subscription/cancel",
            headers = reqHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The base URL is parsed again here rather than cached, so a change to baseUrl between
        // calls is picked up by the next call.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The cancel path adds a fifth segment, cancel, after web/sbps/magazine/subscription.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Every value list is expanded into repeated key=value pairs. Here each list has one
        // entry, so each key appears once.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // Header precedence is the same as elsewhere: defaults first, then request headers, then
        // headers derived from the query by getCustomHeaderFromParams.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(null, localVariableConfig.query)
        // These checks run before a request is built, so ApiClient.defaultHeaders without a
        // Content-Type fails here without any network call.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        // Only the text before the first ';' is kept. An Accept listing several types, such as
        // "application/json, text/plain", keeps the comma part and so no longer equals
        // JsonMediaType, which makes a successful body unparseable below.
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // GET selects the bodyless builder. Switching localVariableMethod to POST would route
        // through the Content-Type switch, and the form branch would then need localVariableBody
        // to be a Map of strings.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Every merged header is copied onto the request here, including the Accept value that
        // later gates parsing.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestStartTime = System.currentTimeMillis()
        // The call blocks until the response head arrives; the body itself is read later, inside
        // use.
        val response = ApiClient.client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        // Report the server's Date header for network time tracking
        val dateHeader = response.header("Date")
        // The Date header is passed on as the raw string, and its parsing is left to the callback.
        if (dateHeader != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, dateHeader)
        }

        // The result type is nullable because Success may carry a null parse result; the non-null
        // return is enforced only by the cast further down.
        val localVarResponse: ApiInfrastructureResponse<GetWebSbpsMagazineSubscriptionResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) throw NotImplementedError()
                    Serializer.moshi.adapter(GetWebSbpsMagazineSubscriptionResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // string() consumes the body, so it cannot be read a second time after this.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // Cancellation errors surface exactly as subscription errors do, as ClientException or
        // ServerException carrying the response text.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebSbpsMagazineSubscriptionResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                val errorBody = localVarError.body ?: "Client error"
                // The String check narrows the message to a String. Since the value comes from
                // string() or the fallback text, it is a String in every case built above.
                val body = if (errorBody is String) errorBody else null

                throw ClientException(body ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                val errorBody = localVarError.body ?: "Server error"
                val body = if (errorBody is String) errorBody else null

                throw ServerException(body ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Requests /web/sbps/point/outright with asset_id, price, redirect_path and recaptcha_token
     * and returns the body parsed as GetWebSbpsPointOutrightResponse. redirectPath travels as an
     * ordinary query value, so its characters are percent-encoded rather than becoming part of
     * this request's own path or query.
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebSbpsPointOutright(assetId : kotlin.Int, price : kotlin.Int, recaptchaToken : kotlin.String, redirectPath : kotlin.String): GetWebSbpsPointOutrightResponse
    {
        // The Ints become decimal strings: assetId 12 and price 300 give asset_id=12 and
        // price=300.
        val localVariableReq = listOf(assetId.toString())
        val localVariableP = listOf(price.toString())
        // redirectPath is passed through unchanged; an empty string still produces a redirect_path
        // parameter with an empty value.
        val localVariableR = listOf(redirectPath)
        val localVariableU = listOf(recaptchaToken)
        // Four keys in mapOf order: asset_id, price, redirect_path, recaptcha_token. The merge
        // with defaultParams then decides the final map.
        val localVariableQuery: Map<String, List<String>> = mapOf(Pair("asset_id", localVariableReq), Pair("price", localVariableP), Pair("redirect_path", localVariableR), Pair("recaptcha_token", localVariableU))
        val localVariableBody: kotlin.Any? = null
        val localVariableMethod = RequestMethod.GET
        // Multipart content type is only set for POST requests
        val reqHeaders: Map<String, String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // The path points at the outright purchase endpoint; the GET method and the empty request
        // headers match the magazine calls.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/sbps/point/outright",
            headers = reqHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The trimmed path yields the four segments web, sbps, point and outright after the base
        // URL's path.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each query value is encoded separately, so a redirect path such as /a?b=1 stays one
        // parameter and does not add a b parameter to this request.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // The merged headers decide both of the checks below; no per-call header is added for this
        // GET.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(null, localVariableConfig.query)
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Normalizing here means a server-side default such as "application/json;charset=UTF-8" in
        // the headers still compares equal to the JSON media type.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // The method switch is evaluated once; for this GET the request carries no body, whatever
        // contentType holds.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Headers are attached after the URL and method, and the request becomes immutable at
        // build().
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // The start time is taken just before the blocking call, so time spent building the
        // request is not counted in the window.
        val requestStartTime = System.currentTimeMillis()
        // Network failures throw here, before any response classification or time callback.
        val response = ApiClient.client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        // Report the server's Date header for network time tracking
        val dateHeader = response.header("Date")
        if (dateHeader != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, dateHeader)
        }

        // Parsing uses the GetWebSbpsPointOutrightResponse adapter, so the success JSON must fit
        // that model for Moshi to build it.
        val localVarResponse: ApiInfrastructureResponse<GetWebSbpsPointOutrightResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) throw NotImplementedError()
                    Serializer.moshi.adapter(GetWebSbpsPointOutrightResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // Client-error bodies are kept as text rather than parsed, whatever their content
            // type.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // Only a parsed outright response leaves this method; every other outcome is an exception.
        return when (localVarResponse.responseType) {
            // A null parse result, such as a JSON null body, makes this cast throw instead of
            // returning.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebSbpsPointOutrightResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // For a client-error body of {"code":1} the caller gets
                // ClientException("{\"code\":1}").
                val errorBody = localVarError.body ?: "Client error"
                val body = if (errorBody is String) errorBody else null

                throw ClientException(body ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // A server error with no body gives ServerException("Server error").
                val errorBody = localVarError.body ?: "Server error"
                val body = if (errorBody is String) errorBody else null

                throw ServerException(body ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Requests /web/sbps/point/subscription with the same four parameters as the outright call and
     * returns the body parsed as GetWebSbpsPointSubscriptionResponse. Only the path and the
     * response model differ from getWebSbpsPointOutright, and the status handling and exceptions
     * are the same.
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebSbpsPointSubscription(assetId : kotlin.Int, price : kotlin.Int, recaptchaToken : kotlin.String, redirectPath : kotlin.String): GetWebSbpsPointSubscriptionResponse
    {
        // asset_id, price, redirect_path and recaptcha_token are each a single value in their
        // list.
        val localVariableReq = listOf(assetId.toString())
        val localVariableP = listOf(price.toString())
        val localVariableR = listOf(redirectPath)
        val localVariableU = listOf(recaptchaToken)
        // Key order and contents match the outright call, e.g. assetId 5, price 980 and
        // redirectPath "/done" give asset_id=5, price=980 and redirect_path=/done before the
        // token.
        val localVariableQuery: Map<String, List<String>> = mapOf(Pair("asset_id", localVariableReq), Pair("price", localVariableP), Pair("redirect_path", localVariableR), Pair("recaptcha_token", localVariableU))
        val localVariableBody: kotlin.Any? = null
        val localVariableMethod = RequestMethod.GET
        // Multipart content type is only set for POST requests
        val reqHeaders: Map<String, String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // The subscription path differs from the outright path only in its last segment.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/sbps/point/subscription",
            headers = reqHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The base URL has to parse for each call, and an unparseable one throws before any header
        // checks.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // Appended segments are web, sbps, point and subscription.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // Later maps override earlier ones key by key, so a default Accept can be replaced by a
        // custom header derived from the query.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(null, localVariableConfig.query)
        // An empty Content-Type string counts as missing, just like an absent key.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // The lowercase form is compared against the media-type constants in the body branches
        // and, through accept, in response parsing.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // GET is chosen, so the body-encoding branches below are skipped for this call.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Each header pair from the merged map becomes one request header line.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestStartTime = System.currentTimeMillis()
        // The shared client is used, so its timeouts and interceptors apply to this call.
        val response = ApiClient.client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        // Report the server's Date header for network time tracking
        val dateHeader = response.header("Date")
        // The callback fires before the status is examined, so it also runs for error responses
        // that carry a Date header.
        if (dateHeader != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, dateHeader)
        }

        // The success payload type here is GetWebSbpsPointSubscriptionResponse, which the cancel
        // call below also uses.
        val localVarResponse: ApiInfrastructureResponse<GetWebSbpsPointSubscriptionResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) throw NotImplementedError()
                    Serializer.moshi.adapter(GetWebSbpsPointSubscriptionResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // Client-error text is read eagerly so it can become the exception message after the
            // response is closed.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // The switch turns the classified response into either the model or an exception.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebSbpsPointSubscriptionResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The default text is used only when the body was null.
                val errorBody = localVarError.body ?: "Client error"
                val body = if (errorBody is String) errorBody else null

                throw ClientException(body ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The server-error message is the raw body or "Server error".
                val errorBody = localVarError.body ?: "Server error"
                val body = if (errorBody is String) errorBody else null

                throw ServerException(body ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Cancels a point subscription through /web/sbps/point/subscription/cancel, sending asset_id
     * and recaptcha_token as GET query parameters. The success body is parsed into the same
     * GetWebSbpsPointSubscriptionResponse model that getWebSbpsPointSubscription returns. Error
     * statuses throw ClientException or ServerException, and informational or redirect statuses
     * throw IllegalStateException.
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebSbpsPointSubscriptionCancel(assetId : kotlin.Int, recaptchaToken : kotlin.String): GetWebSbpsPointSubscriptionResponse
    {
        // Only the id and the token are needed; no price or redirect path is sent.
        val localVariableReq = listOf(assetId.toString())
        val localVariableU = listOf(recaptchaToken)
        // The two-key map, e.g. asset_id=9 and the token, is merged with defaultParams in the
        // config below.
        val localVariableQuery: Map<String, List<String>> = mapOf(Pair("asset_id", localVariableReq), Pair("recaptcha_token", localVariableU))
        val localVariableBody: kotlin.Any? = null
        val localVariableMethod = RequestMethod.GET
        // Multipart content type is only set for POST requests
        val reqHeaders: Map<String, String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // The cancel path adds one segment to the subscription path.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/sbps/point/subscription/cancel",
            headers = reqHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // After trimming, the segments are web, sbps, point, subscription and cancel.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // Headers merge with the same precedence as every other method here.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(null, localVariableConfig.query)
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Both normalized values are derived even though only accept affects this GET's response
        // handling.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // The bodyless GET builder is selected; the Content-Type branches stay unused for this
        // call.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                        }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // Headers are copied one by one, since OkHttp's builder accepts them individually.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestStartTime = System.currentTimeMillis()
        // Synchronous execution means this method must not be called on a thread that may not
        // block.
        val response = ApiClient.client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        // Report the server's Date header for network time tracking
        val dateHeader = response.header("Date")
        // The callback is called only when a Date header is present; a response without one
        // reports nothing.
        if (dateHeader != null) {
            ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, dateHeader)
        }

        // The response is classified inside use, so the connection is released whichever branch
        // runs.
        val localVarResponse: ApiInfrastructureResponse<GetWebSbpsPointSubscriptionResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) throw NotImplementedError()
                    // A successful body that does not match the subscription model throws from
                    // Moshi instead of returning partial data.
                    Serializer.moshi.adapter(GetWebSbpsPointSubscriptionResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // The body text, or null when there is no body, is stored in the ClientError.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // A cancelled subscription comes back as the parsed model; all other outcomes throw.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebSbpsPointSubscriptionResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The message falls back to "Client error" when no body text was captured.
                val errorBody = localVarError.body ?: "Client error"
                val body = if (errorBody is String) errorBody else null

                throw ClientException(body ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // The message falls back to "Server error" in the same way.
                val errorBody = localVarError.body ?: "Server error"
                val body = if (errorBody is String) errorBody else null

                throw ServerException(body ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
