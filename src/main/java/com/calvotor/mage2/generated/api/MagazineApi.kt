/*
 * Calls four endpoints of a remote HTTP service synchronously through OkHttp and turns each reply
 * into a Moshi-decoded model or an exception. Every method takes the same path. It builds a
 * RequestConfig, appends its path and query to the inherited baseUrl, and merges headers. It then
 * checks Content-Type and Accept, builds the request by method, and runs it on the shared
 * ApiClient.client. After reporting timing to ApiClient.networkTimeCallback, it sorts the response
 * into an ApiInfrastructureResponse and unwraps it. execMagazinePaid posts form parameters, and
 * the other three send GET requests whose arguments travel in the query string.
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
import com.calvotor.mage2.generated.model.ExecMagazinePaidResponse
import com.calvotor.mage2.generated.model.GetMagazineCategoryListResponse
import com.calvotor.mage2.generated.model.GetMagazineCategorySearchListResponse
import com.calvotor.mage2.generated.model.GetMagazineListResponse

import java.io.File
import java.util.Locale

import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * basePath is handed to the ApiClient constructor, and the methods read the inherited baseUrl. The
 * HTTP client, default headers, default parameters and timing callback are reached through
 * ApiClient's companion rather than held per instance, so a change made there affects every
 * MagazineApi at once.
 */
class MagazineApi(basePath: kotlin.String = ApiClient.defaultBasePath): ApiClient(basePath) {

    /**
     * 雑誌
     * 雑誌を購読します。
     * @return ExecMagazinePaidResponse
     */
    fun execMagazinePaid(magazineId: kotlin.Int, paidPoint: kotlin.Int) : ExecMagazinePaidResponse {
        // The form parameters start from ApiClient.defaultParams and add magazine_id and
        // paid_point as decimal strings. Map plus Map lets the right-hand side win, so these two
        // keys replace any default of the same name. For magazineId = 12 and paidPoint = 300, the
        // map gains magazine_id = "12" and paid_point = "300".
        val localVariableFormParams: Map<kotlin.String, kotlin.String> = ApiClient.defaultParams + mapOf(
            "magazine_id" to "$magazineId", 
            "paid_point" to "$paidPoint"
        )
        // The config fixes POST, the path and a Content-Type of multipart/form-data, and passes an
        // empty query map. Every argument of this call therefore goes in the body rather than the
        // URL, and the query loop below adds nothing.
        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/magazine/paid",
            mapOf("Content-Type" to "multipart/form-data"),
            mapOf()
        )

