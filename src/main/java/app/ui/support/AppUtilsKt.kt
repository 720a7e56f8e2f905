/*
 * Collects unrelated top-level helpers that share no state with one another. They cover ASCII case
 * conversion and comparison, immutable collection snapshots, nullable Parcel I/O, JSON-format
 * guards for serializers, theme color resolution and blending, LiveData observation shortcuts, and
 * a bounded copy from a channel using a pooled buffer. Two composables are included: one draws an
 * animation composition at a given progress, and the other builds and configures an image painter.
 * rememberImagePainter uses throwUnsupportedType to reject models it cannot load.
 * dismissFullscreenWebview resets static fields of the fullscreen web view activity in a fixed
 * order.
 */
package app.ui.support

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import animation.CompositionDrawer
import com.moloco.sdk.internal.ortb.model.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenWebviewActivity
import flac.SeekTable
import flow.StateHolderImpl
import io.ktor.utils.io.m_2
import io.ktor.utils.io.r_2
import app.json.io.JsonDecoder
import app.json.io.JsonEncoder
import kotlin.jvm.internal.I_2
import kotlin.jvm.internal.N_2
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.util5.DispatchObserver
import livedata.MediatorUpdate
import app.util5.OnceObserver
import loader.ImageLoader
import logging.Logger
import media.ByteReader
import painter.ImagePainter
import player.AnimationComposition
import player.CompositionDrawable
import player.RenderMode
import pool.BufferPools
import reflection.ThrowableReflection
import request.ImageRequest
import request.ImageRequestBuilder
import rules.KeyValueRule
import sdk.SdkVersion
import theme.ThemeAttributes
import utils.DisplayUtils
import app.viewer.ForwardingObserver
import java.io.OutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Collections
import java.util.LinkedHashMap
import org.json.JSONObject

@JvmField
var pendingCallback: ComicDetailUiState? = null

@JvmField
var debugEnabled: Boolean = false

/**
 * Each top-level key names a rule, and its value must be an object whose "k" string is split on
 * commas and whose "v" string is kept as is. For example, {"a":{"k":"x,y","v":"1"}} adds a rule
 * named a with keys [x, y] and value 1.
 */
fun registerFromJson(bool: JSONObject) {
	val keys = bool.keys()
	while (keys.hasNext()) {
		val next = keys.next()
		val optJSONObject = bool.optJSONObject(next) ?: continue
		val optString = optJSONObject.optString("k")
		val optString2 = optJSONObject.optString("v")
		// optString returns an empty string for an absent key, so entries without "k" are skipped
		// along with those whose "k" is blank.
		if (optString.isEmpty()) continue
		KeyValueRule.all().add(KeyValueRule(next, optString.split(","), optString2))
	}
}

/**
 * Both ids are inserted into the path without escaping.
 */
fun firebaseConsoleUrl(projectId: String, projectNumber: String): String {
	return "https://console.firebase.google.com/project/$projectId/performance/app/android:$projectNumber"
}

fun Throwable.getStackTraceString(): String {
	val stringWriter = StringWriter()
	val printWriter = PrintWriter(stringWriter)
	printStackTrace(printWriter)
	// Flushing before toString makes sure text buffered by the PrintWriter has reached the
	// StringWriter.
	printWriter.flush()
	return stringWriter.toString()
}

/**
 * Copies the input so later changes to the caller's list do not show through. Empty and
 * one-element inputs get fixed-shape lists instead of a full copy.
 */
fun <T> immutableList(elements: List<T>): List<T> {
	when (elements.size) {
		0 -> return emptyList()
		1 -> return Collections.singletonList(elements.first())
		else -> return Collections.unmodifiableList(ArrayList(elements))
	}
}

fun <K, V> immutableMap(map: Map<K, V>): Map<K, V> {
	return when (map.size) {
		0 -> emptyMap()
		1 -> {
			val firstItem = map.entries.first()
			Collections.singletonMap(firstItem.key, firstItem.value)
		}
		else -> Collections.unmodifiableMap(LinkedHashMap(map))
	}
}

/**
 * Returns the same instance when there is no A-Z letter, so nothing is allocated in that case.
 * Only ASCII letters change, and non-ASCII uppercase stays as it is.
 */
