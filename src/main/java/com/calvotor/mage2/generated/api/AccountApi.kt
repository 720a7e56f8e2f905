/*
 * Wraps the account endpoints as blocking OkHttp calls. Each public method builds a RequestConfig
 * with the method, path, headers and query, plus an optional params map for the body, and passes
 * them to executeRequest. It then turns the classified ApiInfrastructureResponse into either the
 * decoded model or an exception. GET calls put ApiClient.defaultParams and their own values into
 * the query string. POST calls send them as the request body with an empty query. executeRequest
 * builds the URL from baseUrl, merges the headers, builds the body through buildRequestBody, times
 * the call and sorts the status. parseResponseBody decodes successful JSON with Serializer.moshi.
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
import com.calvotor.mage2.generated.model.AccountEmailPresaveResponse
import com.calvotor.mage2.generated.model.AccountPasswordPreresetResponse
import com.calvotor.mage2.generated.model.AccountPasswordPresaveResponse
import com.calvotor.mage2.generated.model.AccountResignResponse
import com.calvotor.mage2.generated.model.GetAccountPointFlowResponse
import com.calvotor.mage2.generated.model.GetAccountReservationFlowResponse
import com.calvotor.mage2.generated.model.GetAccountResponse
import com.calvotor.mage2.generated.model.GetAccountTicketFlowResponse
import com.calvotor.mage2.generated.model.GetPointResponse
import com.calvotor.mage2.generated.model.PreSaveAccountResponse
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import java.io.File
import java.util.Locale

/**
 * Declares no fields of its own. Every URL is built from the inherited baseUrl, and every call
 * runs on the shared ApiClient.client. Each public method blocks the calling thread until the
 * response has been read and closed.
 */
