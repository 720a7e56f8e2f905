/*
 * Renders a one-dimensional barcode into a bit matrix of height 200 and holds a set of separate
 * static helpers. The encoding path runs through j. A subclass turns the text into bar modules
 * with encodeContents. j then spreads those modules across a width of at least 200, with the
 * margin taken from defaultMargin or from the MARGIN hint. The other abstract members are
 * compare-and-set, set and clear operations over waiter, value and listener slots, which
 * subclasses supply. The companion holds repository fetchers that return LiveData, layout
 * builders, Compose image and focus wrappers, error helpers and an app-signature hash.
 */
package app.barcode

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import callbacks.LiveDataCallback
import com.moloco.sdk.publisher.MediationInfo
import com.calvotor.mage2.generated.model.ComicDetail
import network.FetchPolicy
import repository.ComicConverters
import repository.ComicDetailsCall
import repository.ComicDetailsMapper
import repository.ComicIdsLoader
import repository.ComicListByIdsCall
import repository.ComicListCacheMapper
import repository.ComicListCall
import repository.ComicListMappers
import repository.ComicsByIdsCall
import repository.DetailCacheMapper
import repository.NewComicsCall
import repository.RankingCall
import repository.RecentComicsCall
import app.repository.ViewerRepository
import app.network.LoadingInfo as Resource
import resource.ResourceLoader
import app.network.ResultStatus as Status
import resource.StoreMapper
import tasks.ComicIdLoader
import work.WorkQueue
import java.io.EOFException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.EnumMap
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.yield

abstract class BarcodeWriterBase : s4.d_2 {
    /**
     * j uses this only when the hints map has no MARGIN entry, so overriding it changes the margin
     * for every caller that passes no hint.
     */
    open fun defaultMargin(): Int = 10

    abstract fun compareAndSetWaiters(future: b3.k_2?, expected: b3.j_2?, update: b3.j_2?): Boolean

    /**
     * Each true entry becomes one filled module-wide bar in j, and each false entry leaves a gap.
     * The array length sets the bar count used in the width arithmetic.
     */
    abstract fun encodeContents(contents: String): BooleanArray

    abstract fun compareAndSetValue(future: b3.k_2?, expected: Any?, update: Any?): Boolean

    abstract fun clearListeners(future: b3.k_2?): b3.d_2?

    abstract fun setNextWaiter(waiter: b3.j_2?, next: b3.j_2?)

    abstract fun compareAndSetListeners(future: b3.k_2?, expected: b3.d_2?, update: b3.d_2?): Boolean

    abstract fun setWaiterThread(waiter: b3.j_2?, thread: Thread?)

    abstract fun clearWaiters(future: b3.k_2?): b3.j_2?

    override fun j(contents: String, format: Int, hints: EnumMap<*, *>): v4.b_2 {
        // Empty text is rejected before any encoding. encodeContents therefore never sees an empty
        // string through this path.
        if (contents.isEmpty()) throw IllegalArgumentException("Found empty contents")
        val margin = defaultMargin()
        // The hint value goes through toString().toInt(), so an Int or a numeric string both work.
        // A non-numeric value throws NumberFormatException.
        val customMargin = if (hints.containsKey(s4.a_2.MARGIN)) hints[s4.a_2.MARGIN]!!.toString().toInt() else null
        val actualMargin = customMargin ?: margin
        val values = encodeContents(contents)
        val totalBars = values.size
        // The margin counts once in the total, not once per side. Whatever width is left over is
        // centred by xOffset below.
        val totalModules = actualMargin + totalBars
        val codeWidth = Math.max(200, totalModules)
        val codeHeight = Math.max(1, 200)
        // Integer division floors the module width. For 67 bars and margin 10, totalModules is 77,
        // codeWidth is max(200, 77) = 200, moduleWidth is 200 / 77 = 2 and xOffset is (200 - 134)
        // / 2 = 33. If totalModules exceeds 200, codeWidth equals it and moduleWidth is 1.
        val moduleWidth = codeWidth / totalModules
        var xOffset = (codeWidth - totalBars * moduleWidth) / 2
        val output = v4.b_2(codeWidth, codeHeight)
        // xOffset advances for every module, so false entries still take up width and keep the
        // later bars aligned.
        for (value in values) {
            if (value) {
                output.c(xOffset, 0, moduleWidth, codeHeight)
            }
            xOffset += moduleWidth
        }
        return output
    }

