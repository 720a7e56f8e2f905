/*
 * Empties the temporary image cache batch by batch, deleting each entry's file and then its
 * database row, then trims the permanent cache and posts success to the LiveData.
 */
package app.imagecache

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.database.DatabaseProvider
import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.model.sqlite.database.database.CacheDatabase
import image.compose.deleteFile

class ClearCacheAction(
    private val context: Context,
    private val liveData: MutableLiveData<LoadingInfo<Unit>>
) {
    fun run() {
        // Fails if the temporary cache has not been initialized yet
        ImageCache.temporaryCache
        val cacheDatabase = DatabaseProvider.getCacheDatabase(context).database as CacheDatabase
        val dao = cacheDatabase.getCacheDao()
        // Loops until getOldestBatch returns nothing, so each pass must remove the rows it read or
        // the same batch would come back forever.
        while (true) {
            val list = dao.getOldestBatch()
            if (list.size <= 0) {
                break
            }

            val ids = ArrayList<Int>()
            for (next in list) {
                // An entry with a null path has no file to delete, but its row is still removed.
                next.path?.let {
                    deleteFile(it)
                }
                ids.add(next.id)
            }
            cacheDatabase.runInTransaction(Runnable { dao.deleteByIds(ids) })
        }

        ImageCache.permanentCache.trimOldEntries(context)
        liveData.postValue(
            LoadingInfo(
                ResultStatus.SUCCESS,
                Unit,
                null
            )
        )
    }
}
