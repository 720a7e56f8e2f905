/*
 * Handles the user info result for MergedListViewModel. Its data goes into filteredSource, and the
 * request is detached once it has finished. Each emission that carries data starts My Page's
 * follow-up loads. Each of those loads' LiveData is passed to purchaseRepository.observe as a
 * mediator.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import app.data.history.ChargeSettings
import app.db.persistent.toMediatorLiveData
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.repository.EpisodeCommentLikeNoticeCall
import app.repository.FetchUnreadNotice
import app.repository.MAPPER_4
import app.repository.ResponseMapper5

/**
 * MultiCaseLambda's case 25, moved out for MergedListViewModel.reload: takes the user info into
 * filteredSource and, once it has arrived, starts My Page's follow-up loads (points and tickets,
 * recommended titles, unread notices, comment likes, the account), each tracked by the status
 * registry.
 */
class UserInfoLoadedLambda(
    @JvmField val viewModel: MergedListViewModel,
    @JvmField val capture: LiveData<*>
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
                val loadingInfo = p1 as LoadingInfo<*>
                val viewModel = viewModel
                // While the request is loading it stays attached, so its final value still reaches
                // this callback.
                if (loadingInfo.status != ResultStatus.LOADING) {
                    viewModel.filteredSource.removeSource(capture)
                }
                val chargeSettings = loadingInfo.data as ChargeSettings?
                if (chargeSettings != null) {
                    // Any emission with data, whatever its status, is stored and starts the loads
                    // below; each such emission starts them again. A null data ends the call with
                    // nothing loaded.
                    viewModel.filteredSource.setValue(chargeSettings)
                    val unreadRepository = viewModel.userRepository
                    unreadRepository.loadUnreadNotices(false)
                    val statusObservers = viewModel.purchaseRepository
                    statusObservers.observe(unreadRepository.profileLiveData.toMediatorLiveData())
                    val notices = viewModel.querySource
                    // querySource receives the recommended list, requested with 0 and 20, and is
                    // observed on the next line.
                    viewModel.bookRepository.loadRecommendList(notices, 0, 20)
                    statusObservers.observe(notices.toMediatorLiveData())
                    val viewedTitleHolder = viewModel.downloadRepository
                    // This load and the comment-like load below go straight through
                    // NetworkManager. They write their results into unreadNoticeData and
                    // sortSource.
                    NetworkManager.request(
                        FetchUnreadNotice(1, null) as suspend () -> Any?, ResponseMapper5.unreadNotice,
                        viewedTitleHolder.unreadNoticeData
                    )
                    statusObservers.observe(viewedTitleHolder.dataLiveAlias.toMediatorLiveData())
                    val commentLikes = viewModel.sortSource
                    NetworkManager.request(
                        EpisodeCommentLikeNoticeCall(1, null) as suspend () -> Any?,
                        MAPPER_4 as (Any?) -> Any?,
                        commentLikes as androidx.lifecycle.MutableLiveData<in LoadingInfo<Nothing>>
                    )
                    statusObservers.observe(commentLikes.toMediatorLiveData())
                    // The account load comes last, and its LiveData is handed to the same observe
                    // call as the others.
                    unreadRepository.loadAccount()
                    statusObservers.observe(unreadRepository.accountLiveData.toMediatorLiveData())
                }
    }
}
