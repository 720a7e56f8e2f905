/*
 * Static helpers that generated API client code calls to build and run OkHttp requests. They
 * create request builders for each HTTP method, serialize bodies to JSON through a provider's
 * adapter, combine header maps, and execute calls through the Firebase performance wrapper around
 * the companion's shared client. Header lookups and body serialization throw NullPointerException
 * with the caller's message when a value is missing, rather than returning null. The delete and
 * form builders take a bitmask whose bit 0 chooses OkHttp's default argument over the one passed
 * in.
 */
package analytics

import android.widget.RelativeLayout
import app.argmap.JsonAdapterProvider
import collections.MapFactory
import collections.MapUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.calvotor.mage2.generated.api.WebApi
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.RequestConfig
import kotlin.jvm.internal.DefaultConstructorMarker
import kotlin.jvm.internal.ReflectionFactory
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import registry.ClassRegistration
import text.StringUtils
import java.io.IOException
import java.nio.charset.Charset
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

object ApiUtils {

    @JvmStatic
    fun createRelativeParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams =
        RelativeLayout.LayoutParams(width, height).apply { addRule(rule) }

    /**
     * Reads the header stored under the companion's accept key; a missing or null entry throws
     * NullPointerException carrying message unchanged.
     */
    @JvmStatic
    fun getAcceptHeader(companion: ApiClient.Companion, headers: java.util.LinkedHashMap<String, Any>, message: String): Any =
        headers[companion.accept] ?: throw NullPointerException(message)

    /**
     * Gets an adapter for clazz with the bodyType annotations and serializes body; a null JSON
     * result throws with " must not be null" appended to message.
     */
    @JvmStatic
    fun serializeBody(provider: JsonAdapterProvider, clazz: Class<*>, bodyType: Set<*>, body: Any?, message: String): String =
        provider.adapter(clazz, bodyType).toJson(body) ?: throw NullPointerException("$message must not be null")

    /**
     * Lowercasing uses the device's default locale, so the result can differ between locales;
     * message does not affect the result.
     */
    @JvmStatic
    fun joinLowerCase(method: String, path: String, message: String): String =
        StringUtils.join(method, path).lowercase(Locale.getDefault())

    @JvmStatic
    fun appendIntAndString(stringBuilder: StringBuilder, id: Int?, suffix: String?): String =
        stringBuilder.append(id).append(suffix).toString()

    @JvmStatic
    fun appendKotlinClassName(reflectionFactory: ReflectionFactory, clazz: Class<*>, stringBuilder: StringBuilder): String =
        stringBuilder.append(reflectionFactory.getOrCreateKotlinClass(clazz)).toString()

    @JvmStatic
    fun singletonClassMap(clazz: Class<*>, registration: ClassRegistration): HashMap<Class<*>, ClassRegistration> =
        hashMapOf(clazz to registration)

    @JvmStatic
    fun queryEntryIterator(requestConfig: RequestConfig) =
        requestConfig.query.entries.iterator()

    /**
     * Asks webApi for headers derived from the body and the query map, then combines them with
     * headers through MapUtils.plus.
     */
    @JvmStatic
    fun withCustomHeaders(requestConfig: RequestConfig, webApi: WebApi, body: Any?, headers: LinkedHashMap<String, Any>) =
        MapUtils.plus(
            headers,
            webApi.getCustomHeaderFromParams(
                body,
                requestConfig.query
            )
        )

    @JvmStatic
    fun withHeader(key: String, value: String, headers: Map<String, Any>) =
        MapUtils.plus(headers, MapFactory.singletonMap(Pair(key, value)))

    @JvmStatic
    fun singletonListMap(key: String, list: List<*>) =
        MapFactory.singletonMap(Pair(key, list))

    /**
     * The map is copied into a new HashMap before wrapping, so later changes to map do not show
     * through the read-only view.
     */
    @JvmStatic
    fun unmodifiableCopy(map: HashMap<Any?, Any?>): Map<Any?, Any?> =
        Collections.unmodifiableMap(HashMap(map))

    @JvmStatic
    fun requestBuilderFor(url: HttpUrl) =
        Request.Builder().url(url)

    @JvmStatic
    fun requestBuilderWithMethod(url: HttpUrl, method: String, mediaType: RequestBody) =
        Request.Builder().url(url).method(method, mediaType)

    /**
     * marker does not affect the result; with mask 1 the body is ignored and delete() is used,
     * while with mask 0 body is passed to delete(body).
     */
    @JvmStatic
    fun deleteRequestBuilder(url: HttpUrl, body: RequestBody?, mask: Int, marker: Any?): Request.Builder {
        val builder = Request.Builder().url(url)
        // bit 0 of the mask selects OkHttp's default (empty) body
        return if ((mask and 1) != 0) builder.delete() else builder.delete(body)
    }

    /**
     * content becomes the body with a media type parsed from contentType; if parsing fails,
     * toMediaTypeOrNull gives null and the body has no content type. The post and put builders
     * below follow the same pattern.
     */
    @JvmStatic
    fun patchRequestBuilder(companion1: MediaType.Companion, contentType: String, companionObject: RequestBody.Companion, content: String, requestBuilder: Request.Builder) =
        requestBuilder.patch(with(companionObject) { content.toRequestBody(with(companion1) { contentType.toMediaTypeOrNull() }) })

    /**
     * Runs synchronously on the calling thread through the companion's client; network failures
     * surface as IOException to the caller.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun executeCall(companion: ApiClient.Companion, request: Request) =
        FirebasePerfOkHttpClient.execute(companion.client.newCall(request))

    @JvmStatic
    fun recordPair(key: String, value: String) {
        MapFactory.singletonMap(Pair(key, value))
    }

    /**
     * The builder is chosen before the null check, so a null value throws NullPointerException
     * with message whatever the mask; mask 3 has bit 0 set and gives the default charset.
     */
    @JvmStatic
    fun newFormBuilder(charset: Charset?, mask: Int, marker: DefaultConstructorMarker?, value: Any?, message: String): FormBody.Builder {
        // bit 0 of the mask selects the builder's default charset
        val builder = if ((mask and 1) != 0) FormBody.Builder() else FormBody.Builder(charset)
        if (value == null) throw NullPointerException(message)
        return builder
    }

    @JvmStatic
    fun getContentTypeHeader(companion: ApiClient.Companion, headers: java.util.LinkedHashMap<String, Any>, message: String): Any =
        headers[companion.contentType] ?: throw NullPointerException(message)

    @JvmStatic
    fun headRequestBuilder(url: HttpUrl) =
        Request.Builder().url(url).head()

    @JvmStatic
    fun postRequestBuilder(companion1: MediaType.Companion, contentType: String, companionObject: RequestBody.Companion, content: String, requestBuilder: Request.Builder) =
        requestBuilder.post(with(companionObject) { content.toRequestBody(with(companion1) { contentType.toMediaTypeOrNull() }) })

    @JvmStatic
    fun putRequestBuilder(companion1: MediaType.Companion, contentType: String, companionObject: RequestBody.Companion, content: String, requestBuilder: Request.Builder) =
        requestBuilder.put(with(companionObject) { content.toRequestBody(with(companion1) { contentType.toMediaTypeOrNull() }) })

    /**
     * Maps 1 to "Success" and 2 to "Failure"; any other code, including 0, gives the literal
     * string "null".
     */
    @JvmStatic
    fun resultLabel(type: Int): String =
        when (type) {
            2 -> "Failure"
            1 -> "Success"
            else -> "null"
        }
}