fun toLowerCaseAscii(s: String): String {
	var firstUppercase = -1
	val length = s.length
	for (i in 0 until length) {
		if (s[i] in 'A'..'Z') {
			firstUppercase = i
			break
		}
	}

	if (firstUppercase == -1) {
		return s
	}
	// We know it contains at least 1 uppercase character from here.
	val result = s.toCharArray()
	for (i in firstUppercase until length) {
		val c = result[i]
		if (c in 'A'..'Z') {
			// The range check guarantees bit 5 is clear, so xor sets it. For example, 'A' is 65,
			// and 65 xor 32 = 97, which is 'a'.
			result[i] = (c.code xor (1 shl 5)).toChar()
		}
	}
	return String(result)
}

fun toUpperCaseAscii(s: String): String {
	var firstLowercase = -1
	val length = s.length
	for (i in 0 until length) {
		if (s[i] in 'a'..'z') {
			firstLowercase = i
			break
		}
	}

	if (firstLowercase == -1) {
		return s
	}
	// We know it contains at least 1 lowercase character from here.
	val result = s.toCharArray()
	for (i in firstLowercase until length) {
		val c = result[i]
		if (c in 'a'..'z') {
			// Here bit 5 is known to be set, so xor clears it. For example, 'q' is 113, and 113
			// xor 32 = 81, which is 'Q'.
			result[i] = (c.code xor (1 shl 5)).toChar()
		}
	}
	return String(result)
}

/**
 * The Nothing return type lets callers use this as a statement that ends the branch.
 */
fun throwUnsupportedType(type: String): Nothing {
	throw IllegalArgumentException(
		"Unsupported type: $type. If you wish to display this $type, use " +
				"androidx.compose.foundation.Image."
	)
}

@Composable
fun ProgressImage(
	composition: AnimationComposition?,
	progress: () -> Float,
	modifier: Modifier = Modifier,
	enabled: Boolean = false,
	blendLayers: Boolean = false,
	touchable: Boolean = false,
	renderMode: RenderMode = RenderMode.AUTOMATIC,
	viewPool: Boolean = false,
	align: Alignment = Alignment.Center,
	contentScale: ContentScale = ContentScale.Fit,
	clipContent: Boolean = true,
	extras: Map<*, *>? = null
) {
	// These are remembered so every recomposition hands the same instances to the drawer instead
	// of allocating new ones.
	val drawable = remember { CompositionDrawable() }
	val matrix = remember { Matrix() }
	val dynamicState = remember { mutableStateOf<Any?>(null) }
	// A missing composition or one with zero duration still applies the modifier through an empty
	// Box.
	if (composition == null || composition.duration == 0.0f) {
		Box(modifier)
	} else {
		// Bounds are divided by this scale and used as dp. With a scale of 2.0, a composition 300
		// wide takes 150.dp.
		val dpScale = DisplayUtils.dpScale()
		Canvas(
			modifier.size(
				(composition.bounds.width() / dpScale).dp,
				(composition.bounds.height() / dpScale).dp
			),
			onDraw = CompositionDrawer(
				composition, contentScale, align, matrix, drawable, false, renderMode, null,
				false, false, false, true, progress, dynamicState
			)
		)
	}
}

fun q_2.toRenderModel(): f0 {
	// Arguments are passed positionally in the order a, b, f, d, e, c, g, so reordering either
	// constructor changes the mapping silently.
	return f0(a, b, f, d, e, c, g)
}

fun dismissFullscreenWebview() {
	FullscreenWebviewActivity.c.clear()
	// The holder is reset through updateState before the static reference is dropped.
	val resultState = FullscreenWebviewActivity.e
	if (resultState != null) {
		(resultState as StateHolderImpl).updateState(null, false)
	}
	FullscreenWebviewActivity.e = null
	val activity: Activity? = FullscreenWebviewActivity.d.get()
	// finish is skipped for an activity that is already finishing or destroyed.
	if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
		activity.finish()
	}
	FullscreenWebviewActivity.d.clear()
}

fun <T> readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<T>): T? {
	// Consumes the int marker written by writeNullableParcelable: any non-zero value means a
	// payload follows, and 0 means null with nothing more read. Both sides must be paired, or the
	// parcel position drifts.
	return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
}

fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?, flags: Int) {
	if (parcelable != null) {
		parcel.writeInt(1)
		parcelable.writeToParcel(parcel, flags)
	} else {
		parcel.writeInt(0)
	}
}

