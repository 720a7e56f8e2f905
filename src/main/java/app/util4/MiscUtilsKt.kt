/*
 * Top-level helpers with no shared state: clamping values to bounds, building int progressions,
 * checking indexes and arguments, parsing query strings, building serial descriptors, mapping a
 * Title to a TitleRecord, a blocking HTTP GET, and wrappers that run work on the IO dispatcher.
 * Most functions stand alone. parseQueryString scans the query once and passes each parameter's
 * span to appendParam, which trims it with trimStartIndex and trimEndIndex. executeRequest reads
 * its body through readText before handing it to ResponseParser. Each call builds what it needs,
 * such as a fresh JSON mapper in toTitleRecord.
 */
package app.util4

import adapi.ApiRequest
import adapi.ApiResponse
import app.ads2.ErrorResponse
import adparsing.ResponseParser
import android.text.TextUtils
import android.util.Patterns
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import callbacks.ScrollCallback
import app.ui.compose.StateCollectorCoroutine
import com.amoad.Logger
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.x1_2
import com.moloco.sdk.z1_2
import com.calvotor.mage2.generated.model.Title
import descriptorinternal.BuiltinSerializerTable
import descriptorinternal.PrimitiveDescriptor
import descriptorkit.BuiltDescriptor
import descriptorkit.ClassStructureKind
import descriptorkit.DescriptorBuilder
import descriptorkit.PrimitiveKindObject
import httpquery.EmptyQueryParameters
import httpquery.MapQueryParameters
import httpquery.PersistentTransport
import httpquery.QueryDecoder
import httpquery.QueryParameterBuilder
import httpquery.QueryParameters
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import jsonmapping.AdapterFactory
import jsonmapping.JsonAnnotations
import jsonmapping.JsonMapper
import jsonmapping.JsonMapperBuilder
import kindtypes.DescriptorKind
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.withContext
import kotlinx.serialization.descriptors.SerialDescriptor
import app.favorite.ui.LazyListStateLambda
import org.json.JSONException
import org.json.JSONObject
import querybuilders.QueryBuilderFactory
import titles.TitleRecord
import transport.PersistentEntry

/**
 * Clamps using the range's own lessThanOrEquals rather than compareTo. Start or end is returned
 * only when value lies strictly outside it by that ordering. A value equal to a bound, or one the
 * ordering cannot compare, is returned unchanged.
 */
fun <T : Comparable<T>> coerceIn(value: T, range: ClosedFloatingPointRange<T>): T {
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    }
    val start = range.start
    // Both checks are needed because start is returned only when value <= start holds and start <=
    // value does not; for value == start both hold and value itself falls through.
    if (range.lessThanOrEquals(value, start) && !range.lessThanOrEquals(start, value)) {
        return start
    }
    val end = range.endInclusive
    if (range.lessThanOrEquals(end, value) && !range.lessThanOrEquals(value, end)) {
        return end
    }
    return value
}

/**
 * A null bound means that side is unbounded. The empty-range check only applies when both bounds
 * are present. Example: coerceIn(5, null, 3) returns 3, and coerceIn(5, 7, null) returns 7.
 */
fun <T : Comparable<T>> coerceIn(value: T, minimumValue: T?, maximumValue: T?): T {
    if (minimumValue != null && maximumValue != null) {
        if (minimumValue > maximumValue) {
            throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
            )
        }
        if (value < minimumValue) {
            return minimumValue
        }
        if (value > maximumValue) {
            return maximumValue
        }
    } else {
        if (minimumValue != null && value < minimumValue) {
            return minimumValue
        }
        if (maximumValue != null && value > maximumValue) {
            return maximumValue
        }
    }
    return value
}

/**
 * Every mapped field is copied from origin except for a fixed 0, a fixed empty string, noticeText
 * defaulting to empty, and the current time as the last argument.
 */