        // A baseUrl that OkHttp cannot parse yields null here, and the call fails with
        // IllegalStateException before any network work is done.
        val localVariableUrl = baseUrl.toHttpUrlOrNull()
            ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed so the path is appended after the base URL's own path.
        // addPathSegments splits on '/', so magazine/paid is added as two segments.
        var localVariableUrlBuilder = localVariableUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each value in a key's list becomes its own query parameter, so a key with two values
        // appears twice in the URL. addQueryParameter percent-encodes both keys and values.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(key, value)
            }
        }
        val localVariableHttpUrl = localVariableUrlBuilder.build()

        // The header maps are combined left to right, and later maps win on equal keys. The order
        // is the defaults, then the config's Content-Type, then whatever getCustomHeaderFromParams
        // returns for these form parameters and the query.
        val localVariableHeaders = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableFormParams, localVariableConfig.query)
        // Both checks run before the request is built. A header that is absent or set to an empty
        // string stops the call with IllegalStateException, so removing either default turns every
        // call into an error rather than a request.
        if ((localVariableHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after the first semicolon are dropped and the rest is lower-cased. A value
        // such as Application/JSON; charset=UTF-8 becomes application/json before it is compared
        // with the media type constants on ApiClient.
        val localVariableContentType = (localVariableHeaders[ApiClient.ContentType] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())
        // The Accept value is normalised the same way, but it is consulted only when a successful
        // response body is decoded.
        val localVariableAccept = (localVariableHeaders[ApiClient.Accept] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())

        // Here the config fixes the method to POST, so only the POST branch runs. Within that
        // branch, the normalised content type decides how the form map is encoded.
        var localVariableRequestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableHttpUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableHttpUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableHttpUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableHttpUrl).patch(
                when {
                    localVariableFormParams is File -> localVariableFormParams.asRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == ApiClient.FormDataMediaType -> {
                        var localVariableFormBuilder = FormBody.Builder()
                        for ((key, value) in localVariableFormParams) {
                            localVariableFormBuilder = localVariableFormBuilder.add(key, value)
                        }
                        localVariableFormBuilder.build()
                    }
                    localVariableContentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableFormParams).toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableHttpUrl).put(
                when {
                    localVariableFormParams is File -> localVariableFormParams.asRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == ApiClient.FormDataMediaType -> {
                        var localVariableFormBuilder = FormBody.Builder()
                        for ((key, value) in localVariableFormParams) {
                            localVariableFormBuilder = localVariableFormBuilder.add(key, value)
                        }
                        localVariableFormBuilder.build()
                    }
                    localVariableContentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableFormParams).toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            // When the content type equals ApiClient.FormDataMediaType, each form pair is fed to
            // FormBody.Builder in the map's iteration order. When it equals
            // ApiClient.JsonMediaType, the whole map is serialised as a single JSON object through
            // Moshi's Any adapter.
            RequestMethod.POST -> Request.Builder().url(localVariableHttpUrl).post(
                when {
                    localVariableFormParams is File -> localVariableFormParams.asRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == ApiClient.FormDataMediaType -> {
                        var localVariableFormBuilder = FormBody.Builder()
                        for ((key, value) in localVariableFormParams) {
                            localVariableFormBuilder = localVariableFormBuilder.add(key, value)
                        }
                        localVariableFormBuilder.build()
                    }
                    localVariableContentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableFormParams).toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableHttpUrl).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces, but the merged map holds each key only once, so
        // each header is sent exactly once.
        for ((key, value) in localVariableHeaders) {
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(key, value)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        // These wall-clock readings bracket the blocking execute call, which runs on the calling
        // thread. If the connection fails, OkHttp throws an IOException from execute, and neither
        // the callback nor the result handling below is reached.
        val localVariableRequestTime = System.currentTimeMillis()
        val localVariableResponse = ApiClient.client.newCall(localVariableRequest).execute()
        val localVariableResponseTime = System.currentTimeMillis()
        // Reports the request/response times together with the server's Date header
        val localVariableDate = localVariableResponse.header("Date")
        // The callback fires only when the server sent a Date header and a callback is registered.
        // For a request started at 1000 ms and answered at 1250 ms, it receives 1000, 1250 and the
        // raw Date text.
        if (localVariableDate != null) {
            ApiClient.networkTimeCallback?.invoke(localVariableRequestTime, localVariableResponseTime, localVariableDate)
        }

        // use closes the response once the when yields its value, so every body must be read
        // inside it. The tests run in order: a redirect is classified before the success test, and
        // a response matching none of the four tests falls through to ServerError.
        val localVariableResult: ApiInfrastructureResponse<ExecMagazinePaidResponse?> = localVariableResponse.use { when {
            localVariableResponse.isRedirect -> Redirection(
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isInformational -> Informational(
                localVariableResponse.message,
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            // The Moshi adapter reads straight from the body's source while the response is still
            // open. A missing body or a JSON literal null leaves data as null.
            localVariableResponse.isSuccessful -> Success(
                localVariableResponse.body?.let { body ->
                    if (localVariableAccept != ApiClient.JsonMediaType) TODO()
                    Serializer.moshi.adapter(ExecMagazinePaidResponse::class.java).fromJson(body.source())
                },
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            // Error bodies are read completely as strings inside use, because they are needed as
            // exception messages after the response has been closed.
            localVariableResponse.isClientError -> ClientError(
                localVariableResponse.body?.string(),
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                localVariableResponse.body?.string(),
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
        } }

        // Only a success returns a value. A null data value, which comes from a missing body or a
        // JSON null, makes the cast to the non-null model throw instead of returning.
        return when (localVariableResult.responseType) {
            ResponseType.Success -> (localVariableResult as Success<*>).data as ExecMagazinePaidResponse
            // Informational and redirection results carry no model, so both end the call with
            // IllegalStateException.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResult as ClientError<*>
                // The message is the response body text, or the fixed text Client error when the
                // body was null. For a client error whose body is {"code":1}, the message is
                // exactly that JSON.
                throw ClientException(localVariableError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResult as ServerError<*>
                // Server errors follow the same rule, with Server error as the fallback text. Any
                // status that failed every earlier test ends here, not only codes in the 5xx
                // range.
                throw ServerException(localVariableError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 雑誌
     * 雑誌カテゴリー一覧を取得します。
     * @return GetMagazineCategoryListResponse
     */
    fun getMagazineCategoryList(limit: kotlin.Int, offset: kotlin.Int) : GetMagazineCategoryListResponse {
        // This call sends no body. limit and offset travel only as query values, each as a
        // one-element list, so limit = 20 and offset = 40 produce limit=20 and offset=40 in the
        // URL.
        val localVariableBody: kotlin.Any? = null
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
              "limit" to listOf("$limit"), 
              "offset" to listOf("$offset")
        )
        // The method is held in a variable so the header choice below can test it. With GET, the
        // config gets no per-call headers, so Content-Type must come from ApiClient.defaultHeaders
        // or the custom headers, or the check further down throws.
        val localVariableMethod = RequestMethod.GET
        // ApiClient.defaultParams is merged into the query through mergeMultiValueWith. Shared
        // parameters therefore end up in the URL here, whereas execMagazinePaid puts them in the
        // form body.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/magazine/category/list",
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf(),
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVariableUrl = baseUrl.toHttpUrlOrNull()
            ?: throw IllegalStateException("baseUrl is invalid.")
        var localVariableUrlBuilder = localVariableUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        // Each entry produced by the merge adds one parameter per value, in list order.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(key, value)
            }
        }
        val localVariableHttpUrl = localVariableUrlBuilder.build()

        // With a null body, getCustomHeaderFromParams has only the query to work from when it
        // supplies extra headers.
        val localVariableHeaders = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        // The Content-Type check applies even though a GET sends no body, so a missing default
        // still fails this call.
        if ((localVariableHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val localVariableContentType = (localVariableHeaders[ApiClient.ContentType] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())
        val localVariableAccept = (localVariableHeaders[ApiClient.Accept] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())

        // Because the method was fixed to GET above, the plain GET branch is taken. OkHttp's
        // Request.Builder defaults to GET, so the request carries no body.
        var localVariableRequestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableHttpUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableHttpUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableHttpUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableHttpUrl).patch(
                when {
                    localVariableContentType == ApiClient.FormDataMediaType -> {
                        var localVariableFormBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<kotlin.String, kotlin.String>) {
                            localVariableFormBuilder = localVariableFormBuilder.add(key, value)
                        }
                        localVariableFormBuilder.build()
                    }
                    localVariableContentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableHttpUrl).put(
                when {
                    localVariableContentType == ApiClient.FormDataMediaType -> {
                        var localVariableFormBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<kotlin.String, kotlin.String>) {
                            localVariableFormBuilder = localVariableFormBuilder.add(key, value)
                        }
                        localVariableFormBuilder.build()
                    }
                    localVariableContentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(localVariableHttpUrl).post(
                when {
                    localVariableContentType == ApiClient.FormDataMediaType -> {
                        var localVariableFormBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<kotlin.String, kotlin.String>) {
                            localVariableFormBuilder = localVariableFormBuilder.add(key, value)
                        }
                        localVariableFormBuilder.build()
                    }
                    localVariableContentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableHttpUrl).method("OPTIONS", null)
        }
        for ((key, value) in localVariableHeaders) {
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(key, value)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        val localVariableRequestTime = System.currentTimeMillis()
        // The thread stays blocked until the response headers arrive. The model is decoded
        // afterwards, still on this thread.
        val localVariableResponse = ApiClient.client.newCall(localVariableRequest).execute()
        val localVariableResponseTime = System.currentTimeMillis()
        // Reports the request/response times together with the server's Date header
        val localVariableDate = localVariableResponse.header("Date")
        if (localVariableDate != null) {
            ApiClient.networkTimeCallback?.invoke(localVariableRequestTime, localVariableResponseTime, localVariableDate)
        }

        // The classification matches execMagazinePaid. Only the model class passed to Moshi
        // differs.
        val localVariableResult: ApiInfrastructureResponse<GetMagazineCategoryListResponse?> = localVariableResponse.use { when {
            localVariableResponse.isRedirect -> Redirection(
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isInformational -> Informational(
                localVariableResponse.message,
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isSuccessful -> Success(
                localVariableResponse.body?.let { body ->
                    if (localVariableAccept != ApiClient.JsonMediaType) TODO()
                    // Decoding must happen here, while the source is open. Once use returns, the
                    // body can no longer be read.
                    Serializer.moshi.adapter(GetMagazineCategoryListResponse::class.java).fromJson(body.source())
                },
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isClientError -> ClientError(
                localVariableResponse.body?.string(),
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                localVariableResponse.body?.string(),
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
        } }

        return when (localVariableResult.responseType) {
            // The decoded response is returned as it is. Nothing here checks its contents against
            // the limit or offset that were sent.
            ResponseType.Success -> (localVariableResult as Success<*>).data as GetMagazineCategoryListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResult as ClientError<*>
                // As in the paid call, the client-error body text becomes the ClientException
                // message.
                throw ClientException(localVariableError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResult as ServerError<*>
                throw ServerException(localVariableError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 雑誌
     * 雑誌カテゴリー検索一覧を取得します。
     * @return GetMagazineCategorySearchListResponse
     */
    fun getMagazineCategorySearchList(limit: kotlin.Int, offset: kotlin.Int) : GetMagazineCategorySearchListResponse {
        // This call has the same request shape as getMagazineCategoryList. It differs only in the
        // path /magazine/category/search/list and the response model, and it too takes just limit
        // and offset as query values.
        val localVariableBody: kotlin.Any? = null
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
              "limit" to listOf("$limit"), 
              "offset" to listOf("$offset")
        )
        val localVariableMethod = RequestMethod.GET
        // POST is not the chosen method, so this config carries an empty header map. The query is
        // the defaults merged with limit and offset.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/magazine/category/search/list",
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf(),
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The base URL is parsed again on every call, so an unparsable baseUrl fails each call the
        // same way before any I/O.
        val localVariableUrl = baseUrl.toHttpUrlOrNull()
            ?: throw IllegalStateException("baseUrl is invalid.")
        var localVariableUrlBuilder = localVariableUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(key, value)
            }
        }
        val localVariableHttpUrl = localVariableUrlBuilder.build()

        // Header precedence is the same as in the other calls: defaults, then the empty config
        // headers, then the custom headers derived from the query alone.
        val localVariableHeaders = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        if ((localVariableHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val localVariableContentType = (localVariableHeaders[ApiClient.ContentType] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())
        val localVariableAccept = (localVariableHeaders[ApiClient.Accept] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())

        // With the method fixed to GET, none of the body-building branches below run for this
        // endpoint.
        var localVariableRequestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableHttpUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableHttpUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableHttpUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableHttpUrl).patch(
                when {
                    localVariableContentType == ApiClient.FormDataMediaType -> {
                        var localVariableFormBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<kotlin.String, kotlin.String>) {
                            localVariableFormBuilder = localVariableFormBuilder.add(key, value)
                        }
                        localVariableFormBuilder.build()
                    }
                    localVariableContentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableHttpUrl).put(
                when {
                    localVariableContentType == ApiClient.FormDataMediaType -> {
                        var localVariableFormBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<kotlin.String, kotlin.String>) {
                            localVariableFormBuilder = localVariableFormBuilder.add(key, value)
                        }
                        localVariableFormBuilder.build()
                    }
                    localVariableContentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(localVariableHttpUrl).post(
                when {
                    localVariableContentType == ApiClient.FormDataMediaType -> {
                        var localVariableFormBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<kotlin.String, kotlin.String>) {
                            localVariableFormBuilder = localVariableFormBuilder.add(key, value)
                        }
                        localVariableFormBuilder.build()
                    }
                    localVariableContentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableHttpUrl).method("OPTIONS", null)
        }
        for ((key, value) in localVariableHeaders) {
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(key, value)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        val localVariableRequestTime = System.currentTimeMillis()
        // This is a blocking call on ApiClient.client. Any interceptors, timeouts or redirect
        // settings of that shared client apply here too.
        val localVariableResponse = ApiClient.client.newCall(localVariableRequest).execute()
        val localVariableResponseTime = System.currentTimeMillis()
        // Reports the request/response times together with the server's Date header
        val localVariableDate = localVariableResponse.header("Date")
        if (localVariableDate != null) {
            ApiClient.networkTimeCallback?.invoke(localVariableRequestTime, localVariableResponseTime, localVariableDate)
        }

        // The branches are tested in the same order as in the other calls, so the first matching
        // status test decides which result type is built.
        val localVariableResult: ApiInfrastructureResponse<GetMagazineCategorySearchListResponse?> = localVariableResponse.use { when {
            localVariableResponse.isRedirect -> Redirection(
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isInformational -> Informational(
                localVariableResponse.message,
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isSuccessful -> Success(
                localVariableResponse.body?.let { body ->
                    if (localVariableAccept != ApiClient.JsonMediaType) TODO()
                    // A JSON body whose shape does not fit GetMagazineCategorySearchListResponse
                    // makes Moshi throw JsonDataException. That exception leaves this method, and
                    // use still closes the response.
                    Serializer.moshi.adapter(GetMagazineCategorySearchListResponse::class.java).fromJson(body.source())
                },
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isClientError -> ClientError(
                localVariableResponse.body?.string(),
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                localVariableResponse.body?.string(),
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
        } }

        return when (localVariableResult.responseType) {
            // A successful reply is returned as the search-list model, and every other result type
            // ends in one of the throws below.
            ResponseType.Success -> (localVariableResult as Success<*>).data as GetMagazineCategorySearchListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResult as ClientError<*>
                throw ClientException(localVariableError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResult as ServerError<*>
                // The server-error body text, or the fallback Server error, becomes the message of
                // the ServerException.
                throw ServerException(localVariableError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 雑誌
     * 雑誌一覧を取得します。
     * @param magazineCategoryId 雑誌カテゴリーID
     * @return GetMagazineListResponse
     */
    fun getMagazineList(magazineCategoryId: kotlin.Int, magazineIdList: kotlin.Array<kotlin.Int>, limit: kotlin.Int, offset: kotlin.Int, sort: kotlin.String, fromBookshelf: kotlin.Int) : GetMagazineListResponse {
        // This is the largest query of the four calls. magazine_category_id, limit, offset, sort
        // and from_bookshelf each become a single string value. sort is inserted unchanged, so
        // sort = "new" appears as sort=new, and any encoding is left to addQueryParameter.
        val localVariableBody: kotlin.Any? = null
        // magazine_id_list is the only list-valued argument. Its array is converted to a list and
        // passed to toMultiValue with the csv format name, and whatever strings come back become
        // that key's values. An empty array is still passed through toMultiValue rather than
        // skipped.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
              "magazine_category_id" to listOf("$magazineCategoryId"), 
              "magazine_id_list" to toMultiValue(magazineIdList.toList(), "csv"), 
              "limit" to listOf("$limit"), 
              "offset" to listOf("$offset"), 
              "sort" to listOf("$sort"), 
              "from_bookshelf" to listOf("$fromBookshelf")
        )
        // GET is fixed, so all six arguments and the merged defaults go into the URL, and the
        // length of the id list adds directly to the URL's length.
        val localVariableMethod = RequestMethod.GET
        // The query handed to the config is the result of merging ApiClient.defaultParams with the
        // six-key map above.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/magazine/list",
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf(),
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVariableUrl = baseUrl.toHttpUrlOrNull()
            ?: throw IllegalStateException("baseUrl is invalid.")
        var localVariableUrlBuilder = localVariableUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
        // For magazine_id_list, the number of parameters added equals the number of strings
        // toMultiValue returned. Every other key adds exactly one parameter.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(key, value)
            }
        }
        val localVariableHttpUrl = localVariableUrlBuilder.build()

        // getCustomHeaderFromParams sees the merged query, including the id list, and anything it
        // returns overrides the default headers of the same name.
        val localVariableHeaders = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
        if ((localVariableHeaders[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableHeaders[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val localVariableContentType = (localVariableHeaders[ApiClient.ContentType] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())
        val localVariableAccept = (localVariableHeaders[ApiClient.Accept] as kotlin.String)
            .substringBefore(";").lowercase(Locale.getDefault())

        // Only the bodiless GET branch is taken for this endpoint, as in the other list calls.
        var localVariableRequestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableHttpUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableHttpUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableHttpUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableHttpUrl).patch(
                when {
                    localVariableContentType == ApiClient.FormDataMediaType -> {
                        var localVariableFormBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<kotlin.String, kotlin.String>) {
                            localVariableFormBuilder = localVariableFormBuilder.add(key, value)
                        }
                        localVariableFormBuilder.build()
                    }
                    localVariableContentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(localVariableHttpUrl).put(
                when {
                    localVariableContentType == ApiClient.FormDataMediaType -> {
                        var localVariableFormBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<kotlin.String, kotlin.String>) {
                            localVariableFormBuilder = localVariableFormBuilder.add(key, value)
                        }
                        localVariableFormBuilder.build()
                    }
                    localVariableContentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(localVariableHttpUrl).post(
                when {
                    localVariableContentType == ApiClient.FormDataMediaType -> {
                        var localVariableFormBuilder = FormBody.Builder()
                        for ((key, value) in localVariableBody as Map<kotlin.String, kotlin.String>) {
                            localVariableFormBuilder = localVariableFormBuilder.add(key, value)
                        }
                        localVariableFormBuilder.build()
                    }
                    localVariableContentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                        .toJson(localVariableBody).toRequestBody(localVariableContentType.toMediaTypeOrNull())
                    localVariableContentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableHttpUrl).method("OPTIONS", null)
        }
        // Header names and values are passed to OkHttp unchanged here. OkHttp rejects a header
        // that contains illegal characters when it is added.
        for ((key, value) in localVariableHeaders) {
            localVariableRequestBuilder = localVariableRequestBuilder.addHeader(key, value)
        }
        val localVariableRequest = localVariableRequestBuilder.build()

        val localVariableRequestTime = System.currentTimeMillis()
        // The call blocks until the response arrives. Timing and classification then follow
        // exactly as in the other three methods.
        val localVariableResponse = ApiClient.client.newCall(localVariableRequest).execute()
        val localVariableResponseTime = System.currentTimeMillis()
        // Reports the request/response times together with the server's Date header
        val localVariableDate = localVariableResponse.header("Date")
        if (localVariableDate != null) {
            ApiClient.networkTimeCallback?.invoke(localVariableRequestTime, localVariableResponseTime, localVariableDate)
        }

        // The response is closed by use after classification, whichever branch matched.
        val localVariableResult: ApiInfrastructureResponse<GetMagazineListResponse?> = localVariableResponse.use { when {
            localVariableResponse.isRedirect -> Redirection(
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isInformational -> Informational(
                localVariableResponse.message,
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isSuccessful -> Success(
                localVariableResponse.body?.let { body ->
                    if (localVariableAccept != ApiClient.JsonMediaType) TODO()
                    // The Accept header must normalise to ApiClient.JsonMediaType for a successful
                    // body to be decoded into GetMagazineListResponse.
                    Serializer.moshi.adapter(GetMagazineListResponse::class.java).fromJson(body.source())
                },
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isClientError -> ClientError(
                localVariableResponse.body?.string(),
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            else -> ServerError(
                null,
                localVariableResponse.body?.string(),
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
        } }

        return when (localVariableResult.responseType) {
            // The list model is returned only for a success whose body decoded to a non-null
            // value.
            ResponseType.Success -> (localVariableResult as Success<*>).data as GetMagazineListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVariableError = localVariableResult as ClientError<*>
                // A client error surfaces as ClientException, which carries the raw body text when
                // the server sent one.
                throw ClientException(localVariableError.body as? kotlin.String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVariableError = localVariableResult as ServerError<*>
                // Any other status, including unexpected codes, surfaces as ServerException, with
                // the body text or the fallback Server error.
                throw ServerException(localVariableError.body as? kotlin.String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
