/*
 * Deletes the rows for every URL in urlList from the temporary cache database and then from the
 * persistent database, each in its own transaction, and finally posts success.
 */
package app.imagecache

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.database.DatabaseProvider
import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.model.sqlite.database.database.CacheDatabase
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase

class SaveUrlListAction(
    private val context: Context,
    private val urlList: List<String>,
    private val liveData: MutableLiveData<LoadingInfo<Unit>>
) {
    fun run() {
        // Fails if the temporary cache has not been initialized yet
        ImageCache.temporaryCache
        val cacheDatabase = DatabaseProvider.getCacheDatabase(context).database as CacheDatabase
        val dao = cacheDatabase.getCacheDao()
        // The two deletions are separate transactions, so a failure in the persistent one leaves
        // the temporary deletions committed and posts no result.
        cacheDatabase.runInTransaction(
            Runnable {
                dao.deleteByUrls(urlList)
            }
        )
        // Fails if the permanent cache has not been initialized yet
        ImageCache.permanentCache
        val persistentDatabase =
            DatabaseProvider.getPersistentDatabase(context).database as PersistentDatabase
        val persistentDao = persistentDatabase.getPersistentTagDao()
        persistentDatabase.runInTransaction(
            Runnable {
                persistentDao.deleteByUrls(urlList)
            }
        )
        // postValue is used instead of setValue, so run may be called off the main thread.
        liveData.postValue(
            LoadingInfo(
                ResultStatus.SUCCESS,
                Unit,
                null
            )
        )
    }
}