fun toTitleRecord(origin: Title): TitleRecord {
    val builder = JsonMapperBuilder()
    builder.add(AdapterFactory(3))
    // A new mapper with AdapterFactory(3) registered is built on each call, and the episode id
    // array is written as a JSON string.
    val json = JsonMapper(builder).adapter(Array<Int>::class.java, JsonAnnotations.NONE)
        .toJson(origin.episodeIdList)
    // A null serialization result is stored as an empty string, so the record never holds null
    // here.
    val episodeIdListJson = json ?: ""
    return TitleRecord(
        origin.titleId, origin.authorText, origin.bannerImageUrl, origin.campaignText,
        0, origin.episodeFreeUpdated, episodeIdListJson, origin.episodeOrder, origin.favoriteDisplay,
        origin.favoriteScore, origin.favoriteStatus, origin.featureImageUrl,
        origin.firstEpisodeId, origin.freeEpisodeCount, origin.freeEpisodeUpdateCycleText, "",
        origin.introductionText, origin.shortIntroductionText, origin.lastReadEpisodeId,
        origin.magazineCategory, origin.newEpisodeUpdateCycleText,
        origin.noticeText ?: "", origin.publishCategory,
        origin.supportDisplay, origin.supportScore, origin.supportStatus,
        origin.thumbnailImageUrl, origin.thumbnailRectImageUrl, origin.titleName,
        origin.titleTicketEnabled, Date()
    )
}

@Throws(JSONException::class)
fun optString(key: String, json: JSONObject): String? {
    if (json.has(key)) {
        return json.getString(key)
    }
    return null
}

/**
 * Splits on '&' and treats only the first '=' in each piece as the separator, so "a=b=c" yields
 * name a and value "b=c". Names and values are trimmed of whitespace but not decoded, because
 * appendParam is called with decode false.
 */
fun parseQueryString(query: String): QueryParameters {
    // lastIndex is -1 only for an empty string, which yields the shared empty instance.
    if (query.lastIndex < 0) {
        return EmptyQueryParameters.INSTANCE
    }
    val builder = QueryBuilderFactory.create()
    val lastIndex = query.lastIndex
    var count = 0
    var nameIndex = 0
    var equalsIndex = -1
    // At most 1000 parameters are read; the rest of the query is ignored.
    for (index in 0..lastIndex) {
        // Once 1000 pieces have been appended the scan stops, and the trailing piece is skipped by
        // the check after the loop.
        if (count == 1000) {
            break
        }
        val ch = query[index]
        if (ch == '&') {
            appendParam(builder, query, nameIndex, equalsIndex, index, false)
            // The next parameter starts just past the '&', and the reset lets its own first '=' be
            // recorded.
            nameIndex = index + 1
            count++
            equalsIndex = -1
        } else if (ch == '=' && equalsIndex == -1) {
            equalsIndex = index
        }
    }
    if (count != 1000) {
        // Appends the text after the last '&' (or the whole query if there was none), ending at
        // query.length.
        appendParam(builder, query, nameIndex, equalsIndex, query.length, false)
    }
    return MapQueryParameters(builder.values)
}

/**
 * Swaps first and last and negates the step, so 1..5 becomes 5, 4, 3, 2, 1.
 */
fun reversed(range: IntRange): IntProgression {
    return IntProgression.fromClosedRange(range.last, range.first, -range.step)
}

@OptIn(InternalCoroutinesApi::class)
fun <R, T> startCoroutineCancellable(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    try {
        block.createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        throw e
    }
}

/**
 * Keeps the bounds of progression and sets a new step magnitude, whose sign follows the existing
 * step. Example: step(2, 1..6) gives 1, 3, 5, because fromClosedRange moves the last element to
 * one the step actually reaches.
 */
fun step(step: Int, progression: IntRange): IntProgression {
    if (step <= 0) {
        throw IllegalArgumentException("Step must be positive, was: $step.")
    }
    val directedStep = if (progression.step <= 0) -step else step
    return IntProgression.fromClosedRange(progression.first, progression.last, directedStep)
}

/**
 * The thread is named before it is started. When start is false the thread is created but never
 * started.
 */
