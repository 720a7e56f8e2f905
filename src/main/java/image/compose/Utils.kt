/*
 * Gathers unrelated static helpers in the companion object, plus one template method in which
 * subclasses parse metadata. The three image composables form a chain: imageWithPainters folds its
 * optional painters and callbacks into two lambdas and calls image, and image builds or reuses a
 * request, picks a size resolver, obtains a painter from V9.f.x and hands it to imageLayout, which
 * emits a single layout node. Each composable ends by storing, in the scope returned by a0(), a
 * lambda built from its own arguments. matchesFrameHeader reads header fields from one cursor in a
 * fixed order and calls getBlockSize, which may read more from that same cursor. The rest read
 * streams, convert units and sizes, and map inputs to values with fallbacks.
 */
package image.compose

import A.FractionPair
import A.Selection
import I5.ReservationLambda
import N5.HtmlContentLambda
import O4.EpisodeFilter
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.CompositionLocalMapInjectionElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.exoplayer2.metadata.Metadata
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.nio.CharBuffer
import w.SheetValue

/**
 * Subclasses supply only parseMetadata, and decodeMetadata runs its shared checks before
 * delegating to it.
 */
abstract class Utils {

    /**
     * The buffer must sit at position 0 and be backed by an array with array offset 0; that
     * condition is passed to X1.a_2.e. The result is null when inputBuffer.e(Int.MIN_VALUE) is
     * true, and otherwise it comes from parseMetadata.
     */
    fun decodeMetadata(inputBuffer: z1.c_2): Metadata? {
        val buffer: ByteBuffer = inputBuffer.d
        X1.a_2.e(
            buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0
        )
        return if (inputBuffer.e(Int.MIN_VALUE)) {
            null
        } else parseMetadata(inputBuffer, buffer)
    }

    /**
     * Called only from decodeMetadata, with buffer being the same object as inputBuffer.d.
     */
    abstract fun parseMetadata(inputBuffer: z1.c_2, buffer: ByteBuffer): Metadata?

