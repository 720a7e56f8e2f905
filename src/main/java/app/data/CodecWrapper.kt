/*
 * Adapts a MediaCodec to CodecAdapter, forwarding each call and caching buffer arrays on SDKs
 * below 21. The same three slots are reused by other constructors. One constructor holds a
 * publisher, listener and ad for the a, d and m callbacks. Another holds scratch byte arrays for
 * little-endian reads. Which methods work depends on the constructor, since every method casts the
 * slots to the type it expects.
 */
package app.data

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import androidx.room.RoomDatabase
import async.Coroutines
import codec.CodecAdapter
import codec.FrameRenderedListener
import com.moloco.sdk.internal.publisher.o0_2
import com.moloco.sdk.internal.publisher.u_2
import decoder.CryptoData
import image.compose.Utils
import platform.ZipInflateHelper
import readers.IncompleteReadException
import video.FrameCallback
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Arrays

class CodecWrapper : CodecAdapter, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.c_2 {
    constructor(
        codec: Any?,
        inputBuffers: Any?,
        outputBuffers: Any?
    ) {
        this.codec = codec
        this.inputBuffers = inputBuffers
        this.outputBuffers = outputBuffers
    }

    /**
     * Holds a MediaCodec for the adapter methods, a u_2 for a, d and m, or a 2-byte array from the
     * no-argument constructor.
     */
    @JvmField
    val codec: Any?

    @JvmField
    var inputBuffers: Any? = null

    @JvmField
    var outputBuffers: Any? = null

    /**
     * On SDK 21 and later both buffer slots stay null, because getInputBuffer and getOutputBuffer
     * then ask the codec for each index.
     */
    constructor(mediaCodec: MediaCodec) {
        this.codec = mediaCodec
        if (ZipInflateHelper.SDK_INT < 21) {
            this.inputBuffers = mediaCodec.inputBuffers
            this.outputBuffers = mediaCodec.outputBuffers
        }
    }

    constructor() {
        this.codec = ByteArray(2)
        this.inputBuffers = ByteArray(4)
        this.outputBuffers = ByteArray(8)
    }

    /**
     * Passes the publisher's scope and a block built from the publisher, listener and ad to
     * Coroutines.launch; d and m follow the same pattern with their error argument.
     */
    override fun a() {
        val publisher = codec as u_2
        val scope = publisher.h
        val ad = outputBuffers as com.moloco.sdk.internal.ortb.model.f?
        val listener = inputBuffers as o0_2?
        Coroutines.launch(
            scope,
            null,
            0,
            com.moloco.sdk.internal.publisher.p_2(publisher, listener, ad, null),
            3
        )
    }

    override fun setParameters(params: Bundle?) {
        (codec as MediaCodec).setParameters(params)
    }

    /**
     * Argument order differs from MediaCodec: flags and presentationTimeUs are swapped back here,
     * and the offset is always 0.
     */
    override fun queueInputBuffer(
        index: Int,
        size: Int,
        flags: Int,
        presentationTimeUs: Long
    ) {
        (codec as MediaCodec).queueInputBuffer(
            index,
            0,
            size,
            presentationTimeUs,
            flags
        )
    }

    override fun getOutputFormat(): MediaFormat {
        return (codec as MediaCodec).outputFormat
    }

    override fun d(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2) {
        val publisher = codec as u_2
        Coroutines.launch(
            publisher.h,
            null,
            0,
            com.moloco.sdk.internal.publisher.q_2(publisher, inputBuffers as o0_2?, internalError, null),
            3
        )
    }

    override fun setVideoScalingMode(scaleMode: Int) {
        (codec as MediaCodec).setVideoScalingMode(scaleMode)
    }

    override fun getInputBuffer(i: Int): ByteBuffer? {
        return if (ZipInflateHelper.SDK_INT >= 21) {
            (codec as MediaCodec).getInputBuffer(i)
        } else {
            (inputBuffers as Array<ByteBuffer>)[i]
        }
    }

    override fun flush() {
        return (codec as MediaCodec).flush()
    }

    override fun setOutputSurface(surface: Surface) {
        (codec as MediaCodec).setOutputSurface(surface)
    }

    override fun releaseOutputBufferAt(index: Int, b: Long) {
        (codec as MediaCodec).releaseOutputBuffer(index, b)
    }