fun thread(start: Boolean = true, name: String? = null, block: () -> Unit) {
    val thread = object : Thread() {
        override fun run() {
            block()
        }
    }
    if (name != null) {
        thread.name = name
    }
    if (start) {
        thread.start()
    }
}

/**
 * Moves end left past trailing whitespace but never below start. For "ab  " over 0..4 it returns
 * 2.
 */
fun trimEndIndex(start: Int, end: Int, text: CharSequence): Int {
    var index = end
    while (index > start && text[index - 1].isWhitespace()) {
        index--
    }
    return index
}

/**
 * Moves start right past leading whitespace but never beyond end. An all-blank span returns end,
 * which leaves an empty span for the caller.
 */
fun trimStartIndex(start: Int, end: Int, text: CharSequence): Int {
    var index = start
    while (index < end && text[index].isWhitespace()) {
        index++
    }
    return index
}

/**
 * Returns an exclusive-end range as from..to-1. A to of Int.MIN_VALUE is handled first because to
 * - 1 would wrap around to Int.MAX_VALUE.
 */
fun until(from: Int, to: Int): IntRange {
    if (to <= Int.MIN_VALUE) {
        return IntRange.EMPTY
    }
    return IntRange(from, to - 1)
}

@Composable
fun ListScrollObserver(state: LazyListState, callback: ScrollCallback) {
    val scrollState = remember { derivedStateOf(LazyListStateLambda(state, 4)) }
    // rememberUpdatedState lets the running effect see the newest callback without restarting when
    // a different callback is passed in.
    val currentCallback = rememberUpdatedState(callback)
    val effect = remember(scrollState, currentCallback) {
        StateCollectorCoroutine(scrollState, currentCallback, null)
    }
    // Keyed on Unit, the effect launches once per composition entry and is cancelled when the
    // composable leaves.
    LaunchedEffect(Unit, effect)
}

/**
 * Rejects a name that matches any built-in serializer's class, with or without a "kotlin." prefix
 * and ignoring case. If the table held a class named Int, both "int" and "kotlin.Int" would throw.
 */
fun primitiveDescriptor(serialName: String): PrimitiveDescriptor {
    val kind = PrimitiveKindObject.INSTANCE
    if (serialName.isBlank()) {
        throw IllegalArgumentException("Blank serial names are prohibited")
    }
    for (kClass in BuiltinSerializerTable.SERIALIZERS.keys) {
        // The !! throws for a key class with no simple name.
        val simpleName = kClass.simpleName!!
        val name = BuiltinSerializerTable.capitalizeFirst(simpleName)
        if (serialName.equals("kotlin.$name", ignoreCase = true) || serialName.equals(name, ignoreCase = true)) {
            throw IllegalArgumentException(
                ("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name " +
                    serialName + " there already exist " + BuiltinSerializerTable.capitalizeFirst(name) +
                    "Serializer.\n                Please refer to SerialDescriptor documentation for additional information.\n            ")
                    .trimIndent()
            )
        }
    }
    return PrimitiveDescriptor(serialName, kind)
}

/**
 * Performs a blocking GET, so it must not run on the main thread. Every failure, a non-200 status
 * included, comes back as an ErrorResponse instead of an exception.
 */
fun executeRequest(request: ApiRequest): ApiResponse {
    val url = request.buildUrl()
    var stream: InputStream? = null
    try {
        val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
        connection.connectTimeout = request.connectTimeout
        connection.readTimeout = request.readTimeout
        connection.requestMethod = "GET"
        val userAgent = request.userAgent
        // The header is added only when the user agent is neither null nor empty.
        if (!TextUtils.isEmpty(userAgent)) {
            connection.addRequestProperty("User-Agent", userAgent)
        }
        Logger.d("ApiHelper", "--REQUEST:" + request.javaClass.simpleName + "\n" + url.replace(",", ",\n"))
        val responseCode = connection.responseCode
        // Any status other than 200 (redirects and 204 included) becomes an error whose message
        // carries the code, and the body is not read.
        if (responseCode != 200) {
            return ErrorResponse("http status code=$responseCode")
        }
        stream = connection.inputStream
        val response = ResponseParser.parse(request, readText(stream), connection.contentEncoding)
        Logger.d(
            "ApiHelper",
            "--RESPONSE:" + response.javaClass.simpleName + "\n" + response.toString().replace(",", ",\n")
        )
        return response
    } catch (e: Exception) {
        Logger.w("ApiHelper", e)
        return ErrorResponse(e.message)
    } finally {
        // The stream is set only after a 200 status. An IOException on close is swallowed so it
        // cannot replace the response already returned.
        if (stream != null) {
            try {
                stream.close()
            } catch (e: IOException) {
            }
        }
    }
}

