package app.viewmodel

import app.data.history.FavoriteState
import app.viewer.FavoriteScoreStatus

/**
 * A favourite change's result on the title page (case 4 of [ResultHandler], moved out of that
 * grab-bag): [first] is the page's view model, [second] what runs once the title is a favourite.
 */
class RequestResultObserver(
        @JvmField val caseIndex: Int,
        @JvmField val first: Any?,
        @JvmField val second: Any?
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val score = value as FavoriteScoreStatus
        val titleDetailViewModel = first as TitleDetailViewModel
        val favoriteStatusStore = titleDetailViewModel.favoriteStatus
        val favoriteState = score.status
        // The status is stored before the score, and the callback runs only for FAVORITE.
        favoriteStatusStore.value = favoriteState
        val score2 = score.score
        val favoriteScoreStore = titleDetailViewModel.favoriteScore
        favoriteScoreStore.value = score2
        if (favoriteState == FavoriteState.FAVORITE) {
            (second as () -> Any?).invoke()
        }
    }
}
