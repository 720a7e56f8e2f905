/*
 * Performs a two-step episode sort for EvdaNorViewModel. The default kind stores the loaded
 * episodes in allEpisodeList, starts loading the title's stored sort row and attaches a kind-0
 * handler for it to titleList. Kind 0 then finds the matching EpisodeSortOrder, posts it and the
 * sorted sortInput episodes, and runs next. Each step detaches its own source from titleList once
 * that source stops loading.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import app.comic.EpisodeSortOrder
import app.comic.TitleEpisodeSortRow
import app.db.persistent.toMediatorLiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import app.viewer.ForwardingObserver
import com.calvotor.mage2.generated.model.Episode

/**
 * Episode sort callbacks of [EvdaNorViewModel]; [kind] selects the callback.
 * [sortInput] holds the episode list the sort is applied to and [next] runs
 * after the sorted list has been stored.
 */
class SortResultHandler(
    val viewModel: EvdaNorViewModel,
    val source: LiveData<*>,
    val sortInput: LoadingInfo<List<Episode>>,
    val next: LoadAction?,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(merged: Any?): Any? = when (kind) {
        0 -> {
            val info = merged as LoadingInfo<*>
            if (info.status != ResultStatus.LOADING) {
                viewModel.titleList.removeSource(source)
            }
            (info.data as TitleEpisodeSortRow?)?.run {
                // Only a row whose episodeSortType equals some EpisodeSortOrder code leads to a
                // sort; a null or unmatched type leaves titleList unchanged and next is not run.
                EpisodeSortOrder.values().find { this.episodeSortType != null && it.code == this.episodeSortType }
                    ?.let {
                        viewModel.episodeSortOrder.postValue(it)
                        viewModel.titleList.postValue(
                            viewModel.sortEpisodes(sortInput.data, it)
                        )
                        next?.invoke()
                    }
            }
            Unit
        }
        else -> {
            val info = merged as LoadingInfo<*>
            if (info.status != ResultStatus.LOADING) {
                viewModel.titleList.removeSource(source)
            }
            viewModel.allEpisodeList.setValue(info.data as List<Episode>?)
            val data = viewModel.evdaNorRepository.loadListWithSort(
                    viewModel.titleId,
                    EpisodeSortOrder.ASC,
                    viewModel.getContext()
                )
            viewModel.disposable.add(data.toMediatorLiveData())
            // sortInput and next are passed unchanged to the kind-0 handler, so the episodes
            // sorted there are those of this handler's input.
            val handler = SortResultHandler(viewModel, data, sortInput, next, 0)
            viewModel.titleList.addSource(data, ForwardingObserver(18) { handler(it) })
            Unit
        }
    }
}
