/*
 * Standalone helpers for screen scaling, URL hashing, WAV header inspection, teardown of the views
 * held in x8.b_2, time-unit conversion, coroutine creation and charset decoding or encoding over
 * chunked byte buffers. The two WAV functions both read chunk headers through W1.H_2.a into an
 * 8-byte buffer. The decode and encode functions take and hand back chunks through s8.b_2, so
 * chunk ownership moves with each call. Apart from x8.b_2, the functions keep no state and may be
 * called in any order.
 */
package app.db.persistent

import app.tracking.EventDispatcher
import android.content.Context
import android.text.InputType
import android.view.WindowManager
import android.widget.EditText
import androidx.room.a_2
import com.facebook.appevents.g
import com.moloco.sdk.acm.i_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.X_2
import analytics.AnalyticsEvent
import io.ktor.utils.io.m_2
import io.ktor.utils.io.r_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.M_2
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import app.network.ResponseInfo
import java.net.URI
import java.nio.CharBuffer
import java.nio.channels.FileChannel
import java.nio.channels.SelectableChannel
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import java.security.MessageDigest

/**
 * Takes the shorter screen side, divides it by dpi, truncates, caps the result at that side and
 * divides by 320; for example, a side of 1080 with dpi 2 gives 540 / 320 = 1.6875, and a dpi below
 * 1 hits the cap.
 */
fun Context.getDensityScale(dpi: Float): Float {
    val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = manager.defaultDisplay
    val min = minOf(display.width, display.height)

    return minOf((min / dpi).toInt(), min) / 320.0f
}

fun i_2.formatHostPort(): String {
    return "${this.a}:${this.b}"
}

fun hashUrl(input: String): String {
    // The URI is rebuilt with a null query, so URLs that differ only in their query string produce
    // the same hash.
    val url = URI(input).run { URI(this.scheme, authority, path, null, fragment).toString() }
    val digest = MessageDigest.getInstance("MD5")
        .apply { update(url.toByteArray()) }
        .digest()
    // Each digest byte becomes two characters, so the 16-byte MD5 digest gives 32 characters.
    val chars = CharArray(digest.size * 2)
    for (i in digest.indices) {
        val value = digest[i].toInt()
        val hex = X_2.a
        // The byte is masked with 0xff before the shift because it sign-extends; for example, byte
        // -1 becomes 255, which shifts to index 15 of X_2.a.
        chars[i * 2] = hex[(value and 0xff) ushr 4]
        chars[i * 2 + 1] = hex[value and 0xf]
    }
    return String(chars)
}

fun isWaveFile(input: m1.h_2): Boolean {
    val b = E4.b_2(8)
    val header = W1.H_2.a(input, b)
    // "RIFF" or "RF64" container
    if (header.a != 1380533830 && header.a != 1380333108) return false
    // After the container id matches, the next four input bytes are read into the start of b's
    // array and read back as formType.
    input.d(b.d as ByteArray, 0, 4, false)
    b.O(0)
    val formType = b.o()
    // "WAVE" form type
    if (formType != 1463899717) {
        X1.a_2.o("WavHeaderReader", "Unsupported form type: $formType")
        return false
    }
    return true
}

fun releaseWebViews(){
    // Each held view is handled only if it is non-null; the web views load a blank page before
    // their history and children are cleared and they are destroyed.
    x8.b_2.c?.apply{
        loadUrl("about:blank")
        clearHistory()
        removeAllViews()
        destroy()
    }
    x8.b_2.f_2?.apply{
        loadUrl("about:blank")
        clearHistory()
        removeAllViews()
        destroy()
    }
    // The video view is stopped and its URI and listeners are cleared, so no callback can fire
    // after teardown.
    x8.b_2.e_3?.apply{
        stopPlayback()
        setVideoURI(null)
        clearFocus()
        suspend()
        setOnPreparedListener(null)
        setOnCompletionListener(null)
        setOnErrorListener(null)
    }
}

fun Double.convertDuration(sourceUnit: l9.c_2, targetUnit: l9.c_2): Double {
    val targetUnit = targetUnit.a
    val sourceUnit = sourceUnit.a
    // When one source unit converts to a positive whole count of target units, the value is
    // multiplied by that count; otherwise it is divided by the number of source units per target
    // unit, so a fraction that would truncate to 0 is kept.
    val unitRatio = targetUnit.convert(1L, sourceUnit)
    return if (unitRatio > 0L) {
        this * unitRatio
    } else {
        this / sourceUnit.convert(1L, targetUnit)
    }
}