fun Encoder.verifyJsonEncoder() {
	// This only checks the type. asJsonDecoder is the decoding counterpart and also returns the
	// cast value.
	if ((this as? JsonEncoder) == null) {
		throw IllegalStateException(
			"This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ${this::class}"
		)
	}
}

fun Throwable.addSuppressedCompat(exception: Throwable) {
	// Self-suppression is skipped because Throwable.addSuppressed throws IllegalArgumentException
	// for it.
	if (this !== exception) {
		val sdkVersion = SdkVersion.value
		// Below API level 19 the suppressed exception is added reflectively.
		if (sdkVersion != null && sdkVersion < 19) {
			val addSuppressedMethod = ThrowableReflection.addSuppressedMethod
			addSuppressedMethod?.invoke(this, exception)
		} else {
			addSuppressed(exception)
		}
	}
}

fun Decoder.asJsonDecoder(): JsonDecoder {
	return this as? JsonDecoder
		?: throw IllegalStateException(
			"This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ${this::class}"
		)
}

/**
 * Returns the number of bytes copied, which is at most limit; a limit of 0 returns 0 without
 * reading. Each read asks for the smaller of the remaining allowance and the buffer size. For
 * example, with a 4096-byte buffer and limit 10000, the reads request 4096, 4096, then 1808.
 */
suspend fun r_2.copyTo(out: OutputStream, limit: Long): Long {
	require(limit >= 0L) { "Limit shouldn't be negative: $limit" }
	val buffer = BufferPools.byteArrayPool.borrow() as ByteArray
	try {
		val bufferSize = buffer.size.toLong()
		var copied = 0L
		while (copied < limit) {
			val read = (this as m_2).s(buffer, 0, minOf(limit - copied, bufferSize).toInt())
			// -1 ends the copy early, so the result can be below limit.
			if (read == -1) break
			// A zero-byte read writes nothing and the loop asks again.
			if (read > 0) {
				out.write(buffer, 0, read)
				copied += read
			}
		}
		return copied
	} finally {
		// The buffer goes back to the pool even when reading or writing throws.
		BufferPools.byteArrayPool.recycle(buffer)
	}
}

fun Any.logDebug(message: String) {
	// The tag is the receiver's runtime simple class name, so subclasses log under their own name.
	Logger.log(javaClass.simpleName, message)
}

fun Any.logMessage(message: String) {
	Logger.log(javaClass.simpleName, message)
}

fun equalsIgnoreCaseAscii(s: String, sequence: CharSequence): Boolean {
	val length = sequence.length
	if (sequence === s) {
		return true
	}
	// Strings of different lengths fail before any character is compared.
	if (length != s.length) {
		return false
	}
	for (i in 0 until length) {
		val first = sequence[i]
		val second = s[i]
		if (first != second) {
			// Index of the letter in the alphabet, or a value of 26 or more for non-letters
			val letterIndex = ((first.code or 0x20) - 97).toChar()
			if (letterIndex.code >= 26 || letterIndex != ((second.code or 0x20) - 97).toChar()) {
				return false
			}
		}
	}
	return true
}

fun getThemeColor(attr: Int, view: View): Int {
	val context = view.context
	val value = ThemeAttributes.resolveOrThrow(view.context, attr, view.javaClass.canonicalName)
	val resourceId = value.resourceId
	// A non-zero resourceId means the attribute references a color resource, which is loaded
	// through ContextCompat. Zero means the color value is stored inline in data.
	return if (resourceId != 0) ContextCompat.getColor(context, resourceId) else value.data
}

fun getThemeColorOrDefault(context: Context, attr: Int, defaultColor: Int): Int {
	// Follows the same resource-or-inline rule as getThemeColor, but an unresolved attribute
	// yields defaultColor.
	val value = ThemeAttributes.resolve(attr, context)
	if (value != null) {
		val resourceId = value.resourceId
		return if (resourceId != 0) ContextCompat.getColor(context, resourceId) else value.data
	}
	return defaultColor
}

fun isLightColor(color: Int): Boolean {
	// 0 (transparent black) counts as not light without computing luminance. Otherwise white
	// scores 1.0 and passes, and black scores 0.0 and fails.
	if (color != 0) {
		return ColorUtils.calculateLuminance(color) > 0.5
	}
	return false
}