class AccountApi(basePath: String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * 退会
     * Resign account
     * @param userId account.user_id
     * @return AccountResignResponse
     */
    fun accountResign(userId: kotlin.Int) : AccountResignResponse {
        // The user id travels as a form field in the POST body, not in the URL. The + keeps every
        // defaultParams entry, and a user_id key already in defaultParams is overridden by this
        // one.
        val params = ApiClient.defaultParams + mapOf("user_id" to userId.toString())
        // Empty because, for POST calls, all parameters including defaultParams go into the body
        // and none go into the URL.
        val query: Map<String, List<String>> = emptyMap()
        // Unless getCustomHeaderFromParams supplies another Content-Type, this value is lowercased
        // and cut at any ';' in executeRequest. The result then selects the encoding branch in
        // buildRequestBody.
        val headers = mapOf("Content-Type" to "multipart/form-data")
        val config = RequestConfig(RequestMethod.POST, "/account/resign", headers, query)

        // params becomes the body object handed to buildRequestBody. That method casts it to
        // Map<String, String> when the Content-Type matches ApiClient.FormDataMediaType.
        val response = executeRequest<AccountResignResponse>(config, params)
        // Only Success yields a value. Every other response type ends in an exception, so callers
        // get either the model or a throw.
        return when (response.responseType) {
            // If the decoded data is null, for example from a JSON null body, this non-null cast
            // throws instead of returning null.
            ResponseType.Success -> (response as Success<*>).data as AccountResignResponse
            // Neither Informational nor Redirection is handled by any method in this class; both
            // become IllegalStateException.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                // ClientError.body holds the raw response text read in executeRequest. When it is
                // null, the fixed text Client error becomes the exception message.
                val data = (response as ClientError<*>).body as? String ?: "Client error"
                throw ClientException(data)
            }
            ResponseType.ServerError -> {
                // The server's raw text becomes the ServerException message. Server error is used
                // when no body text was captured.
                val data = (response as ServerError<*>).body as? String ?: "Server error"
                throw ServerException(data)
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * アカウントの取得: アカウントの情報を取得
     * Get account
     * @return GetAccountResponse
     */
    fun getAccount() : GetAccountResponse {
        // No per-call values, so only what mergeMultiValueWith produces from defaultParams reaches
        // the URL.
        val query: Map<String, List<String>> = emptyMap()
        val method = RequestMethod.GET
        // method is fixed to GET just above, so headers is always empty. Content-Type and Accept
        // must therefore come from ApiClient.defaultHeaders or getCustomHeaderFromParams, or
        // executeRequest throws.
        val headers = if (method == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // For GET the defaultParams end up in the query string rather than in a body.
        val config = RequestConfig(method, "/account", headers, ApiClient.defaultParams.mergeMultiValueWith(query))

        // The body argument is null because the GET branch in executeRequest never attaches a
        // body.
        val response = executeRequest<GetAccountResponse>(config, null)
        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as GetAccountResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val data = (response as ClientError<*>).body as? String ?: "Client error"
                throw ClientException(data)
            }
            ResponseType.ServerError -> {
                val data = (response as ServerError<*>).body as? String ?: "Server error"
                throw ServerException(data)
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * アカウントに紐づくチケットフローの取得
     * Get account's ticket flow
     * @param limit 取得数
     * @param offset スタート
     * @return GetAccountTicketFlowResponse
     */
    fun getAccountTicketFlow(limit: kotlin.Int, offset: kotlin.Int) : GetAccountTicketFlowResponse {
        // limit and offset are converted with toString and sent unchecked. For example, limit 20
        // and offset 40 add limit=20 and offset=40 to the URL. Each value is a one-element list
        // because the query map allows repeated keys.
        val query: Map<String, List<String>> = mapOf(
                "limit" to listOf(limit.toString()),
                "offset" to listOf(offset.toString())
        )
        val method = RequestMethod.GET
        val headers = if (method == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // executeRequest trims the leading slash, so these three segments are appended after
        // whatever path baseUrl already carries.
        val config = RequestConfig(method, "/account/ticket/flow", headers, ApiClient.defaultParams.mergeMultiValueWith(query))

        val response = executeRequest<GetAccountTicketFlowResponse>(config, null)
        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as GetAccountTicketFlowResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val data = (response as ClientError<*>).body as? String ?: "Client error"
                throw ClientException(data)
            }
            ResponseType.ServerError -> {
                val data = (response as ServerError<*>).body as? String ?: "Server error"
                throw ServerException(data)
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * アカウントに紐づくポイントフローの取得
     * Get account's point flow
     * @param limit 取得数
     * @param offset スタート
     * @return GetAccountPointFlowResponse
     */
    fun getAccountPointFlow(limit: kotlin.Int, offset: kotlin.Int) : GetAccountPointFlowResponse {
        // The same paging pair as the ticket flow. Zero and negative numbers are passed through as
        // written, e.g. offset 0 becomes offset=0.
        val query: Map<String, List<String>> = mapOf(
                "limit" to listOf(limit.toString()),
                "offset" to listOf(offset.toString())
        )
        val method = RequestMethod.GET
        val headers = if (method == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // The query passed here already contains both the merged defaultParams and the paging
        // values.
        val config = RequestConfig(method, "/account/point/flow", headers, ApiClient.defaultParams.mergeMultiValueWith(query))

        val response = executeRequest<GetAccountPointFlowResponse>(config, null)
        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as GetAccountPointFlowResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val data = (response as ClientError<*>).body as? String ?: "Client error"
                throw ClientException(data)
            }
            ResponseType.ServerError -> {
                val data = (response as ServerError<*>).body as? String ?: "Server error"
                throw ServerException(data)
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * アカウントに紐づく予約フローの取得
     * Get account's reservation flow
     * @param limit 取得数
     * @param offset スタート
     * @return GetAccountReservationFlowResponse
     */
    fun getAccountReservationFlow(limit: kotlin.Int, offset: kotlin.Int) : GetAccountReservationFlowResponse {
        val query: Map<String, List<String>> = mapOf(
                "limit" to listOf(limit.toString()),
                "offset" to listOf(offset.toString())
        )
        val method = RequestMethod.GET
        val headers = if (method == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // Only the path differs from the other two flow methods. The paging and error handling are
        // identical.
        val config = RequestConfig(method, "/account/reservation/flow", headers, ApiClient.defaultParams.mergeMultiValueWith(query))

        // The reified type argument lets parseResponseBody build a Moshi adapter for
        // GetAccountReservationFlowResponse at run time.
        val response = executeRequest<GetAccountReservationFlowResponse>(config, null)
        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as GetAccountReservationFlowResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val data = (response as ClientError<*>).body as? String ?: "Client error"
                throw ClientException(data)
            }
            ResponseType.ServerError -> {
                val data = (response as ServerError<*>).body as? String ?: "Server error"
                throw ServerException(data)
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * ユーザーの所有ポイントの取得
     * Get users' point
     * @return GetPointResponse
     */
    fun getPoint() : GetPointResponse {
        val query: Map<String, List<String>> = emptyMap()
        val method = RequestMethod.GET
        val headers = if (method == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        // Like getAccount, this sends only the merged defaultParams as query parameters.
        val config = RequestConfig(method, "/account/point", headers, ApiClient.defaultParams.mergeMultiValueWith(query))

        val response = executeRequest<GetPointResponse>(config, null)
        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as GetPointResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val data = (response as ClientError<*>).body as? String ?: "Client error"
                throw ClientException(data)
            }
            ResponseType.ServerError -> {
                val data = (response as ServerError<*>).body as? String ?: "Server error"
                throw ServerException(data)
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * アカウントの一時保存
     * Pre-save account
     * @param email メールアドレス
     * @param password パスワード
     * @return PreSaveAccountResponse
     */
    fun preSaveAccount(email: kotlin.String, password: kotlin.String) : PreSaveAccountResponse {
        // email and password are sent as form fields in the POST body, so they never appear in the
        // URL. The keys are sent exactly as written here.
        val params = ApiClient.defaultParams + mapOf(
                "email" to email,
                "password" to password
        )
        val query: Map<String, List<String>> = emptyMap()
        val headers = mapOf("Content-Type" to "multipart/form-data")
        // The query is empty, so nothing from defaultParams is added to the URL for this call.
        val config = RequestConfig(RequestMethod.POST, "/account/presave", headers, query)

        val response = executeRequest<PreSaveAccountResponse>(config, params)
        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as PreSaveAccountResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val data = (response as ClientError<*>).body as? String ?: "Client error"
                throw ClientException(data)
            }
            ResponseType.ServerError -> {
                val data = (response as ServerError<*>).body as? String ?: "Server error"
                throw ServerException(data)
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * パスワードの一時保存
     * Pre-reset account password
     * @param email メールアドレス
     * @param newPassword 新しいパスワード
     * @return AccountPasswordPreresetResponse
     */
    fun preresetAccountPassword(email: kotlin.String, newPassword: kotlin.String) : AccountPasswordPreresetResponse {
        // The new password goes under the key new_password, while the email keeps the key email.
        val params = ApiClient.defaultParams + mapOf(
                "email" to email,
                "new_password" to newPassword
        )
        val query: Map<String, List<String>> = emptyMap()
        val headers = mapOf("Content-Type" to "multipart/form-data")
        // Same body-only POST layout as preSaveAccount, with a different path.
        val config = RequestConfig(RequestMethod.POST, "/account/password/prereset", headers, query)

        val response = executeRequest<AccountPasswordPreresetResponse>(config, params)
        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as AccountPasswordPreresetResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val data = (response as ClientError<*>).body as? String ?: "Client error"
                throw ClientException(data)
            }
            ResponseType.ServerError -> {
                val data = (response as ServerError<*>).body as? String ?: "Server error"
                throw ServerException(data)
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * アカウントのメールアドレス一時保存: メールアドレスの一時保存
     * Pre-save account email
     * @param newEmail 新しいメールアドレス
     * @param password パスワード
     * @return AccountEmailPresaveResponse
     */
    fun presaveAccountEmail(newEmail: kotlin.String, password: kotlin.String) : AccountEmailPresaveResponse {
        // The new address goes under new_email, and the current password goes under password.
        val params = ApiClient.defaultParams + mapOf(
                "new_email" to newEmail,
                "password" to password
        )
        val query: Map<String, List<String>> = emptyMap()
        val headers = mapOf("Content-Type" to "multipart/form-data")
        val config = RequestConfig(RequestMethod.POST, "/account/email/presave", headers, query)

        val response = executeRequest<AccountEmailPresaveResponse>(config, params)
        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as AccountEmailPresaveResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val data = (response as ClientError<*>).body as? String ?: "Client error"
                throw ClientException(data)
            }
            ResponseType.ServerError -> {
                val data = (response as ServerError<*>).body as? String ?: "Server error"
                throw ServerException(data)
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * パスワードの一時保存
     * Pre-save account password
     * @param currentPassword 現在のパスワード
     * @param newPassword 新しいパスワード
     * @return AccountPasswordPresaveResponse
     */
    fun presaveAccountPassword(currentPassword: kotlin.String, newPassword: kotlin.String) : AccountPasswordPresaveResponse {
        // Both passwords travel in the form body. The + keeps defaultParams entries alongside
        // them.
        val params = ApiClient.defaultParams + mapOf(
                "current_password" to currentPassword,
                "new_password" to newPassword
        )
        val query: Map<String, List<String>> = emptyMap()
        val headers = mapOf("Content-Type" to "multipart/form-data")
        val config = RequestConfig(RequestMethod.POST, "/account/password/presave", headers, query)

        val response = executeRequest<AccountPasswordPresaveResponse>(config, params)
        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as AccountPasswordPresaveResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val data = (response as ClientError<*>).body as? String ?: "Client error"
                throw ClientException(data)
            }
            ResponseType.ServerError -> {
                val data = (response as ServerError<*>).body as? String ?: "Server error"
                throw ServerException(data)
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * パスワードの再設定
     * Reset account password
     * @param token トークン
     * @return String
     */
    fun rsetAccountPassword(token: kotlin.String) : String {
        // Sends the token to the reset path through getStringByToken and returns the decoded
        // string.
        return getStringByToken("/account/password/reset", token)
    }

    /**
     * アカウントの保存
     * Save account
     * @param token トークン
     * @return String
     */
    fun saveAccount(token: kotlin.String) : String {
        // Same GET-with-token call as the other three token methods; only the path differs.
        return getStringByToken("/account/save", token)
    }

    /**
     * メールアドレスの保存
     * Save email
     * @param token トークン
     * @return String
     */
    fun saveAccountEmail(token: kotlin.String) : String {
        // Forwards the token to the email save path.
        return getStringByToken( "/account/email/save", token)
    }

    /**
     * パスワードの保存
     * Save password
     * @param token トークン
     * @return String
     */
    fun saveAccountPassword(token: kotlin.String) : String {
        // Forwards the token to the password save path.
        return getStringByToken("/account/password/save", token)
    }

    /**
     * Shared by the four token methods. It sends the token as a GET query parameter and returns
     * the successful body decoded as a String.
     */
    private fun getStringByToken(path: String, token: String): String {
        // The token is a single query value, and addQueryParameter percent-encodes it in the URL.
        val query: Map<String, List<String>> = mapOf(
                "token" to listOf(token)
        )
        val method = RequestMethod.GET
        val headers = if (method == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val config = RequestConfig(method, path, headers, ApiClient.defaultParams.mergeMultiValueWith(query))

        // With T as String, parseResponseBody requests Moshi's String adapter, so a successful
        // body must be a JSON value that adapter can read.
        val response = executeRequest<String>(config, null)
        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as String
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val data = (response as ClientError<*>).body as? String ?: "Client error"
                throw ClientException(data)
            }
            ResponseType.ServerError -> {
                val data = (response as ServerError<*>).body as? String ?: "Server error"
                throw ServerException(data)
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Inline and reified so that T::class.java reaches parseResponseBody. It does not throw for
     * HTTP error statuses, which are returned as classified responses. It can throw for an invalid
     * baseUrl, missing headers, I/O failures from execute() or decoding errors.
     */
    private inline fun <reified T : Any> executeRequest(requestConfig: RequestConfig, body: Any?): ApiInfrastructureResponse<T?> {
        // toHttpUrlOrNull returns null for a string it cannot parse as an http or https URL. That
        // is reported here, before any request is built.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        // addPathSegments splits on '/', so '/account/ticket/flow' adds account, ticket and flow
        // after the base path. Trimming the leading slash makes the path relative to baseUrl.
        val url = httpUrl.newBuilder()
                .addPathSegments(requestConfig.path.trimStart('/'))
                .apply {
                    // Each value of a key is added separately, so a key with two values appears
                    // twice in the query string, and a key with an empty list adds nothing.
                    requestConfig.query.forEach { query ->
                        query.value.forEach { queryValue ->
                            addQueryParameter(query.key, queryValue)
                        }
                    }
                }.build()

        // Later maps win on duplicate keys. Per-call headers override ApiClient.defaultHeaders,
        // and getCustomHeaderFromParams overrides both.
        val headers = ApiClient.defaultHeaders + requestConfig.headers + getCustomHeaderFromParams(body, requestConfig.query)

        // The ?: turns a missing key into an empty string, so an absent header and an empty value
        // are rejected alike.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // Media types are compared without parameters such as charset
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        // Accept, not the response's own Content-Type, decides how parseResponseBody decodes a
        // successful body.
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // Only PATCH, PUT and POST pass the body argument to buildRequestBody. DELETE, HEAD and
        // OPTIONS ignore it, and GET relies on OkHttp's default method.
        val request = when (requestConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(buildRequestBody(body, contentType))
            RequestMethod.PUT -> Request.Builder().url(url).put(buildRequestBody(body, contentType))
            RequestMethod.POST -> Request.Builder().url(url).post(buildRequestBody(body, contentType))
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            // The merged header map, Content-Type included, is applied to every method, GET as
            // well.
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        // The timing covers only execute(), which returns once the response headers arrive; the
        // body is read later inside use.
        val startTime = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val endTime = System.currentTimeMillis()

        // Reports the round trip times together with the server's Date header
        val date = response.header("Date")
        // The callback is skipped when there is no Date header, and nothing is invoked when
        // networkTimeCallback is null.
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(startTime, endTime, date)
        }

        // use closes the response after the branch runs, so the body must be consumed inside this
        // block, as the string() calls and parseResponseBody do.
        return response.use { when {
            // isRedirect is tested before the status-range checks. Any response matching none of
            // the earlier branches is reported as ServerError, with the body text but no parsed
            // data.
            response.isRedirect -> Redirection(
                    response.code,
                    response.headers.toMultimap()
            )
            response.isInformational -> Informational(
                    response.message,
                    response.code,
                    response.headers.toMultimap()
            )
            // Only successful responses are decoded into T. Client and server error bodies are
            // kept as raw text.
            response.isSuccessful -> Success(
                    parseResponseBody<T>(response.body, accept),
                    response.code,
                    response.headers.toMultimap()
            )
            response.isClientError -> ClientError(
                    response.body?.string(),
                    response.code,
                    response.headers.toMultimap()
            )
            else -> ServerError(
                    null,
                    response.body?.string(),
                    response.code,
                    response.headers.toMultimap()
            )
        } }
    }

    /**
     * The form branch assumes content is a Map<String, String>. With the warning suppressed, the
     * compiler does not verify the key and value types.
     */
    @Suppress("UNCHECKED_CAST")
    private fun buildRequestBody(content: Any?, mediaType: String): RequestBody =
            when {
                // A File is streamed as the body for any media type, because this check comes
                // before all media-type comparisons.
                content is File -> content.asRequestBody(mediaType.toMediaTypeOrNull())
                // Form fields are added in the map's iteration order, and null content fails the
                // cast here.
                mediaType == ApiClient.FormDataMediaType ->
                    FormBody.Builder().apply {
                        (content as Map<String, String>).forEach { (key, value) ->
                            add(key, value)
                        }
                    }.build()
                // Other content is serialised through Moshi's adapter for Any, which chooses the
                // encoding from the runtime type of each value.
                mediaType == ApiClient.JsonMediaType ->
                    Serializer.moshi.adapter(Any::class.java).toJson(content).toRequestBody(mediaType.toMediaTypeOrNull())
                mediaType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                else -> TODO("requestBody currently only supports JSON body and File body.")
            }

    /**
     * Returns null for a missing body. Otherwise it decodes the body with a Moshi adapter for the
     * reified T, reading straight from the body's source.
     */
    private inline fun <reified T : Any> parseResponseBody(body: ResponseBody?, mediaType: String): T? {
        if (body == null) {
            return null
        }
        if (mediaType != ApiClient.JsonMediaType) {
            TODO()
        }
        // fromJson returns null for a JSON null literal, and the Success branches above then
        // reject that value in their non-null casts.
        return Serializer.moshi.adapter(T::class.java).fromJson(body.source())
    }
}
