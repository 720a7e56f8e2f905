/*
 * Wraps three recommendation endpoints as blocking HTTP GET calls that each return one parsed
 * response model. Every method runs the same fixed sequence: build a query map from its arguments,
 * merge it with ApiClient.defaultParams into a RequestConfig, turn that into an OkHttp URL and
 * header set, execute synchronously on the shared ApiClient.client, sort the status into an
 * ApiInfrastructureResponse subtype, and then either return the Moshi-parsed body or throw. All
 * shared state lives in the ApiClient.* members (client, defaultHeaders, defaultParams,
 * networkTimeCallback) and the inherited baseUrl, so changing those affects every method here. No
 * method depends on another having been called first.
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
import com.calvotor.mage2.generated.model.GetRecommendTitleListResponse
import com.calvotor.mage2.generated.model.RecommendClickResponse

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no fields of its own: basePath is only handed to ApiClient, and each method reads the
 * inherited baseUrl when it runs, so one instance serves any number of calls.
 */
class RecommendApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * おススメ（予測）作品一覧取得API
     * おススメ（予測）作品一覧を取得します。
     * @param limit 取得件数
     * @param offset オフセット
     * @return GetRecommendTitleListResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getRecommendPredictionTitleList(limit: kotlin.Int, offset: kotlin.Int) : GetRecommendTitleListResponse {

        // limit and offset are sent as decimal strings, one value each; for limit 20 and offset 40
        // the URL gets limit=20 and offset=40 next to whatever defaultParams contributes. No range
        // check is made here, so zero or negative values reach the server unchanged.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> =
            mapOf("limit" to listOf(limit.toString()), "offset" to listOf(offset.toString()))
        // The method is fixed at GET, so of the builder switch below only the GET branch runs and
        // the request carries no body.
        val localVariableMethod = RequestMethod.GET
        // Because the method is GET this evaluates to an empty map, so the Content-Type and Accept
        // checked further down must come from ApiClient.defaultHeaders or from
        // getCustomHeaderFromParams.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        // Method, relative path and merged query travel together in the RequestConfig, and the URL
        // and headers below are derived from its fields rather than from the locals.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/recommend/prediction/title/list",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // baseUrl is parsed again on every call; if it is not a valid http or https URL the call
        // stops here with IllegalStateException before anything is sent.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // The leading slash is stripped so the path is appended as segments after the base path;
        // with a base path of /api/ the request path becomes /api/recommend/prediction/title/list.
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Every value in each list becomes its own query parameter, so a key with two values
        // appears twice; addQueryParameter percent-encodes keys and values, so nothing is escaped
        // by hand here.
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val httpUrl = urlBuilder.build()

        // Maps are joined with +, so on a duplicate key the right-hand side wins: per-call headers
        // override defaultHeaders, and whatever getCustomHeaderFromParams returns overrides both.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        // Both headers are required even for this bodiless GET; a missing or empty value ends the
        // call with IllegalStateException before any network I/O.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters after the first semicolon are dropped and the rest lowercased so it can be
        // compared with the ApiClient media type constants; for example application/json;
        // charset=UTF-8 becomes application/json.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        // accept is normalised the same way and is what decides, on a successful response, how the
        // body is read.
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        var requestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(httpUrl).delete()
            // The GET branch only sets the URL, since an OkHttp Request.Builder defaults to GET
            // with no body.
            RequestMethod.GET -> Request.Builder().url(httpUrl)
            RequestMethod.HEAD -> Request.Builder().url(httpUrl).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(httpUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        // The request has no body, so the form parameters are null here
                        val multipartBuilder = MultipartBody.Builder()
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> multipartBuilder.addFormDataPart(key, value) }
                        builder.patch(multipartBuilder.build())
                    }
                    ApiClient.JsonMediaType -> {
                        val json = Serializer.moshi.adapter(Any::class.java).toJson(null)
                        builder.patch(json.toRequestBody(contentType.toMediaTypeOrNull()))
                    }
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(httpUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        // The request has no body, so the form parameters are null here
                        val multipartBuilder = MultipartBody.Builder()
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> multipartBuilder.addFormDataPart(key, value) }
                        builder.put(multipartBuilder.build())
                    }
                    ApiClient.JsonMediaType -> {
                        val json = Serializer.moshi.adapter(Any::class.java).toJson(null)
                        builder.put(json.toRequestBody(contentType.toMediaTypeOrNull()))
                    }
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(httpUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        // The request has no body, so the form parameters are null here
                        val multipartBuilder = MultipartBody.Builder()
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> multipartBuilder.addFormDataPart(key, value) }
                        builder.post(multipartBuilder.build())
                    }
                    ApiClient.JsonMediaType -> {
                        val json = Serializer.moshi.adapter(Any::class.java).toJson(null)
                        builder.post(json.toRequestBody(contentType.toMediaTypeOrNull()))
                    }
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(httpUrl).method("OPTIONS", null)
        }
        // headers is a Map, so each name is added exactly once; addHeader appends rather than
        // replaces, which makes no difference here because the builder starts with no headers.
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        // The two timestamps bracket the blocking execute() call; a connection or I/O failure is
        // thrown as an IOException from execute, and none of the code below runs.
        val requestTime = System.currentTimeMillis()
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // The timing callback fires only when the server sent a Date header and a callback is
        // registered; it gets both local times and the raw header text, and it runs before the
        // status is looked at, so error responses report timing too.
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // All reading of the body happens inside use, because use closes the response and its body
        // stream as soon as the block returns; any parsing after that point would read from a
        // closed source.
        val localVarResponse: ApiInfrastructureResponse<GetRecommendTitleListResponse?> = response.use { when {
            // The order of checks decides the outcome: redirect codes are claimed first, then the
            // isInformational helper, then 200–299, then the isClientError helper, and any code
            // left over becomes ServerError.
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    // Moshi streams the JSON straight from the body source into the model without
                    // first buffering it into a String; malformed JSON or a type mismatch makes
                    // fromJson throw out of this method.
                    Serializer.moshi.adapter(GetRecommendTitleListResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // The error body is read fully into a String while the response is still open, so it
            // can still serve as the exception message after use has closed the stream.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // Only Success returns a value; Informational and Redirection become
        // IllegalStateException, while client and server errors throw ClientException and
        // ServerException carrying the body text, or the fixed fallback message when the body was
        // null.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetRecommendTitleListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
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
     * おススメ作品一覧取得API
     * おススメ作品一覧を取得します。
     * @param limit 取得件数
     * @param offset オフセット
     * @return GetRecommendTitleListResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getRecommendTitleList(limit: kotlin.Int, offset: kotlin.Int) : GetRecommendTitleListResponse {

        // Same pipeline as getRecommendPredictionTitleList; limit and offset are again single
        // decimal values, so limit 10 and offset 0 request limit=10 and offset=0.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> =
            mapOf("limit" to listOf(limit.toString()), "offset" to listOf(offset.toString()))
        // A fixed GET again, so only the URL-only branch of the switch below is taken.
        val localVariableMethod = RequestMethod.GET
        // With GET this is always the empty map, so both required headers must already be present
        // in the defaults or the custom headers.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        // This path is the only thing that sets the request apart from the prediction list call;
        // both decode into GetRecommendTitleListResponse.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/recommend/title/list",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // A baseUrl that OkHttp cannot parse fails here, before any header checks or I/O.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // trimStart keeps the path relative, so it lands beneath any path segments already in
        // baseUrl instead of replacing them.
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val httpUrl = urlBuilder.build()

        // Later maps win on duplicate keys, so per-call values replace defaults and custom headers
        // replace both.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // The cast cannot fail here, because the two checks above already threw unless both values
        // are non-empty strings.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        var requestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(httpUrl).delete()
            RequestMethod.GET -> Request.Builder().url(httpUrl)
            RequestMethod.HEAD -> Request.Builder().url(httpUrl).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(httpUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        // The request has no body, so the form parameters are null here
                        val multipartBuilder = MultipartBody.Builder()
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> multipartBuilder.addFormDataPart(key, value) }
                        builder.patch(multipartBuilder.build())
                    }
                    ApiClient.JsonMediaType -> {
                        val json = Serializer.moshi.adapter(Any::class.java).toJson(null)
                        builder.patch(json.toRequestBody(contentType.toMediaTypeOrNull()))
                    }
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(httpUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        // The request has no body, so the form parameters are null here
                        val multipartBuilder = MultipartBody.Builder()
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> multipartBuilder.addFormDataPart(key, value) }
                        builder.put(multipartBuilder.build())
                    }
                    ApiClient.JsonMediaType -> {
                        val json = Serializer.moshi.adapter(Any::class.java).toJson(null)
                        builder.put(json.toRequestBody(contentType.toMediaTypeOrNull()))
                    }
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(httpUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        // The request has no body, so the form parameters are null here
                        val multipartBuilder = MultipartBody.Builder()
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> multipartBuilder.addFormDataPart(key, value) }
                        builder.post(multipartBuilder.build())
                    }
                    ApiClient.JsonMediaType -> {
                        val json = Serializer.moshi.adapter(Any::class.java).toJson(null)
                        builder.post(json.toRequestBody(contentType.toMediaTypeOrNull()))
                    }
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(httpUrl).method("OPTIONS", null)
        }
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        // Runs on the calling thread and blocks until the response headers arrive.
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // The response is closed when this block ends, which is why both the JSON parse and the
        // error body read sit inside it.
        val localVarResponse: ApiInfrastructureResponse<GetRecommendTitleListResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    // The adapter is looked up from the shared Serializer.moshi instance on each
                    // call and reads the body source directly.
                    Serializer.moshi.adapter(GetRecommendTitleListResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // Keeping the raw text lets the thrown ClientException show the server's own error
            // payload.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // Callers receive either the parsed model or an exception; no status code or headers reach
        // them on success.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetRecommendTitleListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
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
     * おススメ クリックAPI
     * @param titleId title_id
     * @return RecommendClickResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun recommendClick(titleId: kotlin.Int) : RecommendClickResponse {

        // title_id is the only argument and is sent as a query parameter rather than in the path,
        // so title 123 yields title_id=123, merged with defaultParams as in the list calls.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> =
            mapOf("title_id" to listOf(titleId.toString()))
        // Although this call records a click, it is sent as a GET with no body.
        val localVariableMethod = RequestMethod.GET
        // Yields an empty map for GET, leaving Content-Type and Accept to defaultHeaders or the
        // custom headers.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()

        // The query here holds title_id plus whatever mergeMultiValueWith takes over from
        // ApiClient.defaultParams.
        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/recommend/click",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // With a base path of /api/ the request path becomes /api/recommend/click; the query
        // string is added after the path segments.
        var urlBuilder = url.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for ((key, values) in localVariableConfig.query) {
            for (value in values) {
                urlBuilder = urlBuilder.addQueryParameter(key, value)
            }
        }
        val httpUrl = urlBuilder.build()

        // On a name clash, the custom headers returned for this query take precedence over the
        // per-call and default headers.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
            getCustomHeaderFromParams(null, localVariableConfig.query)
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Only the media type part before any semicolon is kept, lowercased, for the comparisons
        // that follow.
        val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase()

        var requestBuilder: Request.Builder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(httpUrl).delete()
            RequestMethod.GET -> Request.Builder().url(httpUrl)
            RequestMethod.HEAD -> Request.Builder().url(httpUrl).head()
            RequestMethod.PATCH -> {
                val builder = Request.Builder().url(httpUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        // The request has no body, so the form parameters are null here
                        val multipartBuilder = MultipartBody.Builder()
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> multipartBuilder.addFormDataPart(key, value) }
                        builder.patch(multipartBuilder.build())
                    }
                    ApiClient.JsonMediaType -> {
                        val json = Serializer.moshi.adapter(Any::class.java).toJson(null)
                        builder.patch(json.toRequestBody(contentType.toMediaTypeOrNull()))
                    }
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                val builder = Request.Builder().url(httpUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        // The request has no body, so the form parameters are null here
                        val multipartBuilder = MultipartBody.Builder()
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> multipartBuilder.addFormDataPart(key, value) }
                        builder.put(multipartBuilder.build())
                    }
                    ApiClient.JsonMediaType -> {
                        val json = Serializer.moshi.adapter(Any::class.java).toJson(null)
                        builder.put(json.toRequestBody(contentType.toMediaTypeOrNull()))
                    }
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                val builder = Request.Builder().url(httpUrl)
                when (contentType) {
                    ApiClient.FormDataMediaType -> {
                        // The request has no body, so the form parameters are null here
                        val multipartBuilder = MultipartBody.Builder()
                        (null as Map<kotlin.String, kotlin.String>).forEach { (key, value) -> multipartBuilder.addFormDataPart(key, value) }
                        builder.post(multipartBuilder.build())
                    }
                    ApiClient.JsonMediaType -> {
                        val json = Serializer.moshi.adapter(Any::class.java).toJson(null)
                        builder.post(json.toRequestBody(contentType.toMediaTypeOrNull()))
                    }
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> Request.Builder().url(httpUrl).method("OPTIONS", null)
        }
        for ((key, value) in headers) {
            requestBuilder = requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        // An exception thrown here leaves networkTimeCallback uncalled, because the second
        // timestamp and the Date header are only read after execute returns.
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        val date = response.header("Date")
        if (date != null) {
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // Same status classification as the list methods, but the success body decodes into
        // RecommendClickResponse.
        val localVarResponse: ApiInfrastructureResponse<RecommendClickResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> {
                val body = response.body
                val data = if (body == null) {
                    null
                } else {
                    if (accept != ApiClient.JsonMediaType) {
                        TODO()
                    }
                    // The body source is consumed by the parse, so the response cannot be read a
                    // second time.
                    Serializer.moshi.adapter(RecommendClickResponse::class.java).fromJson(body.source())
                }
                Success(data, response.code, response.headers.toMultimap())
            }
            // The error text is captured now, since the stream closes when the use block ends.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // A redirect or informational status ends in IllegalStateException instead of returning a
        // RecommendClickResponse.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as RecommendClickResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
