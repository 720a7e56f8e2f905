/*
 * Standalone helpers that share no state: two maps between paired d_2 constants, readers on a
 * NetworkClient's response, a parser for caption data carried in SEI messages, a builder for an
 * ImageLoaderEngine, and text helpers that clear size spans and scale a value by a base size mode.
 */
package ui.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.n_2
import java.nio.charset.Charset
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import app.network2.NetworkClient
import app.http.charset
import app.io.copyTo
import app.imageloader.BuilderLazyValue
import app.imageloader.ComponentRegistry
import app.imageloader.DefaultLazyValue
import app.imageloader.ImageLoaderEngine
import app.db.persistent.decodeText
import app.data.ThrottledFlowProvider
import app.media.ByteReader
import app.media.track.TrackOutput
import app.log.Logger2
import app.request.ChannelConfig
import app.text.TextLayoutConfig
import android.content.Context

// Library code (ad renderer errors, HTTP client, caption parsing, image loader and emoji text
// helpers) that was filed in AppUtils.kt. Nothing in the app calls it.

fun d_2.toBannerError(): d_2 =
    when (this) {
        // Each banner and fullscreen pair folds onto its banner constant. The timeout constant and
        // any unpaired value come back unchanged.
        d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR,
        d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR -> {
            d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
        }

        d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR,
        d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR -> {
            d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
        }

        d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR,
        d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR -> {
            d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
        }

        d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR,
        d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR -> {
            d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
        }

        d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR ->
            d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR

        else -> this
    }

/**
 * This mirrors toBannerError, mapping each pair onto its fullscreen constant, so any paired value
 * comes out in its fullscreen form.
 */
fun d_2.toFullscreenError(): d_2 =
    when (this) {
        d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR,
        d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR -> {
            d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
        }

        d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR,
        d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR -> {
            d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
        }

        d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR,
        d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR -> {
            d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
        }

        d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR,
        d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR -> {
            d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
        }

        d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR ->
            d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR

        else -> this
    }

suspend fun NetworkClient.readByteChannel(): ByteReadChannel {
    return response.receive<ByteReadChannel>()
}

/**
 * The response's own charset wins, and fallbackCharset is used only when charset() gives null.
 * Int.MAX_VALUE is passed as decodeText's limit.
 */
suspend fun NetworkClient.readDecodedText(fallbackCharset: Charset): String {
    val charset = charset() ?: fallbackCharset
    val decoder = charset.newDecoder()
    val packet = response.receive<ByteReadPacket>()
    return decoder.decodeText(packet, Int.MAX_VALUE)
}

/**
 * The !! throws when the context holds no Job, and the cast throws when that Job is not a
 * CompletableJob.
 */
fun NetworkClient.completeJob() {
    val job = coroutineContext[Job]
    (job!! as CompletableJob).complete()
}

fun parseSeiMessages(
    timeUs: Long,
    seiBuffer: ByteReader,
    outputs: Array<TrackOutput>,
) {
    // Each pass reads one message and stops once fewer than two bytes remain, which is too few for
    // a type byte and a size byte.
    while (seiBuffer.bytesLeft() > 1) {
        var payloadType = 0
        // Type and size are read in the same run-length form: every 255 byte adds 255 and reading
        // goes on, and the first other byte ends it. For example, bytes 255, 255, 4 give 514.
        // Running out of bytes gives -1.
        do {
            if (seiBuffer.bytesLeft() == 0) {
                payloadType = -1
                break
            }
            val nextByte: Int = seiBuffer.readUnsignedByte()
            payloadType += nextByte
        } while (nextByte == 255)

        var payloadSize = 0
        do {
            if (seiBuffer.bytesLeft() == 0) {
                payloadSize = -1
                break
            }
            val nextByte: Int = seiBuffer.readUnsignedByte()
            payloadSize += nextByte
        } while (nextByte == 255)

        var nextPosition: Int = seiBuffer.position + payloadSize
        // A missing or oversized size jumps to the buffer's limit, which also ends the outer loop.
        if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
            Logger2.d("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
            nextPosition = seiBuffer.limit
        } else if (payloadType == 4 && payloadSize >= 8) {
            val countryCode = seiBuffer.readUnsignedByte()
            val providerCode = (seiBuffer.readUnsignedByte() shl 8) or seiBuffer.readUnsignedByte()
            // The four-byte identifier is read only for provider 49, and provider 47 skips one
            // byte after the type code, so the reads stay aligned for both layouts.
            val userIdentifier = if (providerCode == 49) seiBuffer.readInt() else 0
            val userDataTypeCode = seiBuffer.readUnsignedByte()
            if (providerCode == 47) {
                seiBuffer.skipBytes(1)
            }
            var messageIsSupportedCeaCaption: Boolean =
                countryCode == 181
                    && (providerCode == 49 || providerCode == 47)
                    && userDataTypeCode == 3
            if (providerCode == 49) {
                messageIsSupportedCeaCaption =
                    messageIsSupportedCeaCaption && userIdentifier == 0x47413934
            }
            // parseCeaPayload reads on from the current position, and the setPosition below then
            // moves to the message's end whatever it consumed.
            if (messageIsSupportedCeaCaption) {
                parseCeaPayload(timeUs, seiBuffer, outputs)
            }
        }
        seiBuffer.setPosition(nextPosition)
    }
}

