/*
 * Builds an image loader's set of components and runs single image requests through it. The
 * constructor adds built-in mappers, keyers, fetcher factories and a bitmap decoder factory to a
 * builder seeded with the given registry, then freezes them into components. It also forms the
 * interceptor list, with EngineInterceptor last. executeRequest merges the loader's defaults into
 * a request, shows a placeholder (a memory-cached bitmap when there is one), runs the interceptor
 * chain on the request's interceptor dispatcher, and hands the result to the target and listener.
 * Failures other than cancellation become an ErrorResult through requestService, and handleError
 * delivers both kinds of error the same way.
 */
package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.Lifecycle
import collectionutil.toImmutableList
import decode.BitmapFactoryDecoderFactory
import fetch.HttpUriFetcherFactory
import fetch.SimpleFetcherFactory
import imagerequest.DefaultRequestOptions
import imagerequest.ErrorResult
import imagerequest.ImageRequest
import imagerequest.ImageResult
import imagerequest.NullRequestData
import imagerequest.NullRequestDataException
import imagerequest.SuccessResult
import imageservice.RequestService
import imagetarget.ImageTarget
import imageutil.ImageLoaderOptions
import imageutil.SystemCallbacks
import imageutil.getDrawableCompat
import intercept.EngineInterceptor
import intercept.RealInterceptorChain
import keyer.FileKeyer
import keyer.UriKeyer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import lifecycles.awaitStarted
import mapper.DataMapper
import memorycache.RealMemoryCache
import observer.TaggedObserver
import okhttp3.HttpUrl
import registry.ComponentRegistryBuilder
import transition.TransitionTarget
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext

/**
 * Loads images: applies this loader's defaults to each request and runs it through
 * the registered interceptors.
 *
 * @param defaults Default options applied to every request.
 * @param memoryCacheLazy Lazily provides the memory cache.
 * @param componentRegistry The components the built-in ones are added to.
 */
