package app.viewmodel

import app.data.history.MasterSyncMode
import app.network.LoadingInfo
import app.network.ResultStatus
import app.db.persistent.toMediatorLiveData
import app.network.NetworkManager
import app.repository.ComicListFetcher
import app.repository.ResponseMapper5
import app.viewer.ForwardingObserver
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title

/**
 * Loading steps of [EvdaNorViewModel]; [kind] selects the step. Each loading step
 * passes the step with the next lower kind on as the action to run once its data has arrived.
 */
class LoadAction(
    val viewModel: EvdaNorViewModel,
    val kind: Int,
) : Function0<Any?> {

    /**
     * Chain: kind 2 fetches the bulk-buy list and then runs kind 1. Kind 1 observes the comics of
     * the title's episodes and then runs kind 0, which sets titleIdList to true.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            viewModel.titleIdList.value = true
            Unit
        }
        1 -> {
            val nextAction = LoadAction(viewModel, 0)
            // Without a titleInfo value nothing is observed, so kind 0 never runs.
            val title: Title? = viewModel.titleInfo.value as Title?
            if (title != null) {
                val ids = title.episodeIdList
                val comics = viewModel.evdaNorRepository.pageRepository.fetchByIds(ids.toIntArray(), false, MasterSyncMode.NONE)
                // Registered in disposable before the source is added to titleList.
                viewModel.disposable.add(comics.toMediatorLiveData())
                // The episodes, once loaded, are sorted as the title's stored order says (SortResultHandler).
                val handler = { info: Any? ->
                    if ((info as LoadingInfo<*>).status != ResultStatus.LOADING) {
                        SortResultHandler(viewModel, comics, info as LoadingInfo<List<Episode>>, nextAction, 1).invoke(info)
                    }
                }
                viewModel.titleList.addSource(comics, ForwardingObserver(18) { handler(it) })
            }
            Unit
        }
        else -> {
            val nextAction = LoadAction(viewModel, 1)
            val data = NetworkManager.request(
                ComicListFetcher(viewModel.titleId, null) as suspend () -> Any?,
                ResponseMapper5.comicList,
                null
            )
            viewModel.disposable.add(data.toMediatorLiveData())
            val handler = TitleResultHandler(viewModel, data, nextAction, 0)
            viewModel.initialEvdaNor.addSource(data, ForwardingObserver(18) { handler(it) })
            Unit
        }
    }
}