    companion object {
        @JvmStatic
        fun throwIfFailed(result: Any?) {
            // This pairs with failure below. A value wrapped by failure is unwrapped here and its
            // throwable is rethrown. Any other value, including null, returns normally.
            if (result is O8.k_2) {
                throw result.a
            }
        }

        // Bits of `defaults` select the default value of each optional argument.
        @JvmStatic
        fun fetchComicList(
            repository: ViewerRepository,
            comicId: Int,
            limit: Int,
            offset: Int,
            sortOrder: Int,
            defaults: Int
        ): LiveData<*> {
            // Each bit is tested on its own. For example, defaults = 6 forces pageSize 60 and
            // start -1 but keeps the caller's sortOrder.
            val pageSize = if ((defaults and 2) != 0) 60 else limit
            val start = if ((defaults and 4) != 0) -1 else offset
            val order = if ((defaults and 8) != 0) 1 else sortOrder
            // A start of -1 is sent as offset 0. This covers the defaulted case and a caller that
            // passes -1 directly.
            return ResourceLoader.load(
                ComicListCall(comicId, pageSize, if (start == -1) 0 else start, order, null),
                ComicListMappers.list
            )
        }

        /**
         * Fixed paging is used here: 60 items, offset 0, order 1.
         */
        @JvmStatic
        fun fetchComicListByIds(repository: ViewerRepository, ids: IntArray): LiveData<*> =
            ResourceLoader.load(ComicListByIdsCall(ids, 60, 0, 1, null), ComicListMappers.listByIds)

        @JvmStatic
        fun getComicsById(repository: ViewerRepository, ids: IntArray): MutableLiveData<*> =
            repository.comicSource.getComics(ids, false, null)

        /**
         * The row, scaled, center and wrap builders differ only in the scale factor, parser,
         * boolean flag and the trailing int passed to the result. The row builder uses factor 1.0,
         * H.f.b, false and 0.
         */
        @JvmStatic
        fun createRowLayout(reader: I.c_2, composition: w.h_2): D.a_2 =
            D.a_2(H.q_2.a(reader, composition, 1.0f, H.f.b, false), 0)

        @JvmStatic
        fun createScaledLayout(reader: I.b_2, composition: w.h_2, scaled: Boolean): D.b_2 =
            D.b_2(H.q_2.a(reader, composition, if (scaled) J.g.c() else 1.0f, H.f.c, false), 0)

        // Re-samples both stop arrays of a keyframe onto the sorted union of their positions.
        @JvmStatic
        fun createUnionLayout(reader: I.c_2, composition: w.h_2, pointCount: Int): D.a_2 {
            val parser = H.l_2(0, false)
            // The requested point count goes to the parser before conversion, so every keyframe is
            // parsed with that count.
            parser.b = pointCount
            val convert = H.q_2.a(reader, composition, 1.0f, parser, false)
            for (index in 0 until convert.size) {
                var entry = convert[index] as K.a_2
                val current = entry.b as E.c_2?
                val next = entry.c as E.c_2?
                if (current != null && next != null) {
                    val currentScaleLevels = current.a
                    // Arrays of equal length are left alone even if their positions differ. Only a
                    // length mismatch triggers resampling.
                    if (currentScaleLevels.size != next.a.size) {
                        val merged = FloatArray(currentScaleLevels.size + next.a.size)
                        System.arraycopy(currentScaleLevels, 0, merged, 0, currentScaleLevels.size)
                        System.arraycopy(next.a, 0, merged, currentScaleLevels.size, next.a.size)
                        Arrays.sort(merged)
                        // Starting from NaN makes the first value always kept, because NaN
                        // compares unequal to everything. After sorting, duplicates sit next to
                        // each other, so one pass removes them. For example, [0, 0.5, 1] and [0,
                        // 1] merge to [0, 0, 0.5, 1, 1] and compact to [0, 0.5, 1].
                        var previous = Float.NaN
                        var writeIndex = 0
                        for (readIndex in merged.indices) {
                            val value = merged[readIndex]
                            if (value != previous) {
                                merged[writeIndex] = value
                                writeIndex++
                                previous = merged[readIndex]
                            }
                        }
                        val stops = Arrays.copyOfRange(merged, 0, writeIndex)
                        // Both sides are rebuilt on the same stops array, so the pair ends up with
                        // matching lengths.
                        entry = K.a_2(current.a(stops), next.a(stops))
                    }
                }
                convert[index] = entry
            }
            // The int tags passed across the four builders are 0, 1, 2 and 3. This one uses 1.
            return D.a_2(convert, 1)
        }

        @JvmStatic
        fun createCenterLayout(reader: I.c_2, composition: w.h_2): D.a_2 =
            D.a_2(H.q_2.a(reader, composition, 1.0f, H.f.d, false), 2)

        @JvmStatic
        fun createWrapLayout(reader: I.c_2, composition: w.h_2): D.a_2 =
            D.a_2(H.q_2.a(reader, composition, J.g.c(), H.f.f, true), 3)

        @JvmStatic
        fun mergeGroups(style: R1.g?, styleIds: Array<String>?, styles: Map<String, R1.g?>): R1.g? {
            // With no base style, a single id returns the map's own entry directly. Several ids
            // are folded into a fresh R1.g. An empty id array, or a missing map key, can still
            // yield null.
            if (style == null) {
                if (styleIds == null) return null
                if (styleIds.size == 1) return styles[styleIds[0]]
                if (styleIds.size > 1) {
                    val result = R1.g()
                    for (id in styleIds) {
                        result.a(styles[id])
                    }
                    return result
                }
            } else {
                // With a base style, the ids are merged into that object in place, so the caller's
                // instance is modified and returned.
                if (styleIds != null && styleIds.size == 1) {
                    style.a(styles[styleIds[0]])
                    return style
                }
                if (styleIds != null && styleIds.size > 1) {
                    for (id in styleIds) {
                        style.a(styles[id])
                    }
                }
            }
            return style
        }

        @JvmStatic
        suspend fun executeRequest(connection: HttpURLConnection, request: c8.e, block: I5.t_2): Any? {
            try {
                return block.invoke(connection)
            } catch (cause: Throwable) {
                // yield() throws CancellationException when the coroutine has been cancelled, so
                // cancellation takes precedence over the caught error.
                yield()
                // A ConnectException counts as a timeout only when its message contains "timed
                // out". A null message counts as no timeout.
                val timedOut = when (cause) {
                    is SocketTimeoutException -> true
                    is ConnectException -> cause.message?.contains("timed out") ?: false
                    else -> false
                }
                if (timedOut) {
                    // The connect timeout is reported as "unknown" when request.a() returns null.
                    val connectTimeout = (request.a() as a8.a0_2?)?.b ?: "unknown"
                    throw Z7.a_2(
                        "Connect timeout has expired [url=${request.a}, connect_timeout=$connectTimeout ms]",
                        cause
                    )
                }
                // Errors that are not timeouts propagate unchanged.
                throw cause
            }
        }

        @JvmStatic
        fun fetchNewComics(repository: ViewerRepository, comicId: Int): LiveData<*> {
            val cache = repository.detailCache
            // fetchNewComics and fetchRanking differ only in the call class and the int passed to
            // DetailCacheMapper: 2 here, 3 for ranking.
            return ResourceLoader.load(NewComicsCall(comicId, FetchPolicy.NONE, null), DetailCacheMapper(cache, 2))
        }

        @JvmStatic
        fun fetchRanking(repository: ViewerRepository, comicId: Int): LiveData<*> {
            val cache = repository.detailCache
            return ResourceLoader.load(RankingCall(comicId, FetchPolicy.NONE, null), DetailCacheMapper(cache, 3))
        }

        @JvmStatic
        fun fetchComicDetail(repository: ViewerRepository, comicId: Int): LiveData<*> =
            repository.getComicDetail(comicId, FetchPolicy.NONE)

        @JvmStatic
        fun observeComicsById(repository: ViewerRepository, ids: IntArray): LiveData<*> {
            val store = repository.comicStore
            // Both the call and the mapper share the same comicStore instance, and no target
            // LiveData is passed.
            return ResourceLoader.load(
                ComicsByIdsCall(store, ids, FetchPolicy.NONE, null),
                StoreMapper(3, store, ComicConverters.byId),
                null
            )
        }

        @Composable
        @JvmStatic
        fun SafeAsyncImage(
            model: Any?,
            contentDescription: String?,
            modifier: Modifier,
            transform: c9.l_2?,
            onState: c9.l_2?,
            alignment: Alignment = Alignment.Companion.e,
            scale: ContentScale = ContentScale.Companion.b,
            alpha: Float,
            colorFilter: ColorFilter?,
            filterQuality: Int
        ) {
            // A null transform is replaced by i.d_2.g before forwarding. Every other argument
            // passes through in order.
            S9.b_2.a(
                model,
                contentDescription,
                X.P0_2.n(i.x.a),
                modifier,
                transform ?: i.d_2.g,
                onState,
                alignment,
                scale,
                alpha,
                colorFilter,
                filterQuality
            )
        }

        @Composable
        @JvmStatic
        fun PainterImage(
            model: Any?,
            modifier: Modifier,
            placeholder: Painter?,
            error: Painter?,
            fallback: Painter?,
            onLoading: c9.l_2?,
            onSuccess: c9.l_2?,
            onError: c9.l_2?,
            alignment: Alignment,
            scale: ContentScale,
            alpha: Float,
            colorFilter: ColorFilter?,
            filterQuality: Int
        ) {
            S9.b_2.b(
                model,
                X.P0_2.n(i.x.a),
                modifier,
                placeholder,
                error,
                fallback,
                onLoading,
                onSuccess,
                onError,
                alignment,
                scale,
                alpha,
                colorFilter,
                filterQuality
            )
        }

        @JvmStatic
        fun toCharset(name: String): T9.a_2 = T9.b_2.d(name)

        @Composable
        @JvmStatic
        fun Activity.WindowFocusEffect() {
            val focused = LocalWindowInfo.current.isWindowFocused
            // The effect is keyed on the focus flag, so it restarts each time the window gains or
            // loses focus.
            LaunchedEffect(
                focused,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.y_2(focused, this, null)
            )
        }

        @JvmStatic
        fun g8.l_2.setUserAgentHeader(osVersion: String?, mediationInfo: MediationInfo?) {
            val sb = StringBuilder()
            sb.append("MolocoSDK/3.11.0;")
            // Segments are each terminated by ";" and added only when their input is non-null.
            // With no mediation info and osVersion "13", the value is the fixed prefix followed by
            // "Android/13;".
            if (mediationInfo != null) {
                sb.append("Mediator/" + mediationInfo.name + ";")
            }
            if (osVersion != null) {
                sb.append("Android/$osVersion;")
            }
            this.d("X-Moloco-User-Agent", sb.toString())
        }

        // Writes runs of alternating colours, one run per width; returns the total width written.
        @JvmStatic
        fun fillAlternating(target: BooleanArray, position: Int, widths: IntArray, startColor: Boolean): Int {
            // The caller must size target to hold position plus the sum of widths, or an
            // ArrayIndexOutOfBoundsException is thrown. A zero or negative width writes nothing
            // but still flips the colour and is added to the total. For example, widths [2, 1, 3]
            // from position 5 with true writes true at 5–6, false at 7, true at 8–10, and returns
            // 6.
            var pos = position
            var whiteBar = startColor
            var total = 0
            for (width in widths) {
                var written = 0
                while (written < width) {
                    target[pos] = whiteBar
                    written++
                    pos++
                }
                total += width
                whiteBar = !whiteBar
            }
            return total
        }

        @JvmStatic
        suspend fun awaitStarted(lifecycle: Lifecycle) {
            // STARTED and RESUMED both satisfy this check, so no observer is created in either
            // state.
            if (lifecycle.currentState >= Lifecycle.State.STARTED) return
            var observer: LifecycleObserver? = null
            try {
                // The coroutine suspends until the continuation handed to the v.c_2 observer is
                // resumed.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val startedObserver = v.c_2(continuation)
                    observer = startedObserver
                    lifecycle.addObserver(startedObserver)
                }
            } finally {
                // Removal runs on both normal resumption and cancellation, so the observer does
                // not stay registered with the lifecycle.
                observer?.let { lifecycle.removeObserver(it) }
            }
        }