class ImageLoaderEngine(
    val context: Context,
    val defaults: DefaultRequestOptions,
    val memoryCacheLazy: Lazy<RealMemoryCache?>,
    diskCacheLazy: Lazy<*>,
    callFactoryLazy: Lazy<*>,
    componentRegistry: ComponentRegistry,
    options: ImageLoaderOptions,
) {
    /**
     * Built in init from the system callbacks; executeRequest also uses it to turn a thrown
     * failure into an ErrorResult.
     */
    val requestService: RequestService
    /**
     * Delegates to the lazy, so the cache is created on first read; when it yields null, the
     * placeholder lookup in executeRequest is skipped.
     */
    val memoryCache: RealMemoryCache? by memoryCacheLazy
    val components: ComponentRegistry
    /**
     * The builder's interceptors in order, followed by one EngineInterceptor, so a chain started
     * at index 0 reaches the engine step only after every registered interceptor.
     */
    val interceptors: List<Any>

    init {
        // The scope is created but not kept.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + ImageLoaderExceptionHandler(this))
        // The same instance goes to RequestService and is registered with the context at the end
        // of init, once every field is assigned.
        val systemCallbacks = SystemCallbacks(this, context, options.networkObserverEnabled)
        requestService = RequestService(this, systemCallbacks)

        // Every mapper, keyer, fetcher factory and decoder factory added below goes into this
        // builder, which starts from the entries of componentRegistry.
        val builder = ComponentRegistryBuilder(componentRegistry)
        builder.addMapper(DataMapper(2), HttpUrl::class.java)
        builder.addMapper(DataMapper(5), String::class.java)
        builder.addMapper(DataMapper(1), Uri::class.java)
        builder.addMapper(DataMapper(4), Uri::class.java)
        builder.addMapper(DataMapper(3), Int::class.javaObjectType)
        builder.addMapper(DataMapper(0), ByteArray::class.java)
        val keyers = builder.keyers
        keyers.add(Pair(UriKeyer(), Uri::class.java))
        keyers.add(Pair(FileKeyer(options.addLastModifiedToFileCacheKey), File::class.java))
        // The factory receives the lazies themselves, so init never reads the call factory or the
        // disk cache.
        builder.addFetcher(
            HttpUriFetcherFactory(callFactoryLazy, diskCacheLazy, options.respectCacheHeaders),
            Uri::class.java
        )
        builder.addFetcher(SimpleFetcherFactory(5), File::class.java)
        builder.addFetcher(SimpleFetcherFactory(0), Uri::class.java)
        builder.addFetcher(SimpleFetcherFactory(3), Uri::class.java)
        builder.addFetcher(SimpleFetcherFactory(6), Uri::class.java)
        builder.addFetcher(SimpleFetcherFactory(4), Drawable::class.java)
        builder.addFetcher(SimpleFetcherFactory(1), Bitmap::class.java)
        builder.addFetcher(SimpleFetcherFactory(2), ByteBuffer::class.java)
        val decoderFactories = builder.decoderFactories
        decoderFactories.add(
            BitmapFactoryDecoderFactory(options.bitmapFactoryMaxParallelism, options.bitmapFactoryExifOrientationPolicy)
        )
        // This one frozen list is used both in components and as the front of interceptors, so the
        // two stay the same.
        val interceptorList = builder.interceptors.toImmutableList()
        components = ComponentRegistry(
            interceptorList,
            builder.mappers.toImmutableList(),
            keyers.toImmutableList(),
            builder.fetcherFactories.toImmutableList(),
            decoderFactories.toImmutableList(),
        )
        interceptors = interceptorList + EngineInterceptor(this, requestService)
        // The shutdown flag is created but not kept.
        AtomicBoolean(false)
        context.registerComponentCallbacks(systemCallbacks)
    }

    companion object {
        /**
         * Needs a Job in the calling coroutine's context, because coroutineContext.job throws
         * without one; type 0 also waits for the lifecycle to reach STARTED before any placeholder
         * is shown.
         */
        suspend fun executeRequest(imageLoader: ImageLoaderEngine, request: ImageRequest, type: Int): ImageResult {
            val job = coroutineContext.job
            val lifecycle = request.lifecycle
            // Observes the request's lifecycle while the request runs.
            val requestDelegate = TaggedObserver(2, lifecycle, job)

            // Apply this image loader's defaults to this request.
            val builder = request.newBuilder()
            builder.defaults = imageLoader.defaults
            builder.resolvedScale = 0
            val imageRequest = builder.build()
            val eventListener = EventListener.NONE

            try {
                // Short circuit if the data is null.
                if (imageRequest.data == NullRequestData) {
                    throw NullRequestDataException("The request's data is null.")
                }

                // The finally block removes the observer on every exit, including the null-data
                // path that throws before this line is reached.
                lifecycle.addObserver(requestDelegate)
                // For type 0, wait until the request's lifecycle has started.
                if (type == 0) {
                    imageRequest.lifecycle.awaitStarted()
                }

                // Looks in the strong cache first, then the weak one; the result is null if there
                // is no cache, no placeholder key or a miss in both.
                val placeholderBitmap = imageLoader.memoryCache?.let { cache ->
                    imageRequest.placeholderMemoryCacheKey?.let { key ->
                        cache.strongMemoryCache.get(key) ?: cache.weakMemoryCache.get(key)
                    }
                }?.bitmap

                val placeholder =
                    when {
                        // A cached bitmap takes priority; otherwise the explicit drawable, the
                        // resource id and the defaults' placeholder are passed on to
                        // getDrawableCompat.
                        placeholderBitmap != null -> BitmapDrawable(imageRequest.context.resources, placeholderBitmap)
                        else -> imageRequest.getDrawableCompat(
                            imageRequest.placeholderDrawable,
                            imageRequest.placeholderResId,
                            imageRequest.defaults.placeholder
                        )
                    }
                // The target gets its placeholder before the size is resolved and before any
                // interceptor runs.
                imageRequest.target?.onStart(placeholder)
                val size = imageRequest.sizeResolver.size()

                // The chain runs on the interceptor dispatcher, and withContext returns to the
                // caller's context, so the target and listener callbacks below run there.
                val ua = withContext(imageRequest.interceptorDispatcher) {
                    // Starts at index 0 of imageLoader.interceptors; the last argument is true
                    // only when the placeholder came from the memory cache.
                    RealInterceptorChain(
                        imageRequest,
                        imageLoader.interceptors,
                        0,
                        imageRequest,
                        size,
                        eventListener,
                        placeholderBitmap != null
                    ).proceed(imageRequest)
                }

                when (ua) {
                    is SuccessResult -> {
                        val successRequest = ua.request
                        // A TransitionTarget gets the image through the request's transition, any
                        // other target directly; the request's listener is told after.
                        if (imageRequest.target is TransitionTarget) {
                            // The cast repeats the check above; the transition gets the whole
                            // SuccessResult, not just its drawable.
                            successRequest.transitionFactory.create(imageRequest.target as TransitionTarget, ua).transition()
                        } else {
                            imageRequest.target?.onSuccess(ua.drawable)
                        }
                        successRequest.listener?.onSuccess(successRequest, ua)
                    }
                    is ErrorResult -> ua.handleError(imageRequest.target, eventListener)
                }
                return ua
            } catch (throwable: Throwable) {
                // Cancellation is rethrown rather than turned into an ErrorResult, so neither the
                // target nor the listener hears of an error.
                if (throwable is CancellationException) {
                    imageRequest.listener
                    throw throwable
                }
                // Every other throwable, including the NullRequestDataException thrown above,
                // becomes an ErrorResult and goes through the same handleError path as an error
                // returned by the chain.
                val result = imageLoader.requestService.errorResult(imageRequest, throwable)
                result.handleError(imageRequest.target, eventListener)
                return result
            } finally {
                (requestDelegate.owner as Lifecycle).removeObserver(requestDelegate)
            }
        }

        /**
         * Uses the error result's own request for the transition factory and the listener, while
         * the target is passed in by the caller.
         */
        fun ErrorResult.handleError(target: ImageTarget?, eventListener: EventListener) {
            val errorRequest = request
            // A TransitionTarget gets the error image through the request's transition, any other
            // target directly; the request's listener is told after.
            if (target is TransitionTarget) {
                errorRequest.transitionFactory.create(target, this).transition()
            } else {
                target?.onError(drawable)
            }
            errorRequest.listener?.onError(errorRequest, this)
        }
    }
}