/**
 * Copies the position's a field to g and its b field to h on the builder, then casts the built
 * result.
 */
fun toPositionProto(position: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g): x1_2 {
    val builder = x1_2.j()
    builder.g(position.a)
    builder.h(position.b)
    return builder.build() as x1_2
}

/**
 * Unlike toPositionProto, a is passed to h and b to g.
 */
fun toSizeProto(size: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h_2): z1_2 {
    val builder = z1_2.j()
    builder.h(size.a)
    builder.g(size.b)
    return builder.build() as z1_2
}

/**
 * Runs the request block on Dispatchers.IO and maps any Exception to false. CancellationException
 * is an Exception, so cancellation also returns false instead of propagating.
 */
suspend fun sendInBackground(
    entry: PersistentEntry,
    transport: PersistentTransport,
    url: String,
    tag: String,
    body: ByteArray
): Boolean {
    return try {
        withContext(
            Dispatchers.IO,
            com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.j_2(null, entry, transport, url, tag, body)
        ) as Boolean
    } catch (e: Exception) {
        false
    }
}

/**
 * Same IO dispatch and false-on-exception handling as sendInBackground, for the entry and URL
 * only.
 */
suspend fun runInBackground(entry: PersistentEntry, url: String): Boolean {
    return try {
        withContext(
            Dispatchers.IO,
            com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.h_2(entry, url, null)
        ) as Boolean
    } catch (e: Exception) {
        false
    }
}

@Throws(IOException::class)
fun readText(stream: InputStream): String {
    val reader = BufferedReader(InputStreamReader(stream))
    val builder = StringBuilder()
    while (true) {
        val line = reader.readLine() ?: return builder.toString()
        builder.append(line)
    }
}

/**
 * Requires the whole string to match WEB_URL, not just part of it, and logs each rejected URL.
 */
fun isValidUrl(url: String): Boolean {
    val matches = Patterns.WEB_URL.matcher(url).matches()
    if (!matches) {
        MolocoLogger.error("HttpRequestClient", "URL is invalid. $url")
    }
    return matches
}

@Throws(IOException::class)
fun <T> appendElement(appendable: Appendable, element: T, transform: ((T) -> CharSequence)?) {
    if (transform != null) {
        appendable.append(transform(element))
    } else if (element == null || element is CharSequence) {
        appendable.append(element as CharSequence?)
    } else if (element is Char) {
        appendable.append(element)
    } else {
        appendable.append(element.toString())
    }
}

/**
 * start..end is one parameter's span in query, and equalsIndex is its first '=' or -1. A name that
 * is empty after trimming drops the whole parameter.
 */
fun appendParam(builder: QueryParameterBuilder, query: String, start: Int, equalsIndex: Int, end: Int, decode: Boolean) {
    if (equalsIndex == -1) {
        // A parameter without '=' is added with no values.
        val nameStart = trimStartIndex(start, end, query)
        val nameEnd = trimEndIndex(nameStart, end, query)
        if (nameEnd > nameStart) {
            val name = if (decode) {
                QueryDecoder.decode(query, nameStart, nameEnd)
            } else {
                query.substring(nameStart, nameEnd)
            }
            builder.appendAll(name, emptyList())
        }
        return
    }
    // The name covers start up to the '=' and the value covers the text after it up to end, each
    // trimmed independently. "a= " therefore gives name a and an empty value.
    val nameStart = trimStartIndex(start, equalsIndex, query)
    val nameEnd = trimEndIndex(nameStart, equalsIndex, query)
    if (nameEnd > nameStart) {
        val name = if (decode) {
            QueryDecoder.decode(query, nameStart, nameEnd)
        } else {
            query.substring(nameStart, nameEnd)
        }
        val valueStart = trimStartIndex(equalsIndex + 1, end, query)
        val valueEnd = trimEndIndex(valueStart, end, query)
        val value = if (decode) {
            QueryDecoder.decode(query, valueStart, valueEnd, true)
        } else {
            query.substring(valueStart, valueEnd)
        }
        builder.append(name, value)
    }
}

