/*
 * Calls four profile endpoints over HTTP with OkHttp, and each method builds, sends and decodes
 * one request in the same fixed sequence. A method fills a RequestConfig with verb, path, headers
 * and query, joins the path and query onto baseUrl, merges ApiClient's default headers with its
 * own, and picks a body encoding from the normalized Content-Type. The call runs synchronously on
 * ApiClient.client and reports its timing to ApiClient.networkTimeCallback when the response has a
 * Date header. The response is wrapped as Success, Redirection, Informational, ClientError or
 * ServerError and then unwrapped at once: success yields the Moshi-decoded model, errors become
 * ClientException or ServerException, and the other kinds throw IllegalStateException. The two GET
 * methods send ApiClient.defaultParams in the query string, while the two POST methods send them
 * as form fields.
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
import com.calvotor.mage2.generated.model.GetProfileIconListResponse
import com.calvotor.mage2.generated.model.GetProfileIconStatusResponse
import com.calvotor.mage2.generated.model.SaveProfileIconResponse
import com.calvotor.mage2.generated.model.SaveProfileResponse
import java.io.File
import java.util.Locale
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * プロフィール
 */
class ProfileApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     *
     * アイコンリスト取得API
     * @return GetProfileIconListResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getProfileIconList() : GetProfileIconListResponse {

        // No body is sent here, because the GET branch below never calls localVariableRequestBody;
        // this null only reaches getCustomHeaderFromParams.
        val localVariableBody: kotlin.Any? = null

        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableMethod = RequestMethod.GET
        // The choice depends only on the verb, so for GET this map is empty and Content-Type must
        // come from ApiClient.defaultHeaders or getCustomHeaderFromParams, or the check below
        // throws.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
                if (localVariableMethod == RequestMethod.POST) {
            mapOf("Content-Type" to "multipart/form-data")
        } else {
            mapOf()
        }

        // The query is ApiClient.defaultParams merged with the empty per-call map through
        // mergeMultiValueWith, so this URL carries only the default parameters.
        val localVariableRequestConfig = RequestConfig(
                method = localVariableMethod,
                path = "/profile/icon/list",
                headers = localVariableHeaders,
                query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // toHttpUrlOrNull yields null when baseUrl cannot be parsed as an http or https URL, and
        // that becomes an IllegalStateException before any network work starts.
        val localVariableUrl = baseUrl.toHttpUrlOrNull()
                ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is trimmed because addPathSegments splits on '/' and appends to the
        // base path; "/profile/icon/list" becomes the segments profile, icon and list. Each value
        // of a multi-valued key is added separately, so a key with two values appears twice in the
        // URL.
        val localVariableHttpUrl = localVariableUrl.newBuilder()
                .addPathSegments(localVariableRequestConfig.path.trimStart('/'))
                .apply {
                    localVariableRequestConfig.query.forEach { query ->
                        query.value.forEach { queryValue ->
                            addQueryParameter(query.key, queryValue)
                        }
                    }
                }.build()

        // With map plus map a later entry replaces an earlier one with the same key, so precedence
        // runs defaults, then per-call headers, then whatever getCustomHeaderFromParams derives
        // from the body and query.
        val localVariableRequestHeaders = ApiClient.defaultHeaders + localVariableRequestConfig.headers +
                getCustomHeaderFromParams(localVariableBody, localVariableRequestConfig.query)
        // A missing or empty Content-Type fails here even for a request without a body, because
        // the value is read unconditionally just below.
        if ((localVariableRequestHeaders[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableRequestHeaders[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after ';' are dropped and the rest lowercased so it can be compared with
        // ApiClient's media type constants; "Application/JSON; charset=UTF-8" becomes
        // "application/json". The casts cannot fail because both checks above already rejected
        // null.
        val localVariableContentType = (localVariableRequestHeaders[ApiClient.contentType] as kotlin.String)
                .substringBefore(";").lowercase(Locale.getDefault())
        val localVariableAccept = (localVariableRequestHeaders[ApiClient.accept] as kotlin.String)
                .substringBefore(";").lowercase(Locale.getDefault())

        // As a local function the body is only built by the verbs that carry one (PATCH, PUT,
        // POST). Branches are tried in order: a File is streamed with the normalized type,
        // otherwise the Content-Type chooses form fields or a Moshi JSON encoding.
        fun localVariableRequestBody(): RequestBody = when {
            localVariableBody is File -> localVariableBody.asRequestBody(localVariableContentType.toMediaTypeOrNull())
            localVariableContentType == ApiClient.formDataMediaType -> FormBody.Builder().apply {
                (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
            }.build()
            localVariableContentType == ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                    .toJson(localVariableBody).toRequestBody(localVariableContentType.toMediaTypeOrNull())
            localVariableContentType == ApiClient.xmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }

        // Every verb except GET sets its method explicitly; the GET branch relies on
        // Request.Builder starting as a GET.
        val localVariableRequest = when (localVariableRequestConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableHttpUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableHttpUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableHttpUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableHttpUrl).patch(localVariableRequestBody())
            RequestMethod.PUT -> Request.Builder().url(localVariableHttpUrl).put(localVariableRequestBody())
            RequestMethod.POST -> Request.Builder().url(localVariableHttpUrl).post(localVariableRequestBody())
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableHttpUrl).method("OPTIONS", null)
        }.apply {
            // addHeader appends rather than replaces, but the merged map has one value per key, so
            // each header name is sent once.
            localVariableRequestHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // The two timestamps bracket the blocking execute call, so their difference covers the
        // round trip until the response headers arrive.
        val localVariableRequestStart = System.currentTimeMillis()
        val localVariableResponse = ApiClient.client.newCall(localVariableRequest).execute()
        val localVariableRequestEnd = System.currentTimeMillis()
        // Passes the request timing and the server's Date header to the registered callback
        localVariableResponse.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(localVariableRequestStart, localVariableRequestEnd, date)
        }

        // use closes the response when the block ends, so body.source() and body.string() have to
        // be read inside it, as they are. The tests run in order, so a redirect code is classed
        // before the success and error tests; isSuccessful covers codes 200 to 299.
        return localVariableResponse.use { when {
            localVariableResponse.isRedirect -> Redirection<GetProfileIconListResponse?>(
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isInformational -> Informational<GetProfileIconListResponse?>(
                    localVariableResponse.message,
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            // Moshi reads the model straight from the body's stream; data is null when the
            // response has no body or the JSON is the literal null.
            localVariableResponse.isSuccessful -> Success<GetProfileIconListResponse?>(
                    localVariableResponse.body?.let { body ->
                        if (localVariableAccept != ApiClient.jsonMediaType) {
                            TODO()
                        }
                        Serializer.moshi.adapter(GetProfileIconListResponse::class.java).fromJson(body.source())
                    },
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            // The error body is read fully as text so it can become the exception message after
            // the response is closed.
            localVariableResponse.isClientError -> ClientError<GetProfileIconListResponse?>(
                    localVariableResponse.body?.string(),
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            else -> ServerError<GetProfileIconListResponse?>(
                    null,
                    localVariableResponse.body?.string(),
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
        } }.let { when (it.responseType) {
            // A null data fails this cast to a non-null type and throws instead of returning null.
            ResponseType.Success -> (it as Success<*>).data as GetProfileIconListResponse
            // Informational and redirect responses are neither followed nor retried here; they
            // surface to the caller as IllegalStateException.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = it as ClientError<*>
                // The message is the raw response body text, so an empty body gives an empty
                // message; the fallback text is used only when there was no body at all.
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = it as ServerError<*>
                // ServerError carries null as its first argument, so only the body text reaches
                // the exception.
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        } }
    }

    /**
     *
     * アイコンステータス取得API
     * @param iconId アイコンID
     * @return GetProfileIconStatusResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getProfileIconStatus(iconId: kotlin.Int) : GetProfileIconStatusResponse {

        // As in getProfileIconList, no body is built for this GET.
        val localVariableBody: kotlin.Any? = null

        // The id is sent as decimal text in the query; with iconId 42 the URL gains icon_id=42
        // alongside any default parameters.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("icon_id" to listOf(iconId.toString()))
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
                if (localVariableMethod == RequestMethod.POST) {
            mapOf("Content-Type" to "multipart/form-data")
        } else {
            mapOf()
        }

        val localVariableRequestConfig = RequestConfig(
                method = localVariableMethod,
                path = "/profile/icon/status",
                headers = localVariableHeaders,
                query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // An unparsable baseUrl stops the call here before the URL is assembled.
        val localVariableUrl = baseUrl.toHttpUrlOrNull()
                ?: throw IllegalStateException("baseUrl is invalid.")
        val localVariableHttpUrl = localVariableUrl.newBuilder()
                .addPathSegments(localVariableRequestConfig.path.trimStart('/'))
                .apply {
                    // Each key and value pair from the merged query, including icon_id, becomes
                    // one encoded query parameter.
                    localVariableRequestConfig.query.forEach { query ->
                        query.value.forEach { queryValue ->
                            addQueryParameter(query.key, queryValue)
                        }
                    }
                }.build()

        // Headers are merged with the same precedence as in getProfileIconList, so a header from
        // getCustomHeaderFromParams wins over a default of the same name.
        val localVariableRequestHeaders = ApiClient.defaultHeaders + localVariableRequestConfig.headers +
                getCustomHeaderFromParams(localVariableBody, localVariableRequestConfig.query)
        if ((localVariableRequestHeaders[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableRequestHeaders[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // The normalized Accept value decides below whether the success body can be decoded as
        // JSON.
        val localVariableContentType = (localVariableRequestHeaders[ApiClient.contentType] as kotlin.String)
                .substringBefore(";").lowercase(Locale.getDefault())
        val localVariableAccept = (localVariableRequestHeaders[ApiClient.accept] as kotlin.String)
                .substringBefore(";").lowercase(Locale.getDefault())

        // Never invoked for GET; it exists only so the PATCH, PUT and POST branches can build a
        // body.
        fun localVariableRequestBody(): RequestBody = when {
            localVariableBody is File -> localVariableBody.asRequestBody(localVariableContentType.toMediaTypeOrNull())
            localVariableContentType == ApiClient.formDataMediaType -> FormBody.Builder().apply {
                (localVariableBody as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> add(key, value) }
            }.build()
            localVariableContentType == ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                    .toJson(localVariableBody).toRequestBody(localVariableContentType.toMediaTypeOrNull())
            localVariableContentType == ApiClient.xmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }

        val localVariableRequest = when (localVariableRequestConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableHttpUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableHttpUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableHttpUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableHttpUrl).patch(localVariableRequestBody())
            RequestMethod.PUT -> Request.Builder().url(localVariableHttpUrl).put(localVariableRequestBody())
            RequestMethod.POST -> Request.Builder().url(localVariableHttpUrl).post(localVariableRequestBody())
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableHttpUrl).method("OPTIONS", null)
        }.apply {
            localVariableRequestHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val localVariableRequestStart = System.currentTimeMillis()
        // execute blocks the calling thread and throws IOException on a network failure, in which
        // case the timing callback is not reached.
        val localVariableResponse = ApiClient.client.newCall(localVariableRequest).execute()
        val localVariableRequestEnd = System.currentTimeMillis()
        // Passes the request timing and the server's Date header to the registered callback
        localVariableResponse.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(localVariableRequestStart, localVariableRequestEnd, date)
        }

        // The response is classed and read while still open, then closed by use before the outer
        // when runs.
        return localVariableResponse.use { when {
            localVariableResponse.isRedirect -> Redirection<GetProfileIconStatusResponse?>(
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isInformational -> Informational<GetProfileIconStatusResponse?>(
                    localVariableResponse.message,
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            // The body is decoded as GetProfileIconStatusResponse only after the normalized Accept
            // is confirmed to match ApiClient.jsonMediaType.
            localVariableResponse.isSuccessful -> Success<GetProfileIconStatusResponse?>(
                    localVariableResponse.body?.let { body ->
                        if (localVariableAccept != ApiClient.jsonMediaType) {
                            TODO()
                        }
                        Serializer.moshi.adapter(GetProfileIconStatusResponse::class.java).fromJson(body.source())
                    },
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            // Any status that is not redirect, informational, successful or client error falls to
            // the else branch and is treated as a server error.
            localVariableResponse.isClientError -> ClientError<GetProfileIconStatusResponse?>(
                    localVariableResponse.body?.string(),
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            else -> ServerError<GetProfileIconStatusResponse?>(
                    null,
                    localVariableResponse.body?.string(),
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
        } }.let { when (it.responseType) {
            // As above, a missing or null JSON body fails this cast and throws rather than
            // returning null.
            ResponseType.Success -> (it as Success<*>).data as GetProfileIconStatusResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = it as ClientError<*>
                // The caller sees the server's error text as the ClientException message.
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = it as ServerError<*>
                // A server failure surfaces as ServerException carrying the response body text.
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        } }
    }

    /**
     *
     * プロフィール登録API
     * @param birthyear 誕生年
     * @param gender 性別
     * @param nickname ニックネーム
     * @param birthYm 誕生年月
     * @return SaveProfileResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun saveProfile(birthyear: kotlin.Int, gender: kotlin.Int, nickname: kotlin.String, birthYm: kotlin.String) : SaveProfileResponse {

        // The form fields are ApiClient.defaultParams plus the four arguments; an argument
        // replaces a default with the same key, and numbers are sent as decimal text, so birthyear
        // 1990 and gender 1 become "1990" and "1".
        val localVariableBody: Map<kotlin.String, kotlin.String> = ApiClient.defaultParams + mapOf("birthyear" to birthyear.toString(), "gender" to gender.toString(), "nickname" to nickname, "birth_ym" to birthYm)

        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // Because this is POST, the per-call headers below carry a Content-Type entry that is
        // merged over the defaults.
        val localVariableMethod = RequestMethod.POST
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
                if (localVariableMethod == RequestMethod.POST) {
            mapOf("Content-Type" to "multipart/form-data")
        } else {
            mapOf()
        }

        // Unlike the GET methods the query is not merged with defaultParams; the defaults travel
        // in the body, so the URL has no query string.
        val localVariableRequestConfig = RequestConfig(
                method = localVariableMethod,
                path = "/profile/save",
                headers = localVariableHeaders,
                query = localVariableQuery
        )

        val localVariableUrl = baseUrl.toHttpUrlOrNull()
                ?: throw IllegalStateException("baseUrl is invalid.")
        val localVariableHttpUrl = localVariableUrl.newBuilder()
                .addPathSegments(localVariableRequestConfig.path.trimStart('/'))
                .apply {
                    localVariableRequestConfig.query.forEach { query ->
                        query.value.forEach { queryValue ->
                            addQueryParameter(query.key, queryValue)
                        }
                    }
                }.build()

        // The form map is passed here, so getCustomHeaderFromParams can derive headers from the
        // submitted values.
        val localVariableRequestHeaders = ApiClient.defaultHeaders + localVariableRequestConfig.headers +
                getCustomHeaderFromParams(localVariableBody, localVariableRequestConfig.query)
        if ((localVariableRequestHeaders[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableRequestHeaders[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // The Content-Type checked here is the merged one, so whichever map wins decides the body
        // encoding below.
        val localVariableContentType = (localVariableRequestHeaders[ApiClient.contentType] as kotlin.String)
                .substringBefore(";").lowercase(Locale.getDefault())
        val localVariableAccept = (localVariableRequestHeaders[ApiClient.accept] as kotlin.String)
                .substringBefore(";").lowercase(Locale.getDefault())

        // The map is already typed, so no cast is needed. Form encoding adds one field per map
        // entry in map order, while the JSON branch serializes the whole map as one JSON object.
        fun localVariableRequestBody(): RequestBody = when {
            localVariableBody is File -> localVariableBody.asRequestBody(localVariableContentType.toMediaTypeOrNull())
            localVariableContentType == ApiClient.formDataMediaType -> FormBody.Builder().apply {
                localVariableBody.forEach { (key, value) -> add(key, value) }
            }.build()
            localVariableContentType == ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                    .toJson(localVariableBody).toRequestBody(localVariableContentType.toMediaTypeOrNull())
            localVariableContentType == ApiClient.xmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }

        val localVariableRequest = when (localVariableRequestConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableHttpUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableHttpUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableHttpUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableHttpUrl).patch(localVariableRequestBody())
            RequestMethod.PUT -> Request.Builder().url(localVariableHttpUrl).put(localVariableRequestBody())
            // post calls localVariableRequestBody here, so an encoding failure is thrown while the
            // request is built, before anything is sent.
            RequestMethod.POST -> Request.Builder().url(localVariableHttpUrl).post(localVariableRequestBody())
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableHttpUrl).method("OPTIONS", null)
        }.apply {
            localVariableRequestHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val localVariableRequestStart = System.currentTimeMillis()
        // The call blocks until the response headers arrive; a network failure throws IOException
        // from here.
        val localVariableResponse = ApiClient.client.newCall(localVariableRequest).execute()
        val localVariableRequestEnd = System.currentTimeMillis()
        // Passes the request timing and the server's Date header to the registered callback
        localVariableResponse.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(localVariableRequestStart, localVariableRequestEnd, date)
        }

        // Classification follows the same order as in the GET methods: redirect, informational,
        // success, client error, then server error.
        return localVariableResponse.use { when {
            localVariableResponse.isRedirect -> Redirection<SaveProfileResponse?>(
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isInformational -> Informational<SaveProfileResponse?>(
                    localVariableResponse.message,
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            // A successful save is decoded into SaveProfileResponse from the body stream while the
            // response is still open.
            localVariableResponse.isSuccessful -> Success<SaveProfileResponse?>(
                    localVariableResponse.body?.let { body ->
                        if (localVariableAccept != ApiClient.jsonMediaType) {
                            TODO()
                        }
                        Serializer.moshi.adapter(SaveProfileResponse::class.java).fromJson(body.source())
                    },
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            // The full error body text is kept so the caller can see the server's reason in the
            // exception.
            localVariableResponse.isClientError -> ClientError<SaveProfileResponse?>(
                    localVariableResponse.body?.string(),
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            else -> ServerError<SaveProfileResponse?>(
                    null,
                    localVariableResponse.body?.string(),
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
        } }.let { when (it.responseType) {
            // Only a decoded, non-null SaveProfileResponse is returned; a null one fails the cast
            // and throws.
            ResponseType.Success -> (it as Success<*>).data as SaveProfileResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = it as ClientError<*>
                // The fallback text is used only when the error response had no body.
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = it as ServerError<*>
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        } }
    }

    /**
     *
     * アイコン保存API
     * @param iconId アイコンID
     * @return SaveProfileIconResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun saveProfileIcon(iconId: kotlin.Int) : SaveProfileIconResponse {

        // The form carries the default parameters plus icon_id as decimal text; iconId 7 is sent
        // as "7", replacing any default icon_id.
        val localVariableBody: Map<kotlin.String, kotlin.String> = ApiClient.defaultParams + mapOf("icon_id" to iconId.toString())

        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // POST makes the per-call headers carry a Content-Type entry, which takes precedence over
        // the defaults when merged.
        val localVariableMethod = RequestMethod.POST
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
                if (localVariableMethod == RequestMethod.POST) {
            mapOf("Content-Type" to "multipart/form-data")
        } else {
            mapOf()
        }

        // The query stays empty here; all parameters, defaults included, go in the form body.
        val localVariableRequestConfig = RequestConfig(
                method = localVariableMethod,
                path = "/profile/icon/save",
                headers = localVariableHeaders,
                query = localVariableQuery
        )

        val localVariableUrl = baseUrl.toHttpUrlOrNull()
                ?: throw IllegalStateException("baseUrl is invalid.")
        val localVariableHttpUrl = localVariableUrl.newBuilder()
                .addPathSegments(localVariableRequestConfig.path.trimStart('/'))
                .apply {
                    localVariableRequestConfig.query.forEach { query ->
                        query.value.forEach { queryValue ->
                            addQueryParameter(query.key, queryValue)
                        }
                    }
                }.build()

        // getCustomHeaderFromParams sees the form map, including icon_id and the default
        // parameters.
        val localVariableRequestHeaders = ApiClient.defaultHeaders + localVariableRequestConfig.headers +
                getCustomHeaderFromParams(localVariableBody, localVariableRequestConfig.query)
        if ((localVariableRequestHeaders[ApiClient.contentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableRequestHeaders[ApiClient.accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // The merged Content-Type, lowercased without parameters, selects the body branch below.
        val localVariableContentType = (localVariableRequestHeaders[ApiClient.contentType] as kotlin.String)
                .substringBefore(";").lowercase(Locale.getDefault())
        val localVariableAccept = (localVariableRequestHeaders[ApiClient.accept] as kotlin.String)
                .substringBefore(";").lowercase(Locale.getDefault())

        // For this POST the File test cannot match a map, so the choice is between form fields and
        // a JSON object.
        fun localVariableRequestBody(): RequestBody = when {
            localVariableBody is File -> localVariableBody.asRequestBody(localVariableContentType.toMediaTypeOrNull())
            localVariableContentType == ApiClient.formDataMediaType -> FormBody.Builder().apply {
                localVariableBody.forEach { (key, value) -> add(key, value) }
            }.build()
            localVariableContentType == ApiClient.jsonMediaType -> Serializer.moshi.adapter(Any::class.java)
                    .toJson(localVariableBody).toRequestBody(localVariableContentType.toMediaTypeOrNull())
            localVariableContentType == ApiClient.xmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }

        // Only the POST branch is reached for this method; it builds the body by calling
        // localVariableRequestBody.
        val localVariableRequest = when (localVariableRequestConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(localVariableHttpUrl).delete()
            RequestMethod.GET -> Request.Builder().url(localVariableHttpUrl)
            RequestMethod.HEAD -> Request.Builder().url(localVariableHttpUrl).head()
            RequestMethod.PATCH -> Request.Builder().url(localVariableHttpUrl).patch(localVariableRequestBody())
            RequestMethod.PUT -> Request.Builder().url(localVariableHttpUrl).put(localVariableRequestBody())
            RequestMethod.POST -> Request.Builder().url(localVariableHttpUrl).post(localVariableRequestBody())
            RequestMethod.OPTIONS -> Request.Builder().url(localVariableHttpUrl).method("OPTIONS", null)
        }.apply {
            localVariableRequestHeaders.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val localVariableRequestStart = System.currentTimeMillis()
        // The call blocks until the response headers arrive and throws IOException if the network
        // call fails.
        val localVariableResponse = ApiClient.client.newCall(localVariableRequest).execute()
        val localVariableRequestEnd = System.currentTimeMillis()
        // Passes the request timing and the server's Date header to the registered callback
        localVariableResponse.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(localVariableRequestStart, localVariableRequestEnd, date)
        }

        // The body must be read inside use, because the response is closed as soon as the
        // classifying when returns.
        return localVariableResponse.use { when {
            localVariableResponse.isRedirect -> Redirection<SaveProfileIconResponse?>(
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isInformational -> Informational<SaveProfileIconResponse?>(
                    localVariableResponse.message,
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            // The saved icon result is decoded only when the normalized Accept matches
            // ApiClient.jsonMediaType.
            localVariableResponse.isSuccessful -> Success<SaveProfileIconResponse?>(
                    localVariableResponse.body?.let { body ->
                        if (localVariableAccept != ApiClient.jsonMediaType) {
                            TODO()
                        }
                        Serializer.moshi.adapter(SaveProfileIconResponse::class.java).fromJson(body.source())
                    },
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            // A client error keeps its body text for the ClientException thrown below.
            localVariableResponse.isClientError -> ClientError<SaveProfileIconResponse?>(
                    localVariableResponse.body?.string(),
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
            else -> ServerError<SaveProfileIconResponse?>(
                    null,
                    localVariableResponse.body?.string(),
                    localVariableResponse.code,
                    localVariableResponse.headers.toMultimap()
            )
        } }.let { when (it.responseType) {
            // The caller receives the decoded SaveProfileIconResponse; a missing body fails this
            // cast and throws.
            ResponseType.Success -> (it as Success<*>).data as SaveProfileIconResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            // A client error reaches the caller as ClientException carrying the server's body text
            // or the fallback text.
            ResponseType.ClientError -> {
                val localVarError = it as ClientError<*>
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            // A server error reaches the caller as ServerException, with the response body text as
            // its message when one was sent.
            ResponseType.ServerError -> {
                val localVarError = it as ServerError<*>
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        } }
    }

}