        @JvmStatic
        fun throwDiscardWriteException(remaining: Int, available: Int) {
            throw EOFException("Unable to discard $remaining bytes: only $available available for writing")
        }

        @JvmStatic
        fun failure(exception: Throwable): O8.k_2 = O8.k_2(exception)

        @JvmStatic
        fun fetchInitialData(repository: ViewerRepository): MutableLiveData<*> {
            // The LiveData holds a LOADING resource with no data or error before any work is
            // queued. It is returned immediately, and the queued LiveDataCallback writes to that
            // same instance.
            val isLoading = MutableLiveData<Any?>()
            isLoading.l(Resource(Status.LOADING, null, null))
            WorkQueue.get(null).submit(LiveDataCallback(isLoading, 23), isLoading)
            return isLoading
        }

        @JvmStatic
        fun throwDiscardReadException(remaining: Int, available: Int) {
            throw EOFException("Unable to discard $remaining bytes: only $available available for reading")
        }

        @JvmStatic
        fun safeEquals(a1: Any?, b1: Any?): Boolean {
            // Identity is checked first, so two nulls compare equal. A null a1 with a non-null b1
            // gives false, and otherwise a1.equals decides.
            return a1 === b1 || a1 != null && a1.equals(b1)
        }

        @JvmStatic
        fun getAppSignatureSha1(ctx: Context): String {
            return try {
                val info = ctx.packageManager.getPackageInfo(
                    ctx.packageName,
                    PackageManager.GET_SIGNATURES
                )
                val signatures = info.signatures
                val sb = StringBuilder()
                val md = MessageDigest.getInstance("SHA1")
                for (aSignature in signatures) {
                    // digest() resets the MessageDigest, so each signature is hashed on its own
                    // rather than chained with the previous ones.
                    md.update(aSignature.toByteArray())
                    val signatureBase64: String =
                        Base64.encodeToString(md.digest(), Base64.DEFAULT)
                    sb.append(signatureBase64).append(":")
                }
                // Only the trailing ":" is dropped. With no signatures, the result stays an empty
                // string.
                if (sb.isNotEmpty()) {
                    sb.setLength(sb.length - 1)
                }
                sb.toString()
            } catch (error: PackageManager.NameNotFoundException) {
                ""
            } catch (error: NoSuchAlgorithmException) {
                ""
            }
        }

