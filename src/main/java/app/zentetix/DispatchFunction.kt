/*
 * Bundles many unrelated zero-argument actions into one Function0: the constructor stores a target
 * object and a dispatchId, and invoke switches on the id, casts the target to the type that branch
 * expects and either calls something on it or builds a value from it. Ids 0 to 28 each have their
 * own branch, and every other id falls through to wrapping a DataStore. Most branches are one or
 * two calls. The large exception is id 23, which decodes an image stream in several passes,
 * picking sample size, scaling, bitmap config and EXIF rotation or mirroring before returning a
 * drawable. No state is kept between calls apart from the two constructor values.
 */
package app.zentetix

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import androidx.datastore.core.DataStore
import androidx.exifinterface.media.ExifInterface
import app.ads2.ViewHolderBinding
import app.comment.CommentAdapter
import app.data.ActionRunnable
import app.data.SwipeRefreshFlowBinding
import app.dialog2.ViewerMenuType
import app.support2.ImageUtils
import app.viewmodel.MergedListViewModel
import achievement.AchievementDialogState
import collections.CollectionUtils
import collections.CollectionsUtils
import collections.MapUtils
import collections.MapUtils2
import com.calvotor.mage2.R
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g
import com.calvotor.mage2.ui.viewer.common.views.PageController
import decode.DecodePaint
import decode.DecodeResult
import decode.DensityMetadata
import decode.ExifData
import decode.ExifInputStream
import decode.ExifMimeTypes
import decode.ImageDecodeTask
import decode.MovieStateMapper
import decode.SafeSource
import errors.IllegalSortTypeException
import flow.FlowUtils
import flow.SharingPolicies
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.typeOf
import model.ServerDateJSON
import numbers.NumberUtils
import okio.Okio
import profile.LoggingConfig
import request.ImageRequest
import serialization.JsonFormat
import size.Size2
import storage.DataStoreSource
import text.StringChecks
import ui.extensions.AppUtils
import viewer.AdPageDismissAction
import viewer.AdPageOpener

/**
 * The target and dispatchId pair must match: each branch casts target without checking first, so a
 * target of the wrong type throws ClassCastException instead of returning a value.
 */
