/*
 * Coordinates two on-disk image caches, one permanent and one temporary, and starts background
 * image loads. getImageStream checks the permanent cache first. On a miss it takes the
 * temporary-cache file or, failing that, a network stream, copies it into the permanent directory
 * with a metadata row, and then drops the temporary copy. getImageResult does the same lookup but
 * stores downloads only in the temporary cache. The lateinit fields must be assigned before any
 * method that reads them runs, otherwise Kotlin throws UninitializedPropertyAccessException.
 */
package app.imagecache

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.comic.PersistentImageMeta
import app.comic.TemporaryImageCacheMetaRow
import app.database.DatabaseProvider
import app.integration.compat.openUrlStream
import app.playback.FileCache
import app.tasks.DatabaseTask
import com.calvotor.mage2.app.MageApplication
import decoder.DecodeTaskPool
import image.compose.deleteFile
import image.compose.getExistingFile
import java.io.InputStream
import java.util.Collections
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object ImageCache {
    lateinit var temporaryCache: ImageFileCache
    lateinit var permanentCache: ImageFileCache
    lateinit var mainHandler: Handler
    // Guards deleteCounter
    lateinit var cacheDeleteLock: ReentrantLock
    var enabled: Boolean = false
    var deleteCounter: Int = 0
    /**
     * Synchronized so that awaitLoadingFinished's membership checks stay consistent with writes
     * from other threads.
     */
    val loadingUrls:MutableList<String> = Collections.synchronizedList(mutableListOf<String>())

    lateinit var imageDecoder: DecodeTaskPool

    /**
     * Polls loadingUrls up to 20 times, 500 ms apart, so it waits about 10 seconds at most; it
     * returns true at once when the url is not listed and false if it is still listed after the
     * last poll.
     */
    suspend fun awaitLoadingFinished(url: String): Boolean {
        if (this.loadingUrls.indexOf(url) < 0) {
            return true
        }
        for (i in 0 until 20) {
            if (this.loadingUrls.indexOf(url) >= 0) {
                delay(500)
            } else
                return true
        }
        // This final check catches a removal that happened during the last delay.
        return this.loadingUrls.indexOf(url) < 0
    }

    /**
     * The counter is copied out while holding the lock, so the modulo test uses this call's own
     * value; only calls 50, 100, 150 and so on query the database. Each such check removes at most
     * one batch, so the cache can stay above the limit until later checks.
     */
    fun trimCacheIfNeeded(context: Context) {
        var counter = 0
        this.cacheDeleteLock.lock()
        try {
            counter = ++this.deleteCounter
        } finally {
            this.cacheDeleteLock.unlock()
        }
        if (counter % 50 == 0) {
            val cacheDb = DatabaseProvider.getCacheDatabase(context).database
            val cacheDao = cacheDb.getCacheDao()
            val size = cacheDao.getTotalSize()

            // 100 MiB
            if (size >= 104857600) {
                val cachedMeta = cacheDao.getOldestBatch()
                if (cachedMeta.size > 0) {
                    val ids = ArrayList<Int>()
                    for (meta in cachedMeta) {
                        // Files are deleted before their rows; a row with a null path still has
                        // its id collected.
                        meta.path?.let { deleteFile(it) }
                        ids.add(meta.id)
                    }
                    // Runs the cleanup for the collected ids inside a cache-database transaction.
                    cacheDb.runInTransaction(TemporaryImageCacheCleanup(cacheDao, ids, 0))
                }
            }
        }
    }

    /**
     * Returns a stream over the permanent-cache file, or null if that file still cannot be opened
     * after the copy step. The caller must close the returned stream.
     */
    fun getImageStream(
        context: Context,
        url: String
    ): InputStream? {
        var res = this.permanentCache.readImage(context, url)
        if (res.first == null) {
            res = this.temporaryCache.readImage(context, url)
            val cachedStream = res.first
            // Records whether the source was the temporary cache, so that entry is removed only
            // once the permanent copy is readable.
            val needDeleteFile = (cachedStream != null)

            val resultStream = cachedStream ?: openUrlStream(url)

            // Copy the stream into the permanent cache unless the url is already stored there
            val cache = this.permanentCache
            val persistentDb = DatabaseProvider.getPersistentDatabase(context).database
            val permanentMetaDao = persistentDb.getPersistentTagDao()
            // Selects a constant per matching row, so any returned row means the url is already
            // recorded.
            val query = RoomSQLiteQuery.acquire("SELECT 1 FROM PermanentImageCacheMeta WHERE url = ?", 1)
            query.bindString(1, url)
            val db = permanentMetaDao.database
            // Room rejects this blocking query when it runs inside a suspending transaction.
            db.assertNotSuspendingTransaction()
            val cursor = query(db, query, false)
            val existing = try {
                val rows = ArrayList<Int?>(cursor.count)
                while (cursor.moveToNext()) {
                    rows.add(if (cursor.isNull(0)) null else cursor.getInt(0))
                }
                rows
            } finally {
                cursor.close()
                query.release()
            }
            // When a row already exists, the source stream is closed unread. If that row's file is
            // missing, the reopen below yields a null stream.
            if (existing.size <= 0) {
                val path = cache.cacheFileFor(url)
                try {
                    FileCache.copyToFile(resultStream, path)
                    val meta = PersistentImageMeta()
                    meta.url = url
                    meta.path = path
                    val file = getExistingFile(path)
                    meta.size = if (file != null) file.length().toInt() else 0
                    meta.created = Date()
                    // Hands the metadata to DatabaseTask inside a persistent-database transaction.
                    persistentDb.runInTransaction(DatabaseTask(21, permanentMetaDao, meta))
                } catch (e: Exception) {
                    deleteFile(path)
                    resultStream.close()
                    throw e
                }
            }

            resultStream.close()
            res = this.permanentCache.readImage(context, url)

            // The temporary entry is kept if the permanent copy could not be opened, so the image
            // is not lost from both caches.
            if (needDeleteFile && res.first != null) {
                val cacheDb = DatabaseProvider.getCacheDatabase(context).database
                val cacheDao = cacheDb.getCacheDao()
                val meta = cacheDao.findByUrl(url)
                if (meta != null) {
                    meta.path?.let { deleteFile(it) }
                    cacheDb.runInTransaction(MetadataCacheTask(cacheDao, meta, 0))
                }

            }
        }
        return res.first
    }

    /**
     * Returns a stream and file path from whichever cache holds the url. On a double miss it
     * downloads into the temporary cache only. The path can be non-null while the stream is null
     * when a row exists but its file is gone.
     */
    fun getImageResult(context: Context, imageUrl: String): Pair<InputStream?, String?> {
        var res = this.permanentCache.readImage(context, imageUrl)
        if (res.first == null) {
            res = this.temporaryCache.readImage(context, imageUrl)
        }

        if (res.first == null) {
            val stream = openUrlStream(imageUrl)

            // Copy the stream into the temporary cache unless the url is already stored there
            val cache = this.temporaryCache
            val cacheDb = DatabaseProvider.getCacheDatabase(context).database
            val cacheDao = cacheDb.getCacheDao()
            val query = RoomSQLiteQuery.acquire("SELECT 1 FROM TemporaryImageCacheMeta WHERE url = ?", 1)
            query.bindString(1, imageUrl)
            val db = cacheDao.database
            db.assertNotSuspendingTransaction()
            val cursor = query(db, query, false)
            val existing = try {
                val rows = ArrayList<Int?>(cursor.count)
                while (cursor.moveToNext()) {
                    rows.add(if (cursor.isNull(0)) null else cursor.getInt(0))
                }
                rows
            } finally {
                cursor.close()
                query.release()
            }
            // If a temporary row already exists, the download is discarded and the stale row
            // decides the result.
            if (existing.size <= 0) {
                val path = cache.cacheFileFor(imageUrl)
                try {
                    FileCache.copyToFile(stream, path)
                    val meta = TemporaryImageCacheMetaRow()
                    meta.url = imageUrl
                    meta.path = path
                    val file = getExistingFile(path)
                    meta.size = if (file != null) file.length().toInt() else 0
                    cacheDb.runInTransaction(MetadataCacheTask(cacheDao, meta, 1))
                } catch (e: Exception) {
                    deleteFile(path)
                    stream.close()
                    throw e
                }
            }

            stream.close()
            res = this.temporaryCache.readImage(context, imageUrl)
        }

        return res
    }

    /**
     * Returns immediately after launching on the IO dispatcher. Null callbacks are replaced with
     * no-op lambdas so ImageLoadTask always receives non-null functions.
     */
    fun loadImageAsync(
        context: Context,
        url: String,
        onSuccess: (String, Bitmap) -> Unit,
        onPlaybackStart: (() -> Unit)? = null,
        onError: (() -> Unit)? = null,
        imageLoading: Pair<Int, Int>? = null
    ) {
        // The empty-url check throws on the caller's thread, before any coroutine is launched.
        if(url.isEmpty()) {
            throw IllegalArgumentException("url is empty")
        }

        MageApplication.instance.appScope.launch(Dispatchers.IO) { ImageLoadTask(url,
            false,context,imageLoading,onSuccess,onPlaybackStart ?: {},onError ?: {}).run() }
    }

    fun preloadImage(
        context: Context,
        url: String,
        onError: (() -> Unit),
        onSuccess: (() -> Unit)
    ) {
        // The handler is bound to the main looper whatever thread calls preloadImage.
        val runnable = ImageLoadFallbackTask(url,Handler(Looper.getMainLooper()),context,onSuccess,onError)
        MageApplication.instance.backgroundScope.launch { runnable.run() }
    }
}
