/*
 * Handles a finished loading result as a callback. Only SUCCESS has an effect: it publishes a
 * FavoriteScoreStatus, removes the notification id from FavoriteTitles and reloads favorites for
 * that id. Other statuses are ignored.
 */
package app.viewer

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import app.data.history.FavoriteState
import app.network.LoadingInfo
import app.network.ResultStatus

class LoadResultHandler(
    val resultData: MediatorLiveData<FavoriteScoreStatus>,
    val remaining: Int,
    val notificationId: Int,
    val context: Context,
) : (LoadingInfo<*>) -> Unit {

    override fun invoke(loadingInfo: LoadingInfo<*>) {
        if (loadingInfo.status == ResultStatus.SUCCESS) {
            // The published count is one below the given one, so remaining 3 becomes 2.
            val scoreStatus = FavoriteScoreStatus(FavoriteState.NONE, remaining - 1)
            resultData.value = scoreStatus
            val id = notificationId
            FavoriteTitles.removeFavorite(id)
            StatusLiveDataFactory.repositoryLazy.value.loadFavorites(context, id, 1)
        }
    }
}