fun Long.convertTime(sourceUnit: l9.c_2, targetUnit: l9.c_2) =
    targetUnit.a.convert(this, sourceUnit.a)

fun Long.convertTimeValue(source: l9.c_2, target: l9.c_2): Long =
    target.a.convert(this, source.a)

suspend fun m_2.transferToChannel(channel: FileChannel, limit: Long): Long {
    // The limit and the channel mode are both checked before any bytes are read.
    require(limit >= 0L) { "Limit shouldn't be negative: $limit" }

    val selectable = channel as Any
    if (selectable is SelectableChannel && !selectable.isBlocking) {
        throw IllegalArgumentException("Non-blocking channels are not supported")
    }

    // If m() is already true, an exception from l() is thrown if present; otherwise nothing is
    // copied.
    if (m()) {
        l()?.let { throw it }
        return 0L
    }

    val copied = M_2()
    val block = t8.b_2(limit, copied, channel)
    // copied is shared with block, and copied.a holds the running count; with a limit of 0 the
    // loop never runs.
    while (copied.a < limit) {
        o(0, block)
        if (m()) break
    }

    // A stored exception is thrown even after a partial copy, so the caller never gets a count for
    // a failed transfer.
    l()?.let { throw it }

    return copied.a
}

fun createCoroutineUnintercepted(
    completion: Continuation<*>,
    block: Function2<*, *, *>,
    receiver: Any?
): Continuation<*> {
    // A block of type V8.a_2 builds its own continuation; any other block is wrapped, and the
    // wrapper depends on whether the context is exactly EmptyCoroutineContext.
    if (block is V8.a_2) return block.create(receiver, completion)
    val context = completion.context
    return if (context === EmptyCoroutineContext) {
        U8.b_2(completion, block, receiver)
    } else {
        U8.c_2(completion, context, block, receiver)
    }
}

fun decodeText(decoder: CharsetDecoder, input: r8.d_2, max: Int): String {
    val capacity = minOf(max.toLong(), input.e - input.d + input.f).toInt()
    val sb = StringBuilder(capacity)

    val buffer = CharBuffer.allocate(8192)
    var decoded = 0
    val first = s8.b_2.d(input, 1)
    if (first != null) {
        var current: s8.a_2 = first
        var size = 1
        var nextSize = 1
        var copied = 0
        // The current chunk is released on failure, except when acquiring the next chunk failed
        var release = true
        try {
            while (true) {
                // size is the minimum number of contiguous bytes the current chunk must hold
                // before decoding is tried.
                var remaining = current.c - current.b
                if (remaining >= size) {
                    val left = max - copied
                    if (left == 0) {
                        size = 0
                    } else {
                        val bytes = l0.m_2.x(current.a_5, current.b, remaining)
                        buffer.clear()
                        // Capping the buffer at left keeps the decoded text within max characters.
                        if (left < 8192) {
                            buffer.limit(left)
                        }
                        val decodeResult = decoder.decode(bytes, buffer, false)
                        buffer.flip()

                        copied += buffer.remaining()
                        sb.append(buffer)

                        if (decodeResult.isMalformed || decodeResult.isUnmappable) q8.a_2.d(decodeResult)

                        // An underflow with bytes left over raises nextSize by one on each pass;
                        // for example, two trailing bytes of a three-byte character give sizes of
                        // 2 and then 3, and at 3 the else branch below releases the chunk and
                        // fetches one holding at least 3 contiguous bytes.
                        nextSize = if (decodeResult.isUnderflow && bytes.hasRemaining()) nextSize + 1 else 1
                        check(bytes.limit() == remaining) { "Buffer's limit change is not allowed" }
                        // The decoder's position is written back as consumed, which is why the
                        // limit must not change.
                        current.c(bytes.position())
                        size = nextSize
                    }
                    remaining = current.c - current.b
                }

                release = false
                val next = when {
                    remaining == 0 -> s8.b_2.e(input, current)
                    remaining >= size && current.f - current.e >= 8 -> current
                    else -> {
                        s8.b_2.a(input, current)
                        s8.b_2.d(input, size)
                    }
                }
                release = true

                if (next == null) {
                    release = false
                    break
                }
                current = next
                if (size <= 0) break
            }
        } finally {
            if (release) s8.b_2.a(input, current)
        }
        decoded = copied
    }

    // With endOfInput true, the decoder emits any pending characters; this repeats while the
    // output buffer overflowed, still capped at max.
    do {
        buffer.clear()
        val left = max - decoded
        if (left == 0) break
        if (left < 8192) {
            buffer.limit(left)
        }
        val decodeResult = decoder.decode(q8.a_2.b, buffer, true)
        buffer.flip()

        decoded += buffer.remaining()
        sb.append(buffer)

        if (decodeResult.isUnmappable || decodeResult.isMalformed) q8.a_2.d(decodeResult)
    } while (decodeResult.isOverflow)

    return sb.toString()
}