class DispatchFunction(val target: Any?, val dispatchId: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Branches that only cause side effects return Unit. The others return their computed value,
     * which may be null where a branch says so.
     */
    public override fun invoke(): Any? {
        // Read on every call but used only by ids 12, 13, 16 and 20 as the third argument of
        // FlowUtils.share.
        val collector = SharingPolicies.DEFAULT
        return when (dispatchId) {
            // Runs ChildScope.dispatchEvent with REGISTER. That does nothing unless the scope is
            // active; otherwise it deactivates the scope and its children, notifies its listeners,
            // then passes the event to the parent.
            0 -> {
                val event = DownloadError.REGISTER
                target as ChildScope
                val dispatchEvent: Unit = target.dispatchEvent(event)
                return Unit
            }
            1 -> {
                target as MagazineItem
                target.loadCoverImage()
                return Unit
            }
            2 -> {
                target as ServerDateJSON
                return target.value
            }
            3 -> {
                target as MergedListViewModel
                target.reload()
                return Unit
            }
            4 -> {
                target as LoggingConfig
                var rt: String?
                try {
                    // Reads a system property through reflection, since
                    // android.os.SystemProperties is not public API. Any failure, such as a
                    // missing class or method, leaves rt null.
                    rt = Class.forName("android.os.SystemProperties")
                        .getMethod("get", String::class.java)
                        .invoke(null, "debug.moloco.internal_logging") as String
                } catch (e: Exception) {
                    rt = null
                }
                val res: Boolean
                // A missing or empty property turns internal logging off. parseBoolean gives true
                // only for "true" in any letter case, so every other value also turns it off.
                if (!TextUtils.isEmpty(rt)) {
                    res = java.lang.Boolean.parseBoolean(rt)
                } else {
                    res = false
                }
                target.internalLogging = res
                return Unit
            }
            5 -> {
                target as com.moloco.sdk.internal.f
                val properties = target.a.q()
                return properties
            }
            6 -> {
                // A null string and JSON that fails to decode both end in a null result. The
                // decode failure is logged first, so callers cannot tell the two cases apart.
                val jsonString = target as String?
                if (jsonString != null) {
                    try {
                        val json = JsonFormat.DEFAULT
                        val deserializer = com.facebook.appevents.g.y(json.module, typeOf<com.moloco.sdk.internal.ilrd.m_2>())
                        val deserializedSession = json.decode(jsonString, deserializer) as com.moloco.sdk.internal.ilrd.m_2
                        return deserializedSession
                    } catch (e: Exception) {
                        MolocoLogger.error("IlrdActiveSession", "Error deserializing session data", e)
                    }
                }
                return null
            }
            7 -> {
                val event = target as com.moloco.sdk.internal.ortb.model.f
                return event.d.d
            }
            8 -> {
                val event = target as ViewHolderBinding
                val uri = event.item as com.moloco.sdk.internal.ortb.model.f
                val billingFlowHelper: String? = uri.c
                // Builds the wrapper only when the string field is present; otherwise the branch
                // returns null.
                if (billingFlowHelper != null) {
                    return com.moloco.sdk.internal.publisher.C_2(billingFlowHelper)
                }
                return null
            }
            9 -> {
                val event = target as com.moloco.sdk.internal.publisher.nativead.model.m_2
                val keys = event.a
                val overlay = event.b
                val statusMap = event.c
                val errorMap = event.d
                // The four maps are merged in a fixed nesting order: first and second, that result
                // with the third, then with the fourth.
                return MapUtils.merge(MapUtils.merge(MapUtils.merge(keys, overlay), statusMap), errorMap)
            }
            10 -> {
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.F_2.d(target as Context)
            }
            11 -> {
                target as com.moloco.sdk.internal.services.s_2
                return target.a.resources.getBoolean(R.bool.services_flag)
            }
            12 -> {
                val event = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n_2
                val selected = event.f
                val state = event.d.g
                // Ids 12, 13, 16 and 20 share one shape: two values from the target plus a g(...)
                // instance are combined in a SwipeRefreshFlowBinding, then shared through
                // FlowUtils.share with a field of the target, the collector and false. Only the g
                // arguments and the fields used differ.
                val filter = g(3, 1, null)
                val combined = SwipeRefreshFlowBinding(selected, state, filter)
                return FlowUtils.share(combined, event.c, collector, false)
            }
            13 -> {
                val event = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.L_2
                val selected = event.h
                val state = event.g.m()
                val combined = SwipeRefreshFlowBinding(selected, state, g(3, 2, null))
                return FlowUtils.share(combined, event.c, collector, false)
            }
            14 -> {
                val event = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2
                // Clears the three fields and returns Unit. Nothing else about the target changes
                // here.
                event.c = null
                event.d = null
                event.e = null
                return Unit
            }
            15 -> {
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r0_2
                val adShowListener = target.adShowListener
                // When no listener is set the branch does nothing and still returns Unit.
                if (adShowListener != null) {
                    adShowListener.a()
                }
                return Unit
            }
            16 -> {
                val event = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2
                val selected = event.g
                val state = event.d.f
                val combined = SwipeRefreshFlowBinding(selected, state, g(3, 3, null))
                return FlowUtils.share(combined, event.b, collector, false)
            }
            17 -> {
                // Maps every event key to the handlers that declare it
                val event = target as ActionRunnable
                val events = event.events as Set<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.a_2>
                // Keys come in handler order and may repeat when several handlers declare the same
                // key. A repeated key is grouped again and gets the same list, and the
                // LinkedHashMap keeps its first position. For example, handlers declaring [a, b]
                // and [b] give keys [a, b, b] and the map {a: [first], b: [first, second]}.
                val keys = ArrayList<Any?>()
                for (value in events) {
                    CollectionsUtils.addAllTo(value.a(), keys)
                }
                // The initial capacity comes from the key count, repeats included, and is raised
                // to at least 16.
                val grouped = LinkedHashMap<Any?, Any?>(MapUtils2.capacityFor(CollectionUtils.sizeOrDefault(keys, 10)).coerceAtLeast(16))
                for (key in keys) {
                    // Every declared key must be a String, or this cast throws.
                    val keyString = key as String
                    val groupValues = ArrayList<Any?>()
                    val allEvents = event.events as Set<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.a_2>
                    for (element in allEvents) {
                        if (element.a().contains(keyString)) {
                            groupValues.add(element)
                        }
                    }
                    grouped[key] = groupValues
                }
                return grouped
            }
            18 -> {
                (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.l_2?)?.a()
                return Unit
            }
            19 -> {
                val event = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.i_2
                event.i.c(event.h)
                event.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.b_2.a)
                return Unit
            }
            20 -> {
                val event = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.C0
                val adRenderState = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.C0.d(event)
                val binding = event.i.g
                val filter = g(3, 4, null)
                val typeBinding = SwipeRefreshFlowBinding(adRenderState, binding, filter)
                return FlowUtils.share(typeBinding, event.k, collector, false)
            }
            21 -> {
                // Falls back to an empty string when http.agent is unset, blank, or throws while
                // being read. The error is logged but not rethrown.
                var userAgent = ""
                try {
                    val property = System.getProperty("http.agent")
                    if (property != null && !StringChecks.isBlank(property)) {
                        userAgent = property
                    }
                } catch (e: Exception) {
                    MolocoLogger.error("WebBrowserUserAgentService", e.toString())
                }
                return userAgent
            }
            22 -> {
                // Throws ClassCastException if the delegate does not hold an ImageRequest.
                return (target as AchievementDialogState).requestDelegate.value as ImageRequest
            }
            23 -> {
                val options: android.graphics.BitmapFactory.Options = BitmapFactory.Options()
                val sourceResult = target as ImageDecodeTask
                val fetchResult = sourceResult.source
                val source = fetchResult.source()
                val safeSource = SafeSource(source)
                // Okio's peek() lets the bounds pass and the EXIF pass read ahead without
                // consuming the buffer, so the final decode still starts at the first byte.
                val bufferedSource = Okio.buffer(safeSource)
                // Read only the bounds first to pick the sample size and config
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
                // safeSource.exception is checked after each of the three passes over the stream
                // and rethrown, so an error stored there stops the decode before the next step
                // uses incomplete options.
                val boundsError = safeSource.exception
                if (boundsError != null) {
                    throw boundsError
                }
                options.inJustDecodeBounds = false
                val supportedMimeTypes = ExifMimeTypes.SUPPORTED
                val outMimeType = options.outMimeType
                val metadataEnabled = MovieStateMapper.ordinalOf(sourceResult.exifMode)
                val exifOrientationAndFlip: ExifData
                // With exifMode ordinal 0, EXIF is never read. With ordinal 1, it is read only
                // when the bounds pass reported a MIME type in ExifMimeTypes.SUPPORTED. With
                // ordinal 2, it is always read. Any other ordinal throws.
                if (metadataEnabled == 0 || metadataEnabled == 1 && (outMimeType == null || !supportedMimeTypes.contains(outMimeType))) {
                    exifOrientationAndFlip = ExifData.NONE
                } else {
                    if (metadataEnabled != 1 && metadataEnabled != 2) {
                        throw IllegalSortTypeException()
                    }
                    val inputStream = ExifInputStream(bufferedSource.peek().inputStream())
                    val exif = ExifInterface(inputStream)
                    val orientation = exif.c()
                    // Orientations 2, 4, 5 and 7 are mirrored
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    // Maps the EXIF orientation to a clockwise rotation. Together with the mirror
                    // flag above, orientation 4 becomes mirror plus 180, 5 becomes mirror plus
                    // 270, and 7 becomes mirror plus 90.
                    val rotation = when (exif.c()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    exifOrientationAndFlip = ExifData(isFlipped, rotation)
                }

                val exifError = safeSource.exception
                if (exifError != null) {
                    throw exifError
                }
                // The decode asks for an immutable bitmap. When a rotation or flip is needed, the
                // result is redrawn into a new bitmap further down instead of being changed in
                // place.
                options.inMutable = false
                val decodeResult = sourceResult.options
                val colorSpace = decodeResult.colorSpace
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = decodeResult.premultiplied
                val flippedHorizontally = exifOrientationAndFlip.isFlipped
                val rotationDegrees = exifOrientationAndFlip.rotationDegrees
                val shouldMutate = flippedHorizontally || rotationDegrees > 0
                var bitmapConfig: android.graphics.Bitmap.Config? = decodeResult.config
                // A rotation or flip is redrawn through a Canvas into a new bitmap using the
                // decoded bitmap's config. A null or HARDWARE request therefore becomes ARGB_8888.
                if (shouldMutate && (bitmapConfig == null || bitmapConfig == android.graphics.Bitmap.Config.HARDWARE)) {
                    bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888
                }
                // JPEG has no alpha channel, so when allowed, ARGB_8888 drops to RGB_565 and
                // halves memory per pixel, from 4 bytes to 2.
                if (decodeResult.allowRgb565 && bitmapConfig == android.graphics.Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    bitmapConfig = android.graphics.Bitmap.Config.RGB_565
                }
                var preferredConfig = bitmapConfig
                // If the bounds pass reported RGBA_F16, that higher-precision config is kept
                // unless a hardware bitmap was asked for.
                if (options.outConfig == android.graphics.Bitmap.Config.RGBA_F16 && bitmapConfig != android.graphics.Bitmap.Config.HARDWARE) {
                    preferredConfig = android.graphics.Bitmap.Config.RGBA_F16
                }

                options.inPreferredConfig = preferredConfig
                val fetchResult2 = fetchResult.metadata()
                var isRetina = false
                if (fetchResult2 is DensityMetadata) {
                    isRetina = true
                }
                val context = decodeResult.context
                val sizeResolver = decodeResult.size
                // A source carrying DensityMetadata that is requested at ORIGINAL size is not
                // sampled. Instead it is scaled from the source density to the display density, so
                // it shows at its intended physical size.
                if (isRetina && sizeResolver == Size2.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    val rawSize = (fetchResult2 as DensityMetadata).density
                    options.inDensity = rawSize
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi

                } else {
                    val srcWidth = options.outWidth
                    val srcHeight = options.outHeight
                    // When the bounds pass could not read dimensions, no sampling or scaling is
                    // attempted.
                    if (srcWidth <= 0 || srcHeight <= 0) {
                        options.inSampleSize = 1
                        options.inScaled = false
                    } else {
                        // For 90 and 270 degree rotations the source width and height are swapped,
                        // so they are compared with the target size in the orientation the image
                        // will be shown in. An EXIF orientation of 6 on a 3000x4000 source is
                        // treated as 4000x3000.
                        val isSwapped = rotationDegrees == 90 || rotationDegrees == 270
                        val imageWidth = if (isSwapped) srcHeight else srcWidth
                        val imageHeight = if (isSwapped) srcWidth else srcHeight
                        val isOriginalSize = sizeResolver == Size2.ORIGINAL
                        val scale = decodeResult.scale
                        val dstWidth = if (isOriginalSize) imageWidth else ImageUtils.resolveDimension(sizeResolver.width, scale)
                        val dstHeight = if (isOriginalSize) imageHeight else ImageUtils.resolveDimension(sizeResolver.height, scale)
                        // highestOneBit rounds each ratio down to a power of two. For a 4000x3000
                        // image and a 1000x1000 target, the ratios 4 and 3 become 4 and 2.
                        val widthInSample = Integer.highestOneBit(imageWidth / dstWidth)
                        val heightInSample = Integer.highestOneBit(imageHeight / dstHeight)
                        // Ordinal 0 takes the smaller factor, so the sampled image is still at
                        // least the target size on both sides (2 in the example gives 2000x1500).
                        // Ordinal 1 takes the larger factor (4, giving 1000x750). Neither result
                        // goes below 1.
                        val sampleSize = when (MovieStateMapper.ordinalOf(scale)) {
                            0 -> min(widthInSample, heightInSample)
                            1 -> max(widthInSample, heightInSample)
                            else -> throw IllegalSortTypeException()
                        }.coerceAtLeast(1)
                        options.inSampleSize = sampleSize
                        val inSampleWidth = imageWidth / sampleSize.toDouble()
                        val inSampleHeight = imageHeight / sampleSize.toDouble()
                        // Finishes the scaling the sample size could not reach. In the ordinal 0
                        // example, max(1000/2000, 1000/1500) is about 0.667, which shrinks
                        // 2000x1500 to about 1333x1000. When noUpscale is set, any factor above 1
                        // is reset to 1.0.
                        val multiplier = when (MovieStateMapper.ordinalOf(scale)) {
                            0 -> max(dstWidth / inSampleWidth, dstHeight / inSampleHeight)
                            1 -> min(dstWidth / inSampleWidth, dstHeight / inSampleHeight)
                            else -> throw IllegalSortTypeException()
                        }.let { if (!decodeResult.noUpscale || it <= 1) it else 1.0 }
                        options.inScaled = multiplier != 1.0
                        if (options.inScaled) {
                            // BitmapFactory scales by inTargetDensity / inDensity. Putting
                            // Int.MAX_VALUE on one side keeps that ratio precise. A multiplier of
                            // 2 gives round(MAX/2) against MAX, and 0.667 gives MAX against
                            // round(MAX*0.667).
                            if (multiplier > 1) {
                                options.inDensity = NumberUtils.round(Int.MAX_VALUE / multiplier)
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = NumberUtils.round(Int.MAX_VALUE * multiplier)
                            }
                        }
                    }
                }
                val decodedBitmap: android.graphics.Bitmap?
                try {
                    // This read is not a peek, so it consumes the buffer. The source is closed on
                    // both the failure path and the success path; on failure, closeWithSuppressed
                    // is handed the thrown error, which is then rethrown.
                    decodedBitmap = BitmapFactory.decodeStream(bufferedSource.inputStream(), null, options)
                } catch (e: Throwable) {
                    AppUtils.closeWithSuppressed(bufferedSource, e)
                    throw e
                }
                AppUtils.closeWithSuppressed(bufferedSource, null)

                val decodeError = safeSource.exception
                if (decodeError != null) {
                    throw decodeError
                }
                if (decodedBitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                val rawBitmap: android.graphics.Bitmap = decodedBitmap
                // Stamps the display density onto the bitmap regardless of the density values used
                // for scaling during the decode.
                rawBitmap.setDensity(context.resources.displayMetrics.densityDpi)
                val exifLogo: android.graphics.Bitmap
                if (shouldMutate) {
                    val matrixRotate = Matrix()
                    val centerX = rawBitmap.width / 2f
                    val centerY = rawBitmap.height / 2f
                    if (flippedHorizontally) {
                        // The mirror is applied before the rotation, about the bitmap's center,
                        // matching the orientation table above.
                        matrixRotate.postScale(-1f, 1f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrixRotate.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val bounds = RectF(0f, 0f, rawBitmap.width.toFloat(), rawBitmap.height.toFloat())
                    // Rotating about the center can push the content off the origin. For a 400x300
                    // bitmap turned 90 degrees, the mapped bounds are (50, -50, 350, 350), so the
                    // image is shifted by (-50, 50) to fit a 300x400 canvas.
                    matrixRotate.mapRect(bounds)
                    if (bounds.left != 0f || bounds.top != 0f) {
                        matrixRotate.postTranslate(-bounds.left, -bounds.top)
                    }
                    val rotatedWidth: Int
                    val rotatedHeight: Int
                    if (rotationDegrees == 90 || rotationDegrees == 270) {
                        rotatedWidth = rawBitmap.height
                        rotatedHeight = rawBitmap.width
                    } else {
                        rotatedWidth = rawBitmap.width
                        rotatedHeight = rawBitmap.height
                    }
                    val bitmapConfig: android.graphics.Bitmap.Config = rawBitmap.config ?: android.graphics.Bitmap.Config.ARGB_8888
                    exifLogo = Bitmap.createBitmap(rotatedWidth, rotatedHeight, bitmapConfig)
                    Canvas(exifLogo).drawBitmap(rawBitmap, matrixRotate, DecodePaint.PAINT)
                    // The unrotated bitmap is recycled once it has been copied, so only the
                    // redrawn bitmap stays in use.
                    rawBitmap.recycle()
                } else {
                    exifLogo = rawBitmap
                }

                val decodedDrawable: android.graphics.drawable.BitmapDrawable = BitmapDrawable(context.resources, exifLogo)
                // Reports whether the drawable differs from the source pixel size, either through
                // sampling or through density scaling.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                return DecodeResult(decodedDrawable, isSampled)
            }
            24 -> {
                target as PageController
                val onButtonClickListener = target.onButtonClicked
                // The SHARE menu type is sent only when a listener is set; otherwise nothing
                // happens.
                if (onButtonClickListener != null) {
                    onButtonClickListener.invoke(ViewerMenuType.SHARE)
                }
                return Unit
            }
            25 -> {
                // Moved out as viewer.AdPageOpener.
                AdPageOpener(target)()
                return Unit
            }
            26 -> {
                // Identity branch: returns the target unchanged, null included.
                return target
            }
            27 -> {
                target as CommentAdapter
                val onBalloon = target.onBalloonClick
                if (onBalloon != null) {
                    onBalloon.invoke()
                }
                return Unit
            }
            28 -> {
                // Moved out as viewer.AdPageDismissAction.
                AdPageDismissAction(target)()
                return Unit
            }
            else -> {
                target as DataStore<*>
                val flow = DataStoreSource(target)
                return flow
            }
        }
    }
}