        @JvmStatic
        fun fetchComicDetails(repository: ViewerRepository, comicId: Int, forceCache: Boolean): MutableLiveData<*> {
            val cache = repository.detailCache
            val source = cache.detailSource
            // The source is set to LOADING before any branch runs, so observers see loading even
            // when the cached branch answers synchronously.
            source.l(Resource(Status.LOADING, null, null))
            val cached = LinkedHashMap<Int, Any?>()
            // Map keys are unique, so this copies at most the single entry for comicId.
            for (entry in cache.detailIds.entries) {
                if (entry.key == comicId) {
                    cached[entry.key] = entry.value
                }
            }
            if (forceCache) {
                // forceCache takes priority over any cached entry and hands the load to the work
                // queue.
                WorkQueue.get(null).submit(ComicIdLoader(comicId, 1), source)
            } else if (cached.isNotEmpty()) {
                val ids = (P8.v_2.d0(P8.L_2.K(cached)) as O8.j_2).b as List<Number>
                val details = ArrayList<Any?>()
                for (number in ids) {
                    // Ids with no cached ComicDetail are skipped, so the SUCCESS list can be
                    // shorter than the id list, or even empty.
                    val detail: ComicDetail? = cache.details[number.toInt()]
                    if (detail != null) {
                        details.add(detail)
                    }
                }
                source.i(Resource(Status.SUCCESS, details, null))
            } else {
                ResourceLoader.load(
                    ComicDetailsCall(comicId, FetchPolicy.NONE, null),
                    ComicDetailsMapper(cache, comicId),
                    source
                )
            }
            // The caller receives cache.detailResult, not the source that the branches write into.
            return cache.detailResult
        }

