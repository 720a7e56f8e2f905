/*
 * Wraps four GET list endpoints of an HTTP service as blocking calls, each returning one model
 * parsed from the JSON response body. Every method takes the same path: it builds a query map from
 * its arguments and merges it with ApiClient.defaultParams. It appends the path and query to the
 * inherited baseUrl, merges headers, sends the request through the shared ApiClient.client, wraps
 * the status in a Success, ClientError or other ApiInfrastructureResponse, and then unwraps it.
 * The shared ApiClient values must supply non-empty Content-Type and Accept headers before any
 * call, because every method checks both before sending.
 */
package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiInfrastructureResponse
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
import com.calvotor.mage2.generated.model.BookshelfComicListResponse
import com.calvotor.mage2.generated.model.GetPurchasedEpisodeListResponse
import com.calvotor.mage2.generated.model.GetPurchasedMagazineListResponse
import com.calvotor.mage2.generated.model.GetTelteRaListResponse

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @param basePath override base path of the service
 */
class BookshelfApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {
  
    /**
     * 単行本エピソード購入一覧取得
     * 単行本エピソード購入一覧を取得します
     * @param titleId タイトルID
     * @param limit 取得数
     * @param offset オフセット
     * @param sort ソート順(昇順:asc  降順:desc)
     * @return com.calvotor.mage2.generated.model.BookshelfComicListResponse
     */
    fun bookshelfComicList(titleId: kotlin.Int, limit: kotlin.Int, offset: kotlin.Int, sort: kotlin.String): com.calvotor.mage2.generated.model.BookshelfComicListResponse {

        // Only the PATCH, PUT and POST branches below read this body, so with the GET method fixed
        // here it stays null and is never serialized.
        val localVariableBody: kotlin.Any? = null

        // Each query key maps to a one-element list so the shape matches the multi-value map
        // expected by mergeMultiValueWith. Ints are sent as their decimal text, e.g. titleId 5,
        // limit 20, offset 0, sort "desc" become "5", "20", "0" and "desc".
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
            "title_id" to listOf(titleId.toString()),
            "limit" to listOf(limit.toString()),
            "offset" to listOf(offset.toString()),
            "sort" to listOf(sort)
        )
        // The method is fixed at GET, which decides both the header choice on the next line and
        // the branch taken in the request builder further down.
        val localVariableMethod = RequestMethod.GET
        // The multipart Content-Type is added only for POST, so for this GET call the per-call
        // header map is always empty and Content-Type must come from the shared defaults.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // The path is relative to baseUrl, and the query sent is the shared default params
        // combined with this call's four parameters.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/bookshelf/comic/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Parsing fails with null for a malformed or non-http(s) base URL, and this turns that
        // into an IllegalStateException before anything is sent.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed so "/bookshelf/comic/list" is added as the segments
        // "bookshelf", "comic" and "list" after whatever path the base URL already has.
        val httpUrl = url.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                // Every value in a key's list becomes its own query parameter, repeating the key
                // when a list has several values, and OkHttp encodes each value. With the example
                // above the URL ends in ?title_id=5&limit=20&offset=0&sort=desc, plus any default
                // params.
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue -> addQueryParameter(query.key, queryValue) }
                }
            }
            .build()

        // Map plus lets a later map win on a shared key, so the per-call headers override
        // ApiClient.defaultHeaders, and the headers from getCustomHeaderFromParams override both.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // Content-Type is required even for this body-less GET because contentType is derived
        // unconditionally below. A missing key and an empty value fail the same way, through the
        // ?: "" fallback.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        // Accept is required because the success branch uses it to decide how to read the response
        // body.
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after the first semicolon are dropped and the type is lowercased, so
        // "Application/JSON; charset=UTF-8" becomes "application/json" and can match the ApiClient
        // media type constants.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // The branch follows the fixed method, so only the GET branch runs here; the others are
        // present but unreachable for this endpoint.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(httpUrl).delete()
            // A Request.Builder left without a method call defaults to GET in OkHttp, so no body
            // is attached.
            RequestMethod.GET -> Request.Builder().url(httpUrl)
            RequestMethod.HEAD -> Request.Builder().url(httpUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(httpUrl).patch(
                when (contentType) {
                    // The form-data branch treats the body as a map of string fields and adds each
                    // entry as one multipart part.
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (name, value) -> addFormDataPart(name, value) }
                        }
                        .build()
                    // The JSON branch serializes the body with the shared Moshi instance through
                    // an Any adapter and tags it with the normalized content type.
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(httpUrl).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (name, value) -> addFormDataPart(name, value) }
                        }
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(httpUrl).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (name, value) -> addFormDataPart(name, value) }
                        }
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            // OPTIONS is set through the generic method call with a null body, since the builder
            // has no dedicated helper for it.
            RequestMethod.OPTIONS -> Request.Builder().url(httpUrl).method("OPTIONS", null)
        }.apply {
            // addHeader appends rather than replaces, and the merged map holds each name once, so
            // each header appears a single time on the request.
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // The timestamps bracket only the blocking execute call, so together they bound the moment
        // at which the server produced its Date header.
        val requestSentAt = System.currentTimeMillis()
        // execute runs synchronously on the calling thread, and an IOException from the network
        // propagates to the caller without being wrapped in a ClientException or ServerException.
        val httpResponse = ApiClient.client.newCall(request).execute()
        val responseReceivedAt = System.currentTimeMillis()
        // The Date header is read before the response is closed further down.
        val date = httpResponse.header("Date")
        if (date != null) {
            // The callback runs only when a Date header is present and a callback is registered.
            // It receives both epoch-millisecond times and the raw Date text.
            ApiClient.networkTimeCallback?.invoke(requestSentAt, responseReceivedAt, date)
        }

        // use closes the response after the when finishes, so each body must be read inside this
        // block. The checks run in order: redirect, then informational, then successful (2xx),
        // then client error, and any other status falls into ServerError.
        val response: ApiInfrastructureResponse<BookshelfComicListResponse?> = httpResponse.use { when {
            httpResponse.isRedirect -> Redirection(httpResponse.code, httpResponse.headers.toMultimap())
            httpResponse.isInformational -> Informational(httpResponse.message, httpResponse.code, httpResponse.headers.toMultimap())
            // A successful response with no body yields Success with null data instead of failing
            // here.
            httpResponse.isSuccessful -> Success(
                httpResponse.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) TODO()
                    // Moshi reads straight from the body's source stream into the model. A JSON
                    // null makes fromJson return null.
                    Serializer.moshi.adapter(BookshelfComicListResponse::class.java).fromJson(body.source())
                },
                httpResponse.code,
                httpResponse.headers.toMultimap()
            )
            // The whole error body is read as text so its content can become the exception message
            // later.
            httpResponse.isClientError -> ClientError(httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap())
            else -> ServerError(null, httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap())
        } }

        // The wrapper is unwrapped here, so callers see either the model or an exception, never
        // the wrapper itself.
        when(response.responseType){
            // Success data is cast to the non-null model type, so a missing body or a JSON null
            // makes this cast throw instead of returning.
            ResponseType.Success -> return (response as Success<*>).data as com.calvotor.mage2.generated.model.BookshelfComicListResponse
            // An informational status is turned into an IllegalStateException rather than handed
            // to the caller.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            // A redirect status that reaches this point is reported the same way, as an
            // IllegalStateException.
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                // The exception message is the raw error body text, and it falls back to "Client
                // error" only when there is no body.
                val exception = ClientException((response as ClientError<*>).body as? String ?: "Client error")
                
                throw exception
            }
            ResponseType.ServerError -> {
                // The first ServerError argument is null, so only the body text carries detail,
                // with "Server error" as the fallback message.
                val exception = ServerException((response as ServerError<*>).body as? String ?: "Server error")
                
                throw exception
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
    /**
     * 購入済みエピソードの一覧取得
     * 購入済みエピソードの一覧を取得します
     * @param titleId タイトルID
     * @param limit 取得数
     * @param offset オフセット
     * @param sort ソート順(昇順:asc  降順:desc)
     * @return com.calvotor.mage2.generated.model.GetPurchasedEpisodeListResponse
     */
    fun getPurchasedEpisodeList(titleId: kotlin.Int, limit: kotlin.Int, offset: kotlin.Int, sort: kotlin.String): com.calvotor.mage2.generated.model.GetPurchasedEpisodeListResponse {

        // Built the same way as in bookshelfComicList; the GET method leaves this null body
        // unused.
        val localVariableBody: kotlin.Any? = null

        // Same four query keys as bookshelfComicList. For example, titleId 12, limit 10, offset 30
        // and sort "asc" produce title_id=12&limit=10&offset=30&sort=asc.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
            "title_id" to listOf(titleId.toString()),
            "limit" to listOf(limit.toString()),
            "offset" to listOf(offset.toString()),
            "sort" to listOf(sort)
        )
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // Only the path, "/bookshelf/episode/list", differs from bookshelfComicList; the method,
        // headers and merged query are assembled identically.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/bookshelf/episode/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Fails before sending when baseUrl does not parse as an http(s) URL.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val httpUrl = url.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue -> addQueryParameter(query.key, queryValue) }
                }
            }
            .build()

        // Same precedence as the other methods: custom headers from params override per-call
        // headers, which override the shared defaults.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // The same non-empty Content-Type and Accept precondition applies here, so the shared
        // defaults must provide both.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // As in the other methods, only the GET branch is taken.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(httpUrl).delete()
            RequestMethod.GET -> Request.Builder().url(httpUrl)
            RequestMethod.HEAD -> Request.Builder().url(httpUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(httpUrl).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (name, value) -> addFormDataPart(name, value) }
                        }
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(httpUrl).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (name, value) -> addFormDataPart(name, value) }
                        }
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(httpUrl).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (name, value) -> addFormDataPart(name, value) }
                        }
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(httpUrl).method("OPTIONS", null)
        }.apply {
            // Each merged header is added once to the built request.
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val requestSentAt = System.currentTimeMillis()
        // Blocking call; network errors propagate unwrapped.
        val httpResponse = ApiClient.client.newCall(request).execute()
        val responseReceivedAt = System.currentTimeMillis()
        val date = httpResponse.header("Date")
        if (date != null) {
            // Reports the send time, the receive time and the server Date to the optional shared
            // callback.
            ApiClient.networkTimeCallback?.invoke(requestSentAt, responseReceivedAt, date)
        }

        // Same status ordering as bookshelfComicList, parsed into GetPurchasedEpisodeListResponse
        // and closed by use.
        val response: ApiInfrastructureResponse<GetPurchasedEpisodeListResponse?> = httpResponse.use { when {
            httpResponse.isRedirect -> Redirection(httpResponse.code, httpResponse.headers.toMultimap())
            httpResponse.isInformational -> Informational(httpResponse.message, httpResponse.code, httpResponse.headers.toMultimap())
            httpResponse.isSuccessful -> Success(
                httpResponse.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) TODO()
                    Serializer.moshi.adapter(GetPurchasedEpisodeListResponse::class.java).fromJson(body.source())
                },
                httpResponse.code,
                httpResponse.headers.toMultimap()
            )
            httpResponse.isClientError -> ClientError(httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap())
            else -> ServerError(null, httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap())
        } }

        when(response.responseType){
            // Returns the parsed episode list; a null body or a JSON null makes the non-null cast
            // throw.
            ResponseType.Success -> return (response as Success<*>).data as com.calvotor.mage2.generated.model.GetPurchasedEpisodeListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                // The client-error body text becomes the exception message, with "Client error"
                // when no body was present.
                val exception = ClientException((response as ClientError<*>).body as? String ?: "Client error")
                
                throw exception
            }
            ResponseType.ServerError -> {
                // The server-error body text becomes the exception message, with "Server error"
                // when no body was present.
                val exception = ServerException((response as ServerError<*>).body as? String ?: "Server error")
                
                throw exception
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
    /**
     * 購入済み雑誌の一覧取得
     * 購入済み雑誌の一覧を取得します
     * @param magazineCategoryId 雑誌カテゴリーID
     * @param limit 取得数
     * @param offset オフセット
     * @param sort ソート順(昇順:asc  降順:desc)
     * @return com.calvotor.mage2.generated.model.GetPurchasedMagazineListResponse
     */
    fun getPurchasedMagazineList(magazineCategoryId: kotlin.Int, limit: kotlin.Int, offset: kotlin.Int, sort: kotlin.String): com.calvotor.mage2.generated.model.GetPurchasedMagazineListResponse {

        // Unused for this GET call, as in the methods above.
        val localVariableBody: kotlin.Any? = null

        // Sends magazine_category_id instead of title_id. For example, id 3, limit 50, offset 100
        // and sort "desc" produce magazine_category_id=3&limit=50&offset=100&sort=desc.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
            "magazine_category_id" to listOf(magazineCategoryId.toString()),
            "limit" to listOf(limit.toString()),
            "offset" to listOf(offset.toString()),
            "sort" to listOf(sort)
        )
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // Targets "/bookshelf/magazine/list"; everything else matches the other list calls.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/bookshelf/magazine/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Fails before sending when baseUrl does not parse as an http(s) URL.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val httpUrl = url.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue -> addQueryParameter(query.key, queryValue) }
                }
            }
            .build()

        // The same three-level header merge, in which later maps win on duplicate names.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // The same required Content-Type and Accept checks as in the other methods.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // Only the GET branch runs for this endpoint.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(httpUrl).delete()
            RequestMethod.GET -> Request.Builder().url(httpUrl)
            RequestMethod.HEAD -> Request.Builder().url(httpUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(httpUrl).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (name, value) -> addFormDataPart(name, value) }
                        }
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(httpUrl).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (name, value) -> addFormDataPart(name, value) }
                        }
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(httpUrl).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (name, value) -> addFormDataPart(name, value) }
                        }
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(httpUrl).method("OPTIONS", null)
        }.apply {
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val requestSentAt = System.currentTimeMillis()
        // Blocking call; network errors propagate unwrapped.
        val httpResponse = ApiClient.client.newCall(request).execute()
        val responseReceivedAt = System.currentTimeMillis()
        val date = httpResponse.header("Date")
        if (date != null) {
            // The callback fires only when the response carries a Date header and a callback is
            // set.
            ApiClient.networkTimeCallback?.invoke(requestSentAt, responseReceivedAt, date)
        }

        // Parsed into GetPurchasedMagazineListResponse when the status is 2xx; the response is
        // closed once the wrapper is built.
        val response: ApiInfrastructureResponse<GetPurchasedMagazineListResponse?> = httpResponse.use { when {
            httpResponse.isRedirect -> Redirection(httpResponse.code, httpResponse.headers.toMultimap())
            httpResponse.isInformational -> Informational(httpResponse.message, httpResponse.code, httpResponse.headers.toMultimap())
            httpResponse.isSuccessful -> Success(
                httpResponse.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) TODO()
                    Serializer.moshi.adapter(GetPurchasedMagazineListResponse::class.java).fromJson(body.source())
                },
                httpResponse.code,
                httpResponse.headers.toMultimap()
            )
            httpResponse.isClientError -> ClientError(httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap())
            else -> ServerError(null, httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap())
        } }

        when(response.responseType){
            // Returns the parsed magazine list, and the non-null cast throws on an absent or null
            // body.
            ResponseType.Success -> return (response as Success<*>).data as com.calvotor.mage2.generated.model.GetPurchasedMagazineListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                // The client-error body text, or "Client error", becomes the message.
                val exception = ClientException((response as ClientError<*>).body as? String ?: "Client error")
                
                throw exception
            }
            ResponseType.ServerError -> {
                // The server-error body text, or "Server error", becomes the message.
                val exception = ServerException((response as ServerError<*>).body as? String ?: "Server error")
                
                throw exception
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
    /**
     * 購入済み単行本の一覧取得
     * 購入済み単行本の一覧を取得します
     * @param limit 取得数
     * @param offset オフセット
     * @param sort ソート順(昇順:asc  降順:desc)
     * @return com.calvotor.mage2.generated.model.GetTelteRaListResponse
     */
    fun getTelteRaList(limit: kotlin.Int, offset: kotlin.Int, sort: kotlin.String): com.calvotor.mage2.generated.model.GetTelteRaListResponse {

        // Unused for this GET call, as in the methods above.
        val localVariableBody: kotlin.Any? = null

        // The only call here without an id parameter, so the query carries just three keys. For
        // example, limit 20, offset 40 and sort "asc" produce limit=20&offset=40&sort=asc, plus
        // any default params.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf(
            "limit" to listOf(limit.toString()),
            "offset" to listOf(offset.toString()),
            "sort" to listOf(sort)
        )
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // Targets "/bookshelf/title/list" with the same method, header and query assembly as the
        // other three calls.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/bookshelf/title/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // Fails before sending when baseUrl does not parse as an http(s) URL.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        val httpUrl = url.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))
            .apply {
                localVariableConfig.query.forEach { query ->
                    query.value.forEach { queryValue -> addQueryParameter(query.key, queryValue) }
                }
            }
            .build()

        // The same header precedence as above, applied to this call's empty per-call header map.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // Both required headers must again come from the defaults or the custom headers.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        // Only the GET branch runs for this endpoint.
        val request = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(httpUrl).delete()
            RequestMethod.GET -> Request.Builder().url(httpUrl)
            RequestMethod.HEAD -> Request.Builder().url(httpUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(httpUrl).patch(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (name, value) -> addFormDataPart(name, value) }
                        }
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(httpUrl).put(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (name, value) -> addFormDataPart(name, value) }
                        }
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(httpUrl).post(
                when (contentType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder()
                        .apply {
                            (localVariableBody as Map<String, String>).forEach { (name, value) -> addFormDataPart(name, value) }
                        }
                        .build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody)
                        .toRequestBody(contentType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(httpUrl).method("OPTIONS", null)
        }.apply {
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val requestSentAt = System.currentTimeMillis()
        // Blocking call; network errors propagate unwrapped.
        val httpResponse = ApiClient.client.newCall(request).execute()
        val responseReceivedAt = System.currentTimeMillis()
        val date = httpResponse.header("Date")
        if (date != null) {
            // The optional shared callback receives the timing pair and the server Date.
            ApiClient.networkTimeCallback?.invoke(requestSentAt, responseReceivedAt, date)
        }

        // Parsed into GetTelteRaListResponse on a 2xx status, with the same redirect,
        // informational, client-error and server-error ordering as the other calls.
        val response: ApiInfrastructureResponse<GetTelteRaListResponse?> = httpResponse.use { when {
            httpResponse.isRedirect -> Redirection(httpResponse.code, httpResponse.headers.toMultimap())
            httpResponse.isInformational -> Informational(httpResponse.message, httpResponse.code, httpResponse.headers.toMultimap())
            httpResponse.isSuccessful -> Success(
                httpResponse.body?.let { body ->
                    if (accept != ApiClient.JsonMediaType) TODO()
                    Serializer.moshi.adapter(GetTelteRaListResponse::class.java).fromJson(body.source())
                },
                httpResponse.code,
                httpResponse.headers.toMultimap()
            )
            httpResponse.isClientError -> ClientError(httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap())
            else -> ServerError(null, httpResponse.body?.string(), httpResponse.code, httpResponse.headers.toMultimap())
        } }

        when(response.responseType){
            // Returns the parsed model; an absent or JSON-null body makes the non-null cast throw.
            ResponseType.Success -> return (response as Success<*>).data as com.calvotor.mage2.generated.model.GetTelteRaListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                // The client-error body text, or "Client error", becomes the message.
                val exception = ClientException((response as ClientError<*>).body as? String ?: "Client error")
                
                throw exception
            }
            ResponseType.ServerError -> {
                // The server-error body text, or "Server error", becomes the message.
                val exception = ServerException((response as ServerError<*>).body as? String ?: "Server error")
                
                throw exception
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }


}
