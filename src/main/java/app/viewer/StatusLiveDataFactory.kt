package app.viewer

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import app.ads2.createUnsafeLazy
import app.compose.WeeklyActionLambda
import app.data.history.FavoriteState
import app.network.NetworkManager
import app.repository.DeleteFavoriteCall
import app.repository.FavoriteRepository
import app.repository.ResponseMapper3

object StatusLiveDataFactory {
    val repositoryLazy = createUnsafeLazy<FavoriteRepository> { ValueSupplier.repositoryInit() }

    fun createStatusData(
        currentStatus: FavoriteState,
        index: Int,
        titleId: Int,
        context: Context
    ): MediatorLiveData<Any?> {
        val data = MediatorLiveData<Any?>()
        // Only ADDED and DELETED attach work; any other state returns data with nothing attached.
        when (currentStatus) {
            FavoriteState.ADDED -> {
                LoadPageInfo.loadPageInfo(titleId, WeeklyActionLambda(data, index, 2))
            }
            FavoriteState.DELETED -> {
                // Makes sure the repository is created before the request.
                repositoryLazy.value
                val source = NetworkManager.request(DeleteFavoriteCall(titleId), ResponseMapper3.deleteFavorite)
                val observer = LoadResultHandler(data, index, titleId, context)
                // The source is observed only while data itself is active; results reach
                // LoadResultHandler through ForwardingObserver.
                data.addSource(source, ForwardingObserver(0, observer))
            }
            else -> {}
        }
        return data
    }
}
