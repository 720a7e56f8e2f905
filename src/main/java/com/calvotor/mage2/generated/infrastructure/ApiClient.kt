/*
 * Sends HTTP calls with OkHttp and turns their replies into typed results. request builds the URL
 * from baseUrl, the config's path and its repeated query values, then merges defaultHeaders, the
 * config's headers and any callback headers, and requires a non-empty Content-Type and Accept. It
 * encodes the body with requestBody according to the Content-Type and runs the call synchronously
 * on the shared client. It then maps the status to one ApiInfrastructureResponse subclass,
 * decoding a success body with responseBody according to the Accept type. The companion's headers,
 * callbacks and client are shared by every instance.
 */
package com.calvotor.mage2.generated.infrastructure

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import java.io.File
import java.util.Locale
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

open class ApiClient(val baseUrl: String = defaultBasePath) {
    companion object {
        const val ContentType = "Content-Type"
        const val Accept = "Accept"
        const val JsonMediaType = "application/json"
        const val FormDataMediaType = "multipart/form-data"
        const val XmlMediaType = "application/xml"

        // The same names as some clients spell them.
        val contentType get() = ContentType
        val accept get() = Accept
        val jsonMediaType get() = JsonMediaType
        val formDataMediaType get() = FormDataMediaType
        val xmlMediaType get() = XmlMediaType

        /** System property that points the clients at another server. */
        const val baseUrlKey = "mage.api.baseUrl"

        /**
         * Read only when an ApiClient is built without a baseUrl, so changing it later leaves
         * existing clients on their old value.
         */
        @JvmStatic
        var defaultBasePath: String = "http://localhost"

        /** Sent with every call: in the query for GET, in the form body for POST. */
        @JvmStatic
        val defaultParams: MutableMap<String, String> = mutableMapOf()

        /**
         * These sit under each request's own headers: on a shared key the request's value wins,
         * because Map plus keeps the right-hand side.
         */
        @JvmStatic
        val defaultHeaders: MutableMap<String, String> = mutableMapOf(ContentType to JsonMediaType, Accept to JsonMediaType)

        /** Called with the local send and receive times and the server's Date header. */
        @JvmStatic
        var networkTimeCallback: ((Long, Long, String) -> Unit)? = null

        /** Gives extra headers from the form fields (POST) or the query (GET). */
        @JvmStatic
        var getCustomHeaderFromParamsCallback: ((Map<String, Any?>?, Map<String, Any?>) -> Map<String, String>)? = null

        /**
         * One OkHttpClient serves every ApiClient and is built on first use, so all clients share
         * its connection pool.
         */
        @JvmStatic
        val client: OkHttpClient by lazy { OkHttpClient() }
    }

    /**
     * The body reaches the callback only when it is a Map, and any other body arrives as null.
     * With no callback set, no extra headers are added.
     */
    fun getCustomHeaderFromParams(body: Any?, query: Map<String, List<String>>): Map<String, String> {
        @Suppress("UNCHECKED_CAST")
        return getCustomHeaderFromParamsCallback?.invoke(body as? Map<String, Any?>, query) ?: emptyMap()
    }

    /**
     * Callback headers are added last, so they replace any default or request header with the same
     * name.
     */
    protected fun prepareHeaders(requestConfig: RequestConfig, body: Any?, headers: Map<String, String>): Map<String, String> =
        headers + getCustomHeaderFromParams(body, requestConfig.query)

    /**
     * A File is streamed as it is under the given type, whatever that type is. For multipart, each
     * map entry becomes a text part through toString, so a null value is sent as the text null.
     */
    protected fun requestBody(content: Any?, mediaType: String = JsonMediaType): RequestBody =
        when {
            content is File -> content.asRequestBody(mediaType.toMediaTypeOrNull())
            mediaType == FormDataMediaType -> MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .apply {
                    @Suppress("UNCHECKED_CAST")
                    (content as Map<String, Any?>).forEach { (key, value) -> addFormDataPart(key, value.toString()) }
                }.build()
            // Moshi's adapter for Any writes each value with the adapter of its runtime class.
            mediaType == JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(content).toRequestBody(mediaType.toMediaTypeOrNull())
            mediaType == XmlMediaType -> TODO("xml not currently supported.")
            else -> TODO("requestBody currently only supports JSON body and File body.")
        }