/**
 * The builder action must run before the descriptor is built, because the element count is read
 * from builder.elementNames afterwards.
 */
fun buildClassDescriptor(
    serialName: String,
    descriptors: Array<SerialDescriptor>,
    builderAction: (DescriptorBuilder) -> Unit
): BuiltDescriptor {
    if (serialName.isBlank()) {
        throw IllegalArgumentException("Blank serial names are prohibited")
    }
    val builder = DescriptorBuilder(serialName)
    builderAction(builder)
    return BuiltDescriptor(
        serialName, ClassStructureKind.INSTANCE, builder.elementNames.size, descriptors.toList(), builder
    )
}

fun buildDescriptor(
    serialName: String,
    kind: DescriptorKind,
    descriptors: Array<SerialDescriptor>,
    builderAction: (DescriptorBuilder) -> Unit
): BuiltDescriptor {
    if (serialName.isBlank()) {
        throw IllegalArgumentException("Blank serial names are prohibited")
    }
    // Class kind is refused here so that class descriptors go through buildClassDescriptor.
    if (kind == ClassStructureKind.INSTANCE) {
        throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
    }
    val builder = DescriptorBuilder(serialName)
    builderAction(builder)
    return BuiltDescriptor(serialName, kind, builder.elementNames.size, descriptors.toList(), builder)
}

/**
 * Valid element indexes are 0 until size. With size 3, index 3 throws here but is accepted by
 * checkPositionIndex, which also allows index == size.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Bounds are checked before order, so fromIndex 5, toIndex 2, size 3 throws
 * IndexOutOfBoundsException and not IllegalArgumentException.
 */
fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

fun checkWindowSizeStep(size: Int, step: Int) {
    if (size <= 0 || step <= 0) {
        // Equal sizes and steps name only size. Size 0 with step 0 gives "size 0 must be greater
        // than zero.", while size 3 with step 0 names both.
        val message = if (size != step) {
            "Both size $size and step $step must be greater than zero."
        } else {
            "size $size must be greater than zero."
        }
        throw IllegalArgumentException(message)
    }
}

fun coerceAtLeast(value: Float, minimumValue: Float): Float {
    return if (value < minimumValue) minimumValue else value
}

fun coerceAtLeast(value: Long, minimumValue: Long): Long {
    return if (value < minimumValue) minimumValue else value
}

fun coerceAtMost(value: Float, maximumValue: Float): Float {
    return if (value > maximumValue) maximumValue else value
}

fun coerceAtMost(value: Long, maximumValue: Long): Long {
    return if (value > maximumValue) maximumValue else value
}

/**
 * A NaN value fails both comparisons and is returned as NaN.
 */
fun coerceIn(value: Double, minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

fun coerceIn(value: Float, minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}

@Suppress("UNCHECKED_CAST")
fun coerceIn(value: Int, range: IntRange): Int {
    // An IntRange is never a ClosedFloatingPointRange, so control reaches the first/last clamp
    // below.
    if ((range as Any) is ClosedFloatingPointRange<*>) {
        return coerceIn(value, (range as Any) as ClosedFloatingPointRange<Int>)
    }
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    }
    if (value < range.first) {
        return range.first
    }
    if (value > range.last) {
        return range.last
    }
    return value
}

fun coerceIn(value: Long, minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    }
    if (value < minimumValue) {
        return minimumValue
    }
    if (value > maximumValue) {
        return maximumValue
    }
    return value
}
