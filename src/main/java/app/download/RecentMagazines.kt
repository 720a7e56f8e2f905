@file:JvmName("RecentMagazines")

package app.download

import androidx.lifecycle.MutableLiveData
import app.database.DatabaseProvider
import app.network.LoadingInfo
import app.network.ResultStatus
import app.repository.DetailQuery
import app.repository.ViewerRepository

/**
 * The magazines of ids that are saved on the device (the Magazine table, DetailQuery kind 2),
 * loaded off the main thread; without forceCache, those of them the magazine lists fetched so far
 * hold (repository's magazineCache).
 */
fun fetchRecentComics(repository: ViewerRepository, ids: IntArray, forceCache: Boolean): MutableLiveData<*> {
    if (forceCache) {
        return DatabaseProvider.getParametersDatabase(null).queryLiveData(DetailQuery(2, ids), null)
    }
    val cached = repository.magazineCache.getMagazinesByIds(ids.toList())
    return MutableLiveData(LoadingInfo(ResultStatus.SUCCESS, cached, null))
}
