/*
 * Computes the total size of both image caches and posts the sum as a successful LoadingInfo. The
 * temporary cache's total comes from its DAO, and the persistent cache's total comes from a raw
 * SUM(size) over PermanentImageCacheMeta.
 */
package app.imagecache

import android.content.Context
import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.database.DatabaseProvider
import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.model.sqlite.database.database.CacheDatabase
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase

class LoadCacheSizeAction(
    private val context: Context,
    private val liveData: MutableLiveData<LoadingInfo<Long>>
) {
    fun run() {
        // Fails if the temporary cache has not been initialized yet
        ImageCache.temporaryCache
        val temporaryCache: Long =
            (DatabaseProvider.getCacheDatabase(context).database as CacheDatabase).getCacheDao()
                .getTotalSize().toLong()
        // Fails if the permanent cache has not been initialized yet
        ImageCache.permanentCache
        val persistentDao =
            (DatabaseProvider.getPersistentDatabase(context).database as PersistentDatabase)
                .getPersistentTagDao()
        // The query is run the way Room-generated DAO code runs one: acquire a pooled query with
        // zero bind arguments, guard against a suspending transaction, run it without copying the
        // cursor, and release the query only after the cursor is closed.
        val query = RoomSQLiteQuery.acquire("SELECT SUM(size) FROM PermanentImageCacheMeta", 0)
        val database = persistentDao.database as RoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, query, false)
        val persistentCache: Long = try {
            // An aggregate query yields one row, and the 0L branch covers a cursor with no row.
            if (cursor.moveToFirst()) cursor.getLong(0) else 0L
        } finally {
            cursor.close()
            query.release()
        }
        val totalCache = temporaryCache + persistentCache
        liveData.postValue(
            LoadingInfo(
                ResultStatus.SUCCESS,
                totalCache,
                null
            )
        )
    }
}
