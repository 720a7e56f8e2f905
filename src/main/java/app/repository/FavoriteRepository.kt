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
import app.database.DatabaseProvider
import app.network.NetworkManager
import app.network.LoadingInfo as ResponseResult
import app.network.ResultStatus

class FavoriteRepository : Callback {

    /**
     * Called along with the other repositories during the reset in ActionLambda. This repository
     * keeps no state, so nothing is dropped.
     */
    override fun clear() {
    }

    fun getPinnedTitles(
        pinState: Int,
        limit: Int,
        offset: Int,
        pinnedTitleIdList: Array<Int>
    ): LiveData<*> {
        return NetworkManager.request(
            FetchFavoriteList(
                pinState,
                limit,
                offset,
                pinnedTitleIdList,
                null
            ) as suspend () -> Any?, MAPPER_23 as (Any?) -> Any?
        )
    }

    fun loadFavorites(
        context: Context,
        appFrom: Int,
        favoritePinState: Int
    ): MutableLiveData<Any?> {
        val favoriteListLiveData = MutableLiveData<Any?>()
        // A LOADING result goes in before the IO work is launched, so it comes before anything
        // written later by the launched block.
        favoriteListLiveData.setValue(
            ResponseResult(
                ResultStatus.LOADING,
                null,
                null
            )
        )
        // The database is taken from the provider's pair on the calling thread, before the launch.
        val persistentDatabase = DatabaseProvider.getPersistentDatabase(context).second as PersistentDatabase
        val application = MageApplication.instance
        // launch returns at once. The caller gets favoriteListLiveData immediately and later
        // values arrive from the IO dispatcher.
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
}