    /**
     * T must be reified so that typeOf keeps the generic arguments: List<Foo> gets a list-of-Foo
     * adapter rather than a raw one. The body is read in full as text, which consumes it.
     */
    @OptIn(ExperimentalStdlibApi::class)
    protected inline fun <reified T : Any?> responseBody(body: ResponseBody?, mediaType: String = JsonMediaType): T? {
        if (body == null) {
            return null
        }
        val bodyContent = body.string()
        // An empty body gives null instead of handing Moshi empty input, which it cannot parse.
        if (bodyContent.isEmpty()) {
            return null
        }
        return when (mediaType) {
            JsonMediaType -> Serializer.moshi.adapter<T>(typeOf<T>().javaType).fromJson(bodyContent)
            else -> TODO("responseBody currently only supports JSON body.")
        }
    }

    /**
     * Both overloads erase to the same JVM signature, so this one takes its own JVM name; it only
     * widens the body to Any? and delegates.
     */
    @JvmName("requestWithBodyType")
    protected inline fun <reified I : Any?, reified T : Any?> request(requestConfig: RequestConfig, body: I?): ApiInfrastructureResponse<T?> =
        request<T>(requestConfig, body as Any?)

    protected inline fun <reified T : Any?> request(requestConfig: RequestConfig, body: Any? = null): ApiInfrastructureResponse<T?> {
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        val url = httpUrl.newBuilder()
            .addPathSegments(requestConfig.path.trimStart('/'))
            .apply {
                requestConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        addQueryParameter(query.key, queryValue)
                    }
                }
            }.build()

        val headers = prepareHeaders(requestConfig, body, defaultHeaders + requestConfig.headers)

        // This runs before anything is sent: an absent or empty Content-Type or Accept throws,
        // even for GET, which carries no body.
        if ((headers[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }

        // TODO: support multiple contentType options here.
        val contentType = (headers[ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        // Parameters are cut off and the case is folded, so Application/JSON; charset=utf-8
        // becomes application/json and matches JsonMediaType in the equality checks of requestBody
        // and responseBody.
        val accept = (headers[Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // DELETE, GET, HEAD and OPTIONS send no body and ignore the one passed in, while PATCH,
        // PUT and POST encode it by the Content-Type.
        val request = when (requestConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(requestBody(body, contentType))
            RequestMethod.PUT -> Request.Builder().url(url).put(requestBody(body, contentType))
            RequestMethod.POST -> Request.Builder().url(url).post(requestBody(body, contentType))
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }.apply {
            headers.forEach { header -> addHeader(header.key, header.value) }
        }.build()

        val startTime = System.currentTimeMillis()
        // This blocks the calling thread until the reply arrives, and a network failure surfaces
        // as the IOException that execute throws.
        val response = client.newCall(request).execute()
        val endTime = System.currentTimeMillis()
        response.header("Date")?.let { date ->
            networkTimeCallback?.invoke(startTime, endTime, date)
        }

        // TODO: handle specific mapping types. e.g. Map<int, Class<?>>
        return when {
            // Redirects are checked before the 2xx range. Any status that matches none of the
            // branches, such as a 5xx, becomes ServerError. Error bodies are returned as raw text
            // and are not decoded.
            response.isRedirect -> Redirection(
                response.code,
                response.headers.toMultimap()
            )
            response.isInformational -> Informational(
                response.message,
                response.code,
                response.headers.toMultimap()
            )
            response.isSuccessful -> Success(
                responseBody<T>(response.body, accept),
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
        }
    }
}
