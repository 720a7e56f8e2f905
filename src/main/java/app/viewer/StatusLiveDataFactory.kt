/*
 * Toggles a title's favorite state with a network request and exposes the outcome as
 * MediatorLiveData. createStatusData chooses add or delete from the current state. When a
 * LoadingInfo reports SUCCESS, it posts a FavoriteScoreStatus carrying the new state and the index
 * moved by one.
 */
package app.viewer

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import app.ads2.createUnsafeLazy
import app.data.history.FavoriteState
import app.network.NetworkManager
import app.network.LoadingInfo
import app.network.ResultStatus
import app.repository.AddFavorite
import app.repository.DeleteFavoriteCall
import app.repository.FavoriteRepository

object StatusLiveDataFactory {
    /**
     * Created on first read without locking, and the value from ValueSupplier(3) is cast to
     * FavoriteRepository.
     */
    val repositoryLazy = createUnsafeLazy<FavoriteRepository> { ValueSupplier(3).invoke() as FavoriteRepository }

    fun createStatusData(
        currentStatus: FavoriteState,
        index: Int,
        titleId: Int,
        context: Context
    ): MediatorLiveData<Any?> {
        val data = MediatorLiveData<Any?>()
        // A title not yet favorite is added, a favorite one removed; data then carries the new
        // state.
        when (currentStatus) {
            FavoriteState.NONE -> {
                val source = NetworkManager.request(AddFavorite(titleId, null) as suspend () -> Any?, { it })
                data.addSource(source) { result ->
                    if ((result as LoadingInfo<*>).status == ResultStatus.SUCCESS) {
                        // For example, index 5 becomes 6 after an add. Loading or failed updates
                        // leave the value unset.
                        data.value = FavoriteScoreStatus(FavoriteState.FAVORITE, index + 1)
                    }
                }
            }
            FavoriteState.FAVORITE -> {
                // Makes sure the repository is created before the request.
                repositoryLazy.value
                val source = NetworkManager.request(DeleteFavoriteCall(titleId, null) as suspend () -> Any?, { it })
                data.addSource(source) { result ->
                    if ((result as LoadingInfo<*>).status == ResultStatus.SUCCESS) {
                        // For example, index 5 becomes 4 after a removal.
                        data.value = FavoriteScoreStatus(FavoriteState.NONE, index - 1)
                    }
                }
            }
            else -> {}
        }
        // For any other state no source is attached, so the returned data never emits.
        return data
    }
}