    override fun dequeueInputBufferIndex(): Int {
        // A zero timeout makes the call return at once, with MediaCodec.INFO_TRY_AGAIN_LATER when
        // no input buffer is free.
        return (codec as MediaCodec).dequeueInputBuffer(0L)
    }

    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        // Loops past INFO_OUTPUT_BUFFERS_CHANGED (-3), refreshing the cached array below SDK 21 so
        // later getOutputBuffer indexes match; any other result, including format changes, is
        // returned.
        while (true) {
            val index = (codec as MediaCodec).dequeueOutputBuffer(bufferInfo, 0)
            if (index == -3 && ZipInflateHelper.SDK_INT < 21) {
                this.outputBuffers = (codec as MediaCodec).outputBuffers
            }
            if (index != -3) {
                return index
            }
        }
    }

    override fun releaseOutputBuffer(i: Int, z: Boolean) {
        (codec as MediaCodec).releaseOutputBuffer(i, z)
    }

    override fun getOutputBuffer(i: Int): ByteBuffer? {
        return if (ZipInflateHelper.SDK_INT >= 21) {
            (codec as MediaCodec).getOutputBuffer(i)
        } else {
            (outputBuffers as Array<ByteBuffer>)[i]
        }
    }

    override fun m(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2?) {
        val publisher = codec as u_2
        Coroutines.launch(
            publisher.h,
            null,
            0,
            com.moloco.sdk.internal.publisher.r_2(publisher, inputBuffers as o0_2?, error, null),
            3
        )
    }

    override fun setOnFrameRenderedListener(onFrameRenderedListener: FrameCallback, handler: Handler) {
        val listener = FrameRenderedListener(this, onFrameRenderedListener, 1)
        (codec as MediaCodec).setOnFrameRenderedListener(listener, handler)
    }

    override fun queueSecureInputBuffer(index: Int, sampleInfo: CryptoData, presentationTimeUs: Long) {
        // Offset and flags are always 0, so only the crypto info and timestamp vary between calls.
        return (codec as MediaCodec).queueSecureInputBuffer(
            index,
            0,
            sampleInfo.frameworkCryptoInfo,
            presentationTimeUs,
            0
        )
    }

    override fun release() {
        // The cached arrays are dropped before the codec is released; after this, every adapter
        // call fails on the released codec.
        this.outputBuffers = null
        this.inputBuffers = null
        return (codec as MediaCodec).release()
    }

    // Reads a little-endian 32-bit value from the stream
    @Throws(IOException::class)
    fun readInt(mediaFile: InputStream): Int {
        // Needs the 4-byte scratch array from the no-argument constructor, shared across calls;
        // bytes 01 02 00 00 give 513.
        val bytesRead = inputBuffers as ByteArray
        readFully(mediaFile, bytesRead, 4)
        return bytesRead[0].toInt() and 0xFF or
                (bytesRead[1].toInt() and 0xFF shl 8) or
                (bytesRead[2].toInt() and 0xFF shl 16) or
                (bytesRead[3].toInt() and 0xFF shl 24)
    }

    // Reads up to 8 bytes as a little-endian long, zero-padding a short tail
    fun readLong(pos: Int, data: ByteArray): Long {
        val buffer: ByteArray = outputBuffers as ByteArray
        // Zeroing only when fewer than 8 bytes remain stops stale high bytes from an earlier call
        // leaking in. With size 10 and pos 7, three bytes are copied and bytes 3 to 7 read as
        // zero.
        if (data.size - pos < 8) {
            Arrays.fill(buffer, 0.toByte())
        }
        System.arraycopy(data, pos, buffer, 0, Math.min(data.size - pos, 8))
        // Infix and, shl and or share one precedence and apply left to right, so byte 7 is shifted
        // up seven times: byte 7 alone set to 1 gives 1 shl 56, byte 0 alone gives 1.
        return buffer[7].toLong() and 0xFFL shl 8 or (buffer[6].toLong() and 0xFFL) shl 8 or (buffer[5].toLong() and 0xFFL) shl 8 or (buffer[4].toLong() and 0xFFL) shl 8 or (buffer[3].toLong() and 0xFFL) shl 8 or (buffer[2].toLong() and 0xFFL) shl 8 or (buffer[1].toLong() and 0xFFL) shl 8 or (buffer[0].toLong() and 0xFFL)
    }

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun readFully(mediaFile: InputStream, bytesRead: ByteArray, length: Int) {
            // A stream that ends early, such as after 3 of 4 bytes, makes readUpTo report fewer
            // bytes and raises IncompleteReadException.
            if (Utils.readUpTo(mediaFile, bytesRead, 0, length) != length) {
                throw IncompleteReadException("Could not fill buffer")
            }
        }

        @JvmStatic
        fun readUnsignedShort(offset: Int, data: ByteArray): Int {
            // Low byte first, with a result from 0 to 65535: 0x34 then 0x12 give 0x1234, which is
            // 4660. The offset must leave one byte after it.
            return (data.get(offset).toInt() and 0xFF) or
                    ((data.get(offset + 1).toInt() and 0xFF) shl 8)
        }
    }
}