fun parseCeaPayload(
    timeUs: Long,
    seiBuffer: ByteReader,
    outputs: Array<TrackOutput>,
) {
    val byte = seiBuffer.readUnsignedByte()
    // Bit 0x40 gates the data, and the low five bits count 3-byte entries. For example, 0x45 gives
    // 5 entries and a ccDataSize of 15.
    val processCcData = byte and 0x40 != 0
    if (processCcData) {
        seiBuffer.skipBytes(1)
        val ccDataSize = 3 * (byte and 0x1F)
        val sampleStartPosition = seiBuffer.position
        // Each output is rewound to the same start, so every track receives the same ccDataSize
        // bytes.
        for (output in outputs) {
            seiBuffer.setPosition(sampleStartPosition)
            output.appendData(ccDataSize, seiBuffer)
            // Metadata is only written when the timestamp is set.
            if (timeUs != -9223372036854775807L) {
                output.appendMetadata(timeUs, 1, ccDataSize, 0, null)
            }
        }
    }
}

/**
 * The stream is closed with a null cause once copyTo returns, and the result is copyTo's count.
 */
suspend fun ByteReadChannel.awaitLongResult(stream: n_2, limit: Long): Long {
    val copied = copyTo(stream, limit)
    stream.close(null)
    return copied
}

/**
 * Wrapping the two BuilderLazyValue kinds and DefaultLazyValue in lazy creates each only on first
 * use. The registry starts with five empty lists.
 */
fun buildComponent(context: Context): ImageLoaderEngine {
    val component = ThrottledFlowProvider(context)
    val firstLazy = lazy(BuilderLazyValue(component, 0))
    val secondLazy = lazy(BuilderLazyValue(component, 1))
    val defaultLazy = lazy(DefaultLazyValue)
    val empty = emptyList<Nothing>()
    val registry = ComponentRegistry(empty, empty, empty, empty, empty)
    val options = component.options
    val componentContext = component.context
    val defaults = component.defaults
    return ImageLoaderEngine(componentContext, defaults, firstLazy, secondLazy, defaultLazy, registry, options)
}

fun NetworkClient.getChannelConfig(): ChannelConfig {
    return response.config()
}

/**
 * textSize and lineLimit are reset to their lowest values before the span pass. -Float.MAX_VALUE
 * is the value scaleFloat passes through unchanged. Plain text stops here as it is.
 */
fun TextLayoutConfig.stripSizeSpans() {
    textSize = -Float.MAX_VALUE
    lineLimit = Int.MIN_VALUE

    val original = text

    if (original !is Spanned) {
        return
    }

    // A Spanned that is not Spannable is copied into a SpannableString so its spans can be
    // removed, and text is replaced by that copy. A Spannable is edited in place.
    val spannable =
        if (original is Spannable) {
            original
        } else {
            SpannableString.valueOf(original)
        }
    val spans = spannable.getSpans(0, spannable.length, Any::class.java)
    for (span in spans) {
        if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
            spannable.removeSpan(span)
        }
    }

    text = spannable
}

/**
 * Nulls the slots from from through toExclusive minus one. For example, (2, 5) clears 2, 3 and 4,
 * and from at or above toExclusive changes nothing.
 */
fun Array<Any?>.clearArray(from: Int, toExclusive: Int) {
    for (i in from until toExclusive) {
        this[i] = null
    }
}

/**
 * Mode 0 scales by the line height, mode 1 by the emoji size, and mode 2 keeps the value as it is.
 * For example, 1.5 in mode 0 with a line height of 20 gives 30. -Float.MAX_VALUE and any other
 * mode give -Float.MAX_VALUE.
 */
fun scaleFloat(
    baseSizeMode: Int,
    value: Float,
    emojiSize: Int,
    textLineHeight: Int,
): Float =
    when {
        value == -Float.MAX_VALUE -> -Float.MAX_VALUE
        baseSizeMode == 0 -> value * textLineHeight
        baseSizeMode == 1 -> value * emojiSize
        baseSizeMode == 2 -> value
        else -> -Float.MAX_VALUE
    }