fun toHeaders(parameters: i8.m_2): g8.u_2 {
    val builder = h0.c_2.e()
    for (name in parameters.names()) {
        // A name with no values gets an empty list rather than being skipped.
        val values = parameters.c(name) ?: emptyList()
        val decodedName = g8.a_2.e(0, 0, 15, name, false)
        builder.e(decodedName, values.map { g8.a_2.e(0, 0, 11, it, true) })
    }
    return g8.x(builder.b)
}

fun encodeChars(encoder: CharsetEncoder, input: CharSequence, fromIndex: Int, toIndex: Int): r8.d_2 {
    val builder = r8.c_2()
    try {
        if (fromIndex < toIndex) {
            var cursor = fromIndex
            var chunk = s8.b_2.f(builder, 1, null)
            try {
                while (true) {
                    val encoded = q8.a_2.b(encoder, input, cursor, toIndex, chunk)
                    check(encoded >= 0)
                    cursor += encoded
                    // When no characters fit, the next chunk is requested with at least 8 bytes of
                    // room; otherwise 1 byte is enough.
                    val size = when {
                        cursor >= toIndex -> 0
                        encoded == 0 -> 8
                        else -> 1
                    }
                    if (size <= 0) break
                    chunk = s8.b_2.f(builder, size, chunk)
                }
            } finally {
                builder.a()
            }

            var tail = s8.b_2.f(builder, 1, null)
            var tailSize = 1
            try {
                while (true) {
                    // q8.a_2.a is called on fresh chunks until it returns true.
                    tailSize = if (q8.a_2.a(encoder, tail)) 0 else tailSize + 1
                    if (tailSize <= 0) break
                    tail = s8.b_2.f(builder, 1, tail)
                }
            } finally {
                builder.a()
            }
        }
        return builder.d()
    } catch (cause: Throwable) {
        // On any failure the builder is closed before the exception is rethrown, so no partial
        // packet escapes.
        builder.close()
        throw cause
    }
}

/**
 * Folds the high 32 bits into the low 32 bits; for example, 0x1_0000_0001 gives 1 xor 1 = 0.
 */
fun Long.longHash(): Int = (this xor (this ushr 32)).toInt()

fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? V8.c_2)?.intercepted() ?: this) as Continuation<T>

fun EditText.hasInputType(): Boolean {
    return inputType != InputType.TYPE_NULL
}

fun maxOf(vararg longs: Long): Long {
    // The non-empty check runs before longs[0] is read; for example, maxOf(3, 9, 2) returns 9.
    a0.a_2.i(longs.size > 0)
    var longMax = longs[0]
    for (i in 1 until longs.size) {
        if (longs[i] > longMax) {
            longMax = longs[i]
        }
    }
    return longMax
}

/**
 * The receiver must be an m_2, or the cast throws; Long.MAX_VALUE leaves the read effectively
 * unbounded.
 */
suspend fun r_2.readRemaining(): Any? = (this as m_2).w(Long.MAX_VALUE)

fun findWavChunk(
    chunkId: Int,
    input: m1.h_2,
    b: E4.b_2
): W1.H_2 {
    var result = W1.H_2.a(input, b)
    while (result.a != chunkId) {
        X1.a_2.o("WavHeaderReader", "Ignoring unknown WAV chunk: ${result.a}")
        // The sum is computed as a Long, so a chunk size near Int.MAX_VALUE cannot overflow before
        // the range check.
        val bytesToSkip = result.b + 8L
        if (bytesToSkip > Int.MAX_VALUE) {
            throw h1.n0_2.b("Chunk is too large (~2GB+) to skip; id: ${result.a}")
        }
        input.m(bytesToSkip.toInt())
        // The loop only ends when a matching id is found or when reading or skipping throws.
        result = W1.H_2.a(input, b)
    }
    return result
}
