/*
 * Handles one loading result for the title detail screen, with kind choosing which mediator it
 * feeds: 0 is ticket info, 1 the supplement, 2 genres, 3 the sort setting, 4 the title, and any
 * other kind an event array. Each branch casts the value to a Resource and detaches source from
 * its mediator once the status is no longer LOADING. It applies the data only when that data is
 * non-null. Each instance is bound to one request's LiveData, so only that source is removed.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import app.comic.SortOrder
import app.comic.SortSetting
import app.db.persistent.toMediatorLiveData
import app.network.LoadingInfo as Resource
import app.network.ResultStatus as Status
import app.ui.ResultCallback
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.GetTitleSupplementResponse
import com.calvotor.mage2.generated.model.TicketInfo
import com.calvotor.mage2.generated.model.Title

/**
 * 読み込み結果を受け取り、画面の LiveData に反映する
 *
 * @property source 読み込み完了後に購読を外す LiveData
 * @property kind 処理の種類
 */
class LiveDataResultObserver(
    val viewModel: TitleDetailViewModel,
    val source: LiveData<*>,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val resource = value as Resource<*>
                val viewModel = viewModel
                // Success and failure both end the subscription, so later emissions of source are
                // not delivered; while the status is still LOADING, source stays attached.
                if (resource.status != Status.LOADING) {
                    viewModel.ticketInfo.removeSource(source)
                }
                // Ticket info is not stored here; when it is present, a second fetch of the
                // title's tickets starts, is registered with loadingTracker and is attached to
                // ticketInfo through ResultCallback code 15.
                if (resource.data as TicketInfo? != null) {
                    val data = viewModel.titleRepository.getTitleTickets(viewModel.titleId, viewModel.getContext())
                    viewModel.loadingTracker.add(data.toMediatorLiveData())
                    viewModel.ticketInfo.addSource(data, ObserverAdapter(1, ResultCallback(viewModel, data, resource, 15)))
                }
                return Unit
            }
            1 -> {
                val resource = value as Resource<*>
                val viewModel = viewModel
                if (resource.status != Status.LOADING) {
                    viewModel.titleSupplement.removeSource(source)
                }
                val supplement = resource.data as GetTitleSupplementResponse?
                if (supplement != null) {
                    // postValue lets this branch run off the main thread, whereas the genre and
                    // title branches assign value directly.
                    viewModel.titleSupplement.postValue(supplement)
                }
                return Unit
            }
            2 -> {
                val resource = value as Resource<*>
                val viewModel = viewModel
                if (resource.status != Status.LOADING) {
                    viewModel.genres.removeSource(source)
                }
                val genreList = resource.data as List<*>?
                if (genreList != null) {
                    viewModel.genres.value = genreList
                }
                return Unit
            }
            3 -> {
                val resource = value as Resource<*>
                val viewModel = viewModel
                if (resource.status != Status.LOADING) {
                    viewModel.comicMediator.removeSource(source)
                }
                val sortSetting = resource.data as SortSetting?
                if (sortSetting != null) {
                    // 該当する並び順がなければ昇順
                    val sortOrder = SortOrder.values().firstOrNull { it.code == sortSetting.sortOrder }
                    viewModel.comicSortOrder.postValue(sortOrder ?: SortOrder.ASC)
                }
                return Unit
            }
            4 -> {
                val resource = value as Resource<*>
                val viewModel = viewModel
                if (resource.status != Status.LOADING) {
                    viewModel.titleSource.removeSource(source)
                }
                val title = resource.data as Title?
                if (title != null) {
                    viewModel.titleSource.value = title
                }
                return Unit
            }
            else -> {
                // Any kind other than 0 through 4 reaches this branch, so the value's data must be
                // an Array<EventInfo> or null.
                val resource = value as Resource<*>
                val viewModel = viewModel
                if (resource.status != Status.LOADING) {
                    viewModel.events.removeSource(source)
                }
                val eventInfoList = resource.data as Array<EventInfo>?
                if (eventInfoList != null) {
                    // タイトル詳細に表示するイベントのみ
                    viewModel.events.value = eventInfoList.filter { it.isDisplayTitleDetail > 0 }
                }
                return Unit
            }
        }
    }
}
