/*
 * Receives each LoadingInfo from a load started in ComicListViewModel. Once the result is no
 * longer LOADING, it detaches the source and merges the data into episodeList (kind 0) or
 * comicList (other kinds). LOADING emissions are ignored entirely.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import kotlin.jvm.internal.Lambda

class PagingLoadHandler(
    val viewModel: ComicListViewModel,
    val data: LiveData<*>,
    val append: Boolean,
    val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> handleEpisodes(p1 as LoadingInfo<*>)
        else -> handleComics(p1 as LoadingInfo<*>)
    }

    private fun handleEpisodes(info: LoadingInfo<*>) {
        if (info.status != ResultStatus.LOADING) {
            viewModel.episodeList.removeSource(data)
            @Suppress("UNCHECKED_CAST")
            val list = info.data as List<Any>?
            if (list != null && list.isNotEmpty()) {
                val current = viewModel.episodeList.value?.toMutableList() ?: mutableListOf()
                // Appending keeps the existing rows, so 100 current rows plus 40 new ones give
                // 140; a fresh load replaces them.
                val target = if (append) current else mutableListOf()
                target.addAll(list)
                viewModel.episodeList.value = target
                val prev = viewModel.pendingLoad.value
                viewModel.pendingLoad.value = Pair(prev?.first ?: false, true)
            } else {
                // An empty or null result leaves the list as it was but still marks the load
                // finished.
                val prev = viewModel.pendingLoad.value
                viewModel.pendingLoad.value = Pair(prev?.first ?: false, true)
            }
        }
    }

    private fun handleComics(info: LoadingInfo<*>) {
        if (info.status != ResultStatus.LOADING) {
            viewModel.comicList.removeSource(data)
            @Suppress("UNCHECKED_CAST")
            val list = info.data as List<Any>?
            if (list != null && list.isNotEmpty()) {
                val current = viewModel.comicList.value?.toMutableList() ?: mutableListOf()
                val target = if (append) current else mutableListOf()
                target.addAll(list)
                viewModel.comicList.value = target
                val prev = viewModel.pendingLoad.value
                // Sets the comic half of pendingLoad and keeps the episode half.
                viewModel.pendingLoad.value = Pair(true, prev?.second ?: false)
            } else {
                // Only a fresh comic load that returns nothing moves pageCounter to 1; an empty
                // appended page leaves it.
                if (!append) viewModel.pageCounter.intValue = 1
                val prev = viewModel.pendingLoad.value
                viewModel.pendingLoad.value = Pair(true, prev?.second ?: false)
            }
        }
    }
}