        @JvmStatic
        fun fetchChapters(
            repository: ViewerRepository,
            comicId: Int,
            forceRefresh: Boolean,
            defaults: Int
        ): MutableLiveData<*> {
            // Bit 2 of defaults forces refresh to false, whatever forceRefresh says. The same rule
            // applies in fetchChaptersByIds.
            val refresh = if ((defaults and 2) != 0) false else forceRefresh
            return repository.comicStore.getComic(comicId, refresh, FetchPolicy.NONE)
        }

        @JvmStatic
        fun fetchChaptersByIds(
            repository: ViewerRepository,
            ids: IntArray,
            forceRefresh: Boolean,
            defaults: Int
        ): MutableLiveData<*> {
            val refresh = if ((defaults and 2) != 0) false else forceRefresh
            return repository.comicStore.getComics(ids, refresh, FetchPolicy.NONE)
        }

        @JvmStatic
        fun fetchDefaultList(repository: ViewerRepository): MutableLiveData<*> =
            repository.getComicList(60, -1, false)

        @JvmStatic
        fun fetchRecentComics(repository: ViewerRepository, ids: IntArray, forceCache: Boolean): MutableLiveData<*> {
            val listCache = repository.listCache
            val list = listCache.items
            val liveDataOfManHwaList = listCache.source
            // A cache holding 60 or more items is served directly, even when forceCache is set.
            if (list.size >= 60) {
                liveDataOfManHwaList.i(Resource(Status.SUCCESS, listCache.toResult(list), null))
            } else if (forceCache) {
                WorkQueue.get(null).submit(ComicIdsLoader(2, ids), liveDataOfManHwaList)
            } else {
                // The network request asks for 60 items from offset 0 with order 1, and
                // ComicListCacheMapper writes the response into the list cache.
                ResourceLoader.load(
                    RecentComicsCall(ids, 60, 0, 1, null),
                    ComicListCacheMapper(listCache, 0, 2),
                    liveDataOfManHwaList
                )
            }
            // As in fetchComicDetails, the return value is the cache's result LiveData rather than
            // the source written above.
            return listCache.result
        }
    }
}
