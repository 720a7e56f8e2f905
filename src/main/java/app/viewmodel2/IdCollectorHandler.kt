/*
 * Observes one loading source and copies ids into ComicListViewModel. Kind 0 collects comicId from
 * ComicDetail items into comicIds, and any other kind collects episodeId from Episode items into
 * episodeIds.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import kotlin.jvm.internal.Lambda

class IdCollectorHandler(
    val viewModel: ComicListViewModel,
    val data: MutableLiveData<Any?>,
    val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> collectEpisode(p1 as LoadingInfo<*>)
        else -> collectDetail(p1 as LoadingInfo<*>)
    }

    @Suppress("UNCHECKED_CAST")
    private fun collectEpisode(info: LoadingInfo<*>) {
        // Once the result is no longer LOADING the source is detached from episodeList, but ids
        // from a LOADING result are still added.
        if (info.status != ResultStatus.LOADING) {
            viewModel.episodeList.removeSource(data)
        }
        (info.data as List<ComicDetail>?)?.let { list ->
            val ids = list.map { item -> item.comicId }
            // Ids are appended without deduplication, so each emission that carries data adds its
            // ids again.
            viewModel.comicIds.addAll(ids)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun collectDetail(info: LoadingInfo<*>) {
        if (info.status != ResultStatus.LOADING) {
            viewModel.comicList.removeSource(data)
        }
        (info.data as List<Episode>?)?.let { list ->
            val ids = list.map { item -> item.episodeId }
            viewModel.episodeIds.addAll(ids)
        }
    }
}