    companion object Functions {
        @JvmField
        var strings: Array<String>? = null

        // A model that is already an r.g is used as the request unchanged; any other model, null
        // included, becomes field c of a new r.f builder made with the Context read from the
        // composer.
        @JvmStatic
        fun image(
            model: Any?,
            contentDescription: String?,
            imageLoader: h.k_2,
            modifier: Modifier,
            transform: Function1<*, *>?,
            onState: Function1<*, *>?,
            alignment: Alignment,
            contentScale: ContentScale,
            alpha: Float,
            colorFilter: ColorFilter?,
            filterQuality: Int,
            composer: Composer,
            changed: Int,
            changed1: Int
        ) {
            val impl = composer.h(-2030202961)
            var request: r.g
            if (model is r.g) {
                request = model
            } else {
                val builder = r.f(impl.l(AndroidCompositionLocals_androidKt.b) as Context)
                builder.c = model
                request = builder.a()
            }
            impl.w(402368983)
            // Without a size resolver, pick one that fits the content scale
            if (request.G.b == null) {
                val sizeResolver: s.g
                // ContentScale.Companion.e gets a fresh s.d_2; every other scale shares one i.u_2
                // kept across passes by the x()/r() block below.
                if (contentScale == ContentScale.Companion.e) {
                    sizeResolver = s.d_2()
                } else {
                    impl.w(-492369756)
                    var remembered = impl.x()
                    // A new i.u_2 is created and passed to r only when x() returns the
                    // Composer.Companion.a marker; otherwise the earlier object is cast and
                    // reused.
                    if (remembered === Composer.Companion.a) {
                        remembered = i.u_2()
                        impl.r(remembered)
                    }
                    impl.W(false)
                    sizeResolver = remembered as s.g
                }
                // Only reached when the request had no resolver in G.b, so a request that already
                // carries one is passed on untouched.
                val builder = r.g.a(request)
                builder.G = sizeResolver
                builder.H = null
                builder.I = null
                builder.O = 0
                request = builder.a()
            }
            impl.W(false)
            // The mask built below moves each argument's 3-bit group from its place in image's
            // parameter list to its place in imageLayout's: contentDescription's group 0x70
            // shifted left 3 lands on 0x380, and alignment's group 0x380000 shifted right 9 lands
            // on 0x1c00.
            val shifted = changed shr 9
            val painter = V9.f.x(request, imageLoader, transform, onState, contentScale, filterQuality, impl)
            // Only when request.x is an i.u_2, the type chosen above for non-e scales, is it
            // chained onto the modifier with M0; any other value leaves the modifier as given.
            val resolver = request.x
            imageLayout(
                if (resolver is i.u_2) modifier.M0(resolver as Modifier) else modifier,
                painter,
                contentDescription,
                alignment,
                contentScale,
                alpha,
                colorFilter,
                impl,
                ((changed shl 3) and 0x380) or (shifted and 0x1c00) or (shifted and 0xe000) or
                    (0x70000 and shifted) or (0x380000 and shifted)
            )
            // The stored i.b_2 gets the original model and the unchanged changed and changed1
            // values, not the rebuilt request.
            val scope = impl.a0()
            if (scope != null) {
                scope.d = i.b_2(
                    model, contentDescription, imageLoader, modifier, transform, onState, alignment,
                    contentScale, alpha, colorFilter, filterQuality, changed, changed1
                )
            }
        }

        // Forwards to image with a null contentDescription, after each group of three optional
        // arguments has been collapsed into one lambda or a fixed value.
        @JvmStatic
        fun imageWithPainters(
            model: Any?,
            imageLoader: h.k_2,
            modifier: Modifier,
            primaryPainter: Painter?,
            secondaryPainter: Painter?,
            tertiaryPainter: Painter?,
            callback: Function1<*, *>?,
            secondCallback: Function1<*, *>?,
            thirdCallback: Function1<*, *>?,
            alignment: Alignment,
            contentScale: ContentScale,
            alpha: Float,
            colorFilter: ColorFilter?,
            filterQuality: Int,
            composer: Composer,
            changed: Int,
            changed1: Int
        ) {
            val impl = composer.h(-245964807)
            // With all three painters null the fixed i.d_2.g is used; otherwise they are packed
            // into a ReservationLambda tagged 7, in the order primary, tertiary, secondary.
            val transform: Function1<*, *> =
                if (primaryPainter == null && secondaryPainter == null && tertiaryPainter == null) {
                    i.d_2.g
                } else {
                    ReservationLambda(primaryPainter, tertiaryPainter, secondaryPainter, 7)
                }
            // onState stays null only when all three callbacks are null; any non-null callback
            // gives a ReservationLambda tagged 6 that holds all three.
            val onState =
                if (callback == null && secondCallback == null && thirdCallback == null) {
                    null
                } else {
                    ReservationLambda(callback, secondCallback, thirdCallback, 6)
                }
            // changed1 groups are moved up by 18 bits to fill image's first mask, e.g. changed1 =
            // 0x6 gives 0x180000, which passes the 0x380000 mask; image's second mask comes from
            // bits 13 to 15 of changed1.
            val shifted = changed1 shl 18
            image(
                model, null, imageLoader, modifier, transform, onState, alignment, contentScale, alpha,
                colorFilter, filterQuality, impl,
                (changed and 0x70) or 0x208 or (changed and 0x1c00) or (0x380000 and shifted) or
                    (0x1c00000 and shifted) or (0xe000000 and shifted) or (shifted and 0x70000000),
                (changed1 shr 12) and 0xe
            )
            val scope = impl.a0()
            if (scope != null) {
                scope.d = i.a_2(
                    model, imageLoader, modifier, primaryPainter, secondaryPainter, tertiaryPainter,
                    callback, secondCallback, thirdCallback, alignment, contentScale, alpha, colorFilter,
                    filterQuality, changed, changed1
                )
            }
        }

        // The modifier chain is built in this order: semantics carrying the description, added
        // only when contentDescription is non-null; then ClipKt.b; then the i.v_2 element holding
        // painter, alignment, scale, alpha and filter. The node's measure policy is i.e.a.
        @JvmStatic
        fun imageLayout(
            modifier: Modifier,
            painter: i.q_2,
            contentDescription: String?,
            alignment: Alignment,
            contentScale: ContentScale,
            alpha: Float,
            colorFilter: ColorFilter?,
            composer: Composer,
            changed: Int
        ) {
            val impl = composer.h(10290533)
            var content = ClipKt.b(
                if (contentDescription != null) {
                    SemanticsModifierKt.b(modifier, false, HtmlContentLambda(contentDescription, 5))
                } else {
                    modifier
                }
            ).M0(i.v_2(painter, alignment, contentScale, alpha, colorFilter))
            val measurePolicy = i.e.a
            impl.w(544976794)
            // Density, layout direction and view configuration are read from composition locals
            // before the node is emitted, so the Updater calls below get current values.
            val density = impl.l(CompositionLocalsKt.e) as Density
            val direction = impl.l(CompositionLocalsKt.k) as LayoutDirection
            val configuration = impl.l(CompositionLocalsKt.p) as ViewConfiguration
            // Only a chain other than Modifier.Companion.a is wrapped with the injection element
            // over impl.p() and passed through ComposedModifierKt.c.
            if (content !== Modifier.Companion.a) {
                content = ComposedModifierKt.c(impl, CompositionLocalMapInjectionElement(impl.p()).M0(content))
            }
            val constructor = ComposeUiNode.Companion.b
            impl.w(1405779621)
            // If impl.a is not an Applier, ComposablesKt.b() runs and a NullPointerException is
            // thrown, so none of the node steps below run.
            if (impl.a !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            impl.C()
            // When impl.O is set, a node is created through i.c_2 with the ComposeUiNode
            // constructor; otherwise q() is called instead.
            if (impl.O) {
                impl.j(i.c_2(0, constructor))
            } else {
                impl.q()
            }
            impl.x = false
            // Each of the five values goes through Updater.b with its own ComposeUiNode.Companion
            // setter: measure policy, density, direction, configuration, then the modifier.
            Updater.b(impl, ComposeUiNode.Companion.g, measurePolicy)
            Updater.b(impl, ComposeUiNode.Companion.e, density)
            Updater.b(impl, ComposeUiNode.Companion.h, direction)
            Updater.b(impl, ComposeUiNode.Companion.i, configuration)
            Updater.b(impl, ComposeUiNode.Companion.d, content)
            impl.V()
            impl.W(true)
            impl.W(false)
            impl.W(false)
            val scope = impl.a0()
            if (scope != null) {
                scope.d = i.f(modifier, painter, contentDescription, alignment, contentScale, alpha, colorFilter, changed)
            }
        }

        /**
         * Reports [errorMessage] to [errorStateHolder] without a cause.
         */
        @JvmStatic
        fun sendError(
            errorStateHolder: com.moloco.sdk.internal.error.b_2,
            errorMessage: String,
        ) {
            errorStateHolder.a(
                errorMessage,
                com.moloco.sdk.internal.error.a_2(null),
            )
        }

        // Returns null, and builds no proxy, when handler is null. The proxy implements only clazz
        // and uses the class loader of Utils, so clazz must be an interface visible from that
        // loader, or Proxy.newProxyInstance throws IllegalArgumentException.
        @JvmStatic
        fun <T> newProxy(clazz: Class<T>, handler: InvocationHandler?): T? {
            if (handler == null) {
                return null;
            }
            return clazz.cast(
                    Proxy.newProxyInstance(
                            Utils::class.java.classLoader,
                            arrayOf(clazz),
                            handler
                    )
            );
        }

        // Reads one header word with D(), and the part above bit 16 must equal factor. Fields are
        // then checked against ts, and the first mismatch returns false. reuseRH.a is written
        // before the block-size and rate checks, so it can change even when the result is false.
        @JvmStatic
        fun matchesFrameHeader(bz2: E4.b_2, ts: m1.t_2, factor: Int, reuseRH: m1.r_2): Boolean {
            val startOfHeader = bz2.b
            val headerBytes = bz2.D()
            val headerSync = headerBytes ushr 16
            if (headerSync != factor.toLong()) {
                return false
            }
            val blockSize = headerSync and 0x1L == 1L
            val sampleRateBits = (headerBytes ushr 8 and 0xFL).toInt()
            val channelAssigmentBits = (headerBytes ushr 4 and 0xFL).toInt()
            val sampleSizeBits = (headerBytes ushr 12 and 0xFL).toInt()
            val frameNumberBits = (headerBytes ushr 1 and 0x7L).toInt()
            val reservedBit = headerBytes and 0x1L == 1L
            // Codes 0 to 7 must equal ts.g - 1; codes 8 to 10 pass only when ts.g is 2; codes
            // above 10 always fail. For example, with ts.g = 2 only 1, 8, 9 and 10 pass.
            if (channelAssigmentBits > 7
                && (channelAssigmentBits > 10 || ts.g != 2)
                || channelAssigmentBits <= 7
                && channelAssigmentBits != ts.g - 1
            ) {
                return false
            }
            // A zero field always passes, a non-zero one must equal ts.i, and a set low bit
            // rejects the header.
            if (frameNumberBits != 0 && frameNumberBits != ts.i || reservedBit) {
                return false
            }
            var frameTime: Long
            // A NumberFormatException from I() is treated as a mismatch, not propagated.
            try {
                frameTime = bz2.I()
            } catch (e: NumberFormatException) {
                return false
            }

            // With the flag set, the value read is stored as is; otherwise it is multiplied by
            // ts.b, e.g. 10 with ts.b = 4096 stores 40960.
            reuseRH.a = if (blockSize) {
                frameTime
            } else {
                frameTime * ts.b
            }
            // getBlockSize may read one more value with C() or H(), and that read has to happen
            // before the rate reads below. A result of -1, or one above ts.b, fails.
            val blockSize1: Int = getBlockSize(sampleSizeBits, bz2)
            if (blockSize1 == -1 || blockSize1 > ts.b) {
                return false
            }
            // Rate code 0 skips the check, and codes 1 to 11 must equal ts.f. Codes 12, 13 and 14
            // compare ts.e with C() times 1000, H(), and H() times 10 (e.g. 4410 gives 44100).
            // Code 15 fails.
            if (sampleRateBits != 0) {
                if (sampleRateBits <= 11) {
                    if (sampleRateBits != ts.f) {
                        return false
                    }
                } else {
                    val sampleRate = ts.e
                    if (sampleRateBits == 12) {
                        if (bz2.C() * 1000 != sampleRate) {
                            return false
                        }
                    } else if (sampleRateBits <= 14) {
                        val test = if (sampleRateBits == 14) {
                            bz2.H() * 10
                        } else {
                            bz2.H()
                        }
                        if (test != sampleRate) {
                            return false
                        }
                    } else {
                        return false
                    }
                }
            }
            val firstByte = bz2.C()
            // bz2.b is taken again after firstByte is read, so the loop covers bytes from
            // startOfHeader up to the one before firstByte.
            val endOfHeader = bz2.b - 1
            // CRC-8 over the header bytes read so far
            val headerCrc = (bz2.d as ByteArray).let {
                var crc = 0
                // Starts from 0 and, for each byte masked to 0 to 255, replaces crc with the
                // X1.z_2.l entry at crc xor that byte.
                for (i in startOfHeader..<endOfHeader) {
                    crc =
                        X1.z_2.l[crc xor (it[i].toInt() and 0xFF)].toInt()
                }
                return@let crc
            }
            return if (firstByte == headerCrc) {
                true
            } else {
                false
            }
        }

        // Codes 6 and 7 read another value with C() or H() and add 1, e.g. an H() of 4095 gives
        // 4096. Code 0 and anything outside 0 to 15 give -1, and every other code maps to a fixed
        // size.
        @JvmStatic
        fun getBlockSize(blockSizeBits: Int, bz2: E4.b_2): Int {
            val blockSize = when (blockSizeBits) {
                0b000 -> -1
                0b001 -> 192
                0b010 -> 576
                0b011 -> 1152
                0b100 -> 2304
                0b101 -> 4608
                0b110 -> bz2.C() + 1
                0b111 -> bz2.H() + 1
                0b1000 -> 256
                0b1001 -> 512
                0b1010 -> 1024
                0b1011 -> 2048
                0b1100 -> 4096
                0b1101 -> 8192
                0b1110 -> 16384
                0b1111 -> 32768
                else -> -1
            }
            return blockSize
        }

        /**
         * Reads the stream into the whole buffer, retrying up to 15 times
         * while EOF is not reached and the buffer is not full.
         *
         * @param stream the stream to read from
         * @param buffer the buffer to read into
         *
         * @return the number of bytes read
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(stream: InputStream, buffer: ByteArray): Int {
            // A first read that fills the buffer returns at once, and an empty buffer returns 0
            // this way.
            val readResult = stream.read(buffer)
            if (readResult == -1) {
                throw IOException("Unexpected EOF reached when trying to read stream")
            }
            var startOffset = readResult
            if (readResult != buffer.size) {
                if (readResult < 0) {
                    throw IOException("Invalid readLength")
                }
                var result = 0
                // A first read of 0 skips the retry loop, so startOffset stays 0 and the size
                // check below throws for any non-empty buffer.
                if (readResult == 0) {
                    startOffset = 0
                } else {
                    var remaining = buffer.size - startOffset
                    var reads = 1
                    // reads starts at 1, so at most 14 more reads happen, zero-length ones
                    // included. For example, a 100-byte buffer with a first read of 40 continues
                    // at offset 40 asking for 60. An EOF stops the loop and leads to the throw
                    // below.
                    while (startOffset < buffer.size && result != -1 && reads < 15) {
                        result = stream.read(buffer, startOffset, remaining)
                        if (result > 0) {
                            startOffset += result
                            remaining -= result
                        }
                        reads++
                    }
                }
                if (startOffset != buffer.size) {
                    throw IOException("Cannot read fully into byte buffer")
                }
            }
            return startOffset
        }

        /**
         * Attempts to read as many bytes as possible up to a given maximum length from the stream.
         * Reading continues while -1 EOF is not reached and the required length is not read.
         *
         * @param stream the stream to read from
         * @param buffer the buffer to read into
         * @param offset the position in the buffer to start writing into
         * @param length the maximum number of bytes to read
         *
         * @return the number of bytes read or -1 if end of stream has been reached (analogue to [InputStream.read])
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readUpTo(
            stream: InputStream,
            buffer: ByteArray,
            offset: Int,
            length: Int
        ): Int {
            // The checks run in this order, so a zero length returns 0 before the bounds check.
            if (offset < 0) {
                throw IllegalArgumentException("Negative offset")
            }
            if (length < 0) {
                throw IllegalArgumentException("Negative length")
            }
            if (length == 0) return 0
            if (offset + length > buffer.size) {
                throw IllegalArgumentException("Length greater than buffer size")
            }
            var remaining = length
            while (remaining != 0) {
                // The write position moves forward by what has been read, e.g. offset 10 and
                // length 8 after 5 bytes reads next at 15 asking for 3.
                val limit = stream.read(buffer, offset + length - remaining, remaining)
                // EOF before any byte gives -1 and after some bytes gives the count so far; a read
                // returning 0 just loops again.
                if (limit == -1) return if (remaining == length) -1 else length - remaining
                remaining -= limit
            }
            return length
        }

        /**
         * Reads the reader to its end and returns the text.
         *
         * @param reader the reader to read from
         */
        @JvmStatic
        fun readText(reader: Reader): String {
            val writer: java.io.StringWriter = java.io.StringWriter()
            val buffer = CharArray(8192)
            var length: Int = reader.read(buffer)
            // A read of 0 writes nothing and reads again; only a negative count ends the loop.
            while (length >= 0) {
                writer.write(buffer, 0, length)
                length = reader.read(buffer)
            }
            return writer.toString()
        }

        // With shortForm false each char keeps only its low 8 bits, e.g. 0x141 becomes 0x41. With
        // shortForm true the chars go through Q9.a_2.a.encode and bytes are copied up to the
        // result's limit, and any exception falls back to that same low-8-bit copy.
        @JvmStatic
        fun toBytes(cbuf: CharArray, shortForm: Boolean): ByteArray {
            if (!shortForm) {
                val byte = ByteArray(cbuf.size)
                for (i in cbuf.indices) {
                    byte[i] = cbuf[i].code.toByte()
                }
                return byte
            } else {
                return try {
                    val encoded = Q9.a_2.a.encode(CharBuffer.wrap(cbuf))
                    val byte = ByteArray(encoded.limit())
                    encoded.get(byte)
                    byte
                } catch (_: Exception) {
                    val bytes = ByteArray(cbuf.size)
                    for (i in cbuf.indices) {
                        bytes[i] = cbuf[i].code.toByte()
                    }
                    bytes
                }
            }
        }

        /**
         * Falls back to 1 for a negative [offset] and to 0 otherwise when no value applies.
         */
        @JvmStatic
        fun resolveFraction(state: SheetValue?, fractions: FractionPair?, offset: Float): Float {
            // Trace: null state with offset below 0 gives 1, and null state otherwise gives 0. A
            // non-null state uses nonNegativeValue for offset at or above 0 (0 if fractions is
            // null), else negativeValue (1 if fractions is null). NaN counts as non-negative,
            // since NaN < 0 is false.
            if (!(offset < 0.0f) || state != null) {
                if (state == null) {
                    return 0.0f
                }
                if (!(offset < 0.0f)) {
                    if (fractions == null) {
                        return 0.0f
                    }
                    return fractions.nonNegativeValue
                }
                if (fractions != null) {
                    return fractions.negativeValue
                }
            }
            return 1.0f
        }

        // Any method other than 3 is returned unchanged as the result. For 3, field d of record m
        // is returned, and a missing m raises L9.a_2 with a message.
        @JvmStatic
        @Throws(L9.a_2::class)
        fun getAesStrength(localHeader: O9.c_2): Int {
            val compressionMethod: Int = localHeader.c
            if (compressionMethod != 3) {
                return compressionMethod
            }
            val aesExtraDataRecord: O9.a_2? = localHeader.m
                ?: throw L9.a_2("AesExtraDataRecord not present in local header for aes encrypted data")
            return aesExtraDataRecord!!.d
        }

        @JvmStatic
        fun rememberStateHolder(composer: Composer): Selection {
            // A new Selection is created and passed to r only when the call returns the
            // Composer.Companion.a marker; otherwise the earlier object is cast and returned. One
            // K() call comes before the cast and one after it.
            var remembered = androidx.compose.animation.b_2.i(-610207901, -3687241, composer)
            if (remembered === Composer.Companion.a) {
                remembered = Selection()
                composer.r(remembered)
            }
            composer.K()
            val holder = remembered as Selection
            composer.K()
            return holder
        }

        // Whitespace-only text counts as non-empty.
        @JvmStatic
        fun isNullOrEmpty(text: String?): Boolean {
            return text == null || text == ""
        }

        // A null id and an id that matches no code both give EpisodeFilter.ANY; if several entries
        // share a code, the first in allValues order wins.
        @JvmStatic
        fun fromId(id: Int?): EpisodeFilter {
            if (id == null) return EpisodeFilter.ANY
            val filter = EpisodeFilter.allValues.value
            return filter.find {
                it.code == id
            } ?: EpisodeFilter.ANY
        }

        /**
         * Gets an "int" system property.
         */
        @JvmStatic
        fun getIntProperty(default: Int, key: String): Int {
            // The key gets a fixed prefix before lookup. A SecurityException, a missing property
            // or text that is not an integer, such as "12a" or " 12", all give default.
            val value =
                try {
                    System.getProperty("io.ktor.utils.io.$key")
                } catch (cause: SecurityException) {
                    null
                }

            return value?.toIntOrNull() ?: default
        }

        /**
         * Returns the last element of the progression from [start] to [end] with the given [step].
         */
        @JvmStatic
        fun coerceToStep(start: Int, end: Int, step: Int): Int {
            // mod keeps remainders non-negative, so negative bounds work too: start 0, end 10,
            // step 3 gives 9, and start -1, end 5, step 3 gives 5. With step -3 from 10 down to 0
            // the result is 1. When start is not before end in the step's direction, end is
            // returned as is.
            return when {
                step > 0 -> {
                    if (start < end) {
                        end - ((end.mod(step) - start.mod(step)).mod(step))
                    } else {
                        end
                    }
                }

                step < 0 -> {
                    if (start > end) {
                        end + ((start.mod(-step) - end.mod(-step)).mod(-step))
                    } else {
                        end
                    }
                }

                else -> throw IllegalArgumentException("Step is zero.")
            }
        }

        // Scales dp by the display density from DisplayMetrics. Negative products truncate toward
        // zero, e.g. -1.2 + 0.5 = -0.7 gives 0.
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            val density = context.resources.displayMetrics.density
            // Adding 0.5 before toInt rounds to nearest for non-negative results, e.g. 3 * 2.0 +
            // 0.5 = 6.5 gives 6.
            return (dp * density + 0.5f).toInt()
        }

        // Throws for a recycled bitmap. allocationByteCount is preferred, and only if it throws is
        // width × height × bytes per pixel used, e.g. 100 × 50 with RGB_565 gives 10000. Configs
        // not listed, null included, count 4 bytes.
        @JvmStatic
        fun getBitmapSize(value: Bitmap): Int {
            if (value.isRecycled) {
                throw IllegalStateException(
                    "Cannot obtain size for recycled bitmap: $value [${value.width} x ${value.height}] + ${value.config}"
                )
            }
            try {
                return value.allocationByteCount
            } catch (e: Exception) {
                // ignore
            }
            return value.width * value.height * when (value.config) {
                Bitmap.Config.ALPHA_8 -> 1
                Bitmap.Config.RGB_565 -> 2
                Bitmap.Config.ARGB_4444 -> 2
                Bitmap.Config.RGBA_F16 -> 8
                else -> 4
            }
        }
    }
}