fun layerColor(alpha: Float, backgroundColor: Int, overlayColor: Int): Int {
	// Scales the overlay's own alpha rather than replacing it. Overlay alpha 200 with alpha 0.5
	// becomes round(100.0) = 100 before compositing over the background.
	return ColorUtils.compositeColors(
		ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * alpha)),
		backgroundColor
	)
}

fun <T> LiveData<T>.observeData(owner: LifecycleOwner, observer: (T) -> Unit) {
	// A registration made with observe is removed by LiveData when owner is destroyed.
	observe(owner, DispatchObserver(observer, 0))
}

fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, onValue: (T) -> Unit) {
	observe(owner, OnceObserver(this, onValue, 0))
}

fun <T> LiveData<T>.observeOnceForever(onValue: (T) -> Unit) {
	// observeForever is bound to no lifecycle, so the registration lasts until removeObserver is
	// called for it.
	observeForever(OnceObserver(this, onValue, 1))
}

fun <T> LiveData<T>.observeUntilHandled(owner: LifecycleOwner, onValue: (T) -> Unit) {
	observe(owner, OnceObserver(this, onValue, 2))
}

fun readSeekTable(data: ByteReader): SeekTable {
	// The first byte is skipped, and the next three bytes give the payload length.
	data.skipBytes(1)
	val length = data.readUnsignedInt24()
	val endPosition = data.position.toLong() + length
	// Each seek point takes 18 bytes
	val pointCount = length / 18
	var sampleNumbers = LongArray(pointCount)
	var offsets = LongArray(pointCount)
	for (i in 0 until pointCount) {
		val sampleNumber = data.readLong()
		// A sample number with all bits set (-1) marks a placeholder. The first one ends the
		// table, and the arrays are trimmed to the i points already read.
		if (sampleNumber == -1L) {
			sampleNumbers = sampleNumbers.copyOf(i)
			offsets = offsets.copyOf(i)
			break
		}
		sampleNumbers[i] = sampleNumber
		offsets[i] = data.readLong()
		// The last 2 bytes of each point are not kept.
		data.skipBytes(2)
	}
	// Skipping to endPosition keeps the reader aligned after this block, even when the loop
	// stopped early.
	data.skipBytes((endPosition - data.position).toInt())
	return SeekTable(3, sampleNumbers, offsets)
}

@Composable
fun rememberImagePainter(
	model: Any?,
	imageLoader: ImageLoader,
	stateTransform: (Any?) -> Any?,
	stateListener: (Any?) -> Unit,
	contentScale: ContentScale,
	filterQuality: Int
): ImagePainter {
	// A model that is not a request is wrapped in a fresh request built with the current context.
	val imageRequest = if (model is ImageRequest) {
		model
	} else {
		val builder = ImageRequestBuilder(LocalContext.current)
		builder.data = model
		builder.build()
	}
	val data = imageRequest.data
	// An unbuilt builder passed as data gets a specific hint instead of the generic message.
	if (data is ImageRequestBuilder) {
		throw IllegalArgumentException(
			"Unsupported type: ImageRequest.Builder. Did you forget to call ImageRequest.Builder.build()?"
		)
	}
	if (data is ImageBitmap) throwUnsupportedType("ImageBitmap")
	if (data is ImageVector) throwUnsupportedType("ImageVector")
	if (data is Painter) throwUnsupportedType("Painter")

	if (imageRequest.target != null) throw IllegalArgumentException("request.target must be null.")

	// The painter is created once, with the first request and loader. Later values reach it only
	// through requestState and imageLoaderState below.
	val painter = remember { ImagePainter(imageRequest, imageLoader) }
	painter.stateTransform = stateTransform
	painter.stateListener = stateListener
	painter.contentScale = contentScale
	painter.filterQuality = filterQuality
	painter.isPreview = LocalInspectionMode.current
	painter.imageLoaderState.value = imageLoader
	painter.requestState.value = imageRequest
	painter.onRemembered()
	return painter
}

fun report(message: String) {
	// Writes directly to stderr with the SLF4J prefix.
	System.err.println("SLF4J: $message")
}

fun report(message: String, throwable: Throwable) {
	val err = System.err
	// Unlike the one-argument overload, the message is printed without the prefix.
	// printStackTrace() with no argument also writes to System.err.
	err.println(message)
	err.println("Reported exception:")
	throwable.printStackTrace()
}
