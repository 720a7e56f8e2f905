/*
 * Supplies favourite-title data as LiveData of loading results. One path goes through
 * NetworkManager with a fetch block and a mapper. The others read the persistent database on the
 * application scope's IO dispatcher. Each local load returns its LiveData at once in LOADING state
 * and fills it later from the background.
 */
@file:Suppress("UNCHECKED_CAST")

package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import component.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.FavoritePinTitleDao
import app.database.DatabaseProvider
import app.network.NetworkManager
import app.network.LoadingInfo as ResponseResult
import app.network.ResultStatus

class FavoriteRepository : Callback {

    /**
     * The class holds no fields, so there is nothing to reset.
     */
    override fun clear() {
    }

    fun getPinnedTitles(
        limit: Int,
        offset: Int,
        pinState: Int,
        pinnedTitleIdList: Array<Int>
    ): LiveData<ResponseResult<*>?> {
        // FetchFavoriteList takes pinState before limit and offset, unlike this method's parameter
        // order.
        return NetworkManager.request(
            FetchFavoriteList(
                pinState,
                limit,
                offset,
                pinnedTitleIdList,
                null
            ) as suspend () -> Any?, MAPPER_23 as (Any?) -> Any?
        ) as LiveData<ResponseResult<*>?>
    }

    fun loadFavorites(
        context: Context,
        appFrom: Int,
        favoritePinState: Int
    ): MutableLiveData<ResponseResult<*>?> {
        val favoriteListLiveData = MutableLiveData<ResponseResult<*>?>()
        // setValue must run on the main thread, so loadFavorites must be called there; observers
        // see LOADING before the background work starts.
        favoriteListLiveData.setValue(
            ResponseResult(
                ResultStatus.LOADING,
                null,
                null
            )
        )
        // The database comes from the given context, while the work is launched on the
        // application's scope rather than one owned by the caller.
        val persistentDatabase = DatabaseProvider.getPersistentDatabase(context).second as PersistentDatabase
        val application = MageApplication.instance
        // LoadReadHistory receives the LiveData to publish its result into.
        application.appScope.launch(
            Dispatchers.IO,
            block = LoadReadHistory(
                persistentDatabase,
                appFrom,
                favoritePinState,
                favoriteListLiveData,
                null
            ) as suspend CoroutineScope.() -> Unit
        )
        return favoriteListLiveData
    }

    /** A page of the favourites (getPinnedTitles with no titles pinned on this device). */
    fun loadFavoriteTitles(pinState: Int, limit: Int, offset: Int): LiveData<ResponseResult<*>?> =
        getPinnedTitles(limit, offset, pinState, emptyArray())

    /** The titles pinned on this device (loadFavorites' list), read without a write. */
    fun loadTitleList(): MutableLiveData<ResponseResult<*>?> {
        val pins = MutableLiveData<ResponseResult<*>?>(ResponseResult(ResultStatus.LOADING, null, null))
        val application = MageApplication.instance
        val database = DatabaseProvider.getPersistentDatabase(application).second as PersistentDatabase
        application.appScope.launch(Dispatchers.IO) {
            val dao = database.getPersistentValueDao() as FavoritePinTitleDao
            // postValue is needed because this runs on an IO thread, where setValue would throw.
            pins.postValue(ResponseResult(ResultStatus.SUCCESS, dao.loadFavoritePins(), null))
        }
        return pins
    }
}
