/*
 * Handles title list results for AllTitlesViewModel. Kind 0 appends newly fetched titles to the
 * current ranking list. The other kind takes the first id list of an all-titles search response,
 * fetches those titles and hands the result once to TitleIdListCallback.
 */
package app.viewmodel

import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.network.LoadingInfo
import com.calvotor.mage2.generated.model.AllTitleIdList
import com.calvotor.mage2.generated.model.SearchAllTitleResponse
import com.calvotor.mage2.generated.model.Title

/** Title list callbacks of [AllTitlesViewModel]; [kind] selects the callback. */
class TitleListAppender(
    val viewModel: AllTitlesViewModel,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(result: Any?): Any? = when (kind) {
        0 -> {
            val fetchTitleList = (result as LoadingInfo<*>).data as List<Title>?
            val titles = (viewModel.rankingSource.value as List<Title>?)?.toMutableList()
            // When rankingSource holds no list, titles is null and rankingLiveData is set to null,
            // whatever was fetched.
            titles?.addAll(fetchTitleList.orEmpty())
            viewModel.rankingLiveData.value = titles
            Unit
        }
        else -> {
            val response = (result as LoadingInfo<*>).data as SearchAllTitleResponse?
            val allTitleIdList = response?.allTitleIdList
            if (allTitleIdList != null) {
                viewModel.historyItems.add(1)
                val first: AllTitleIdList? = allTitleIdList.firstOrNull()
                // An empty allTitleIdList or a missing id array falls back to an empty id array.
                val titleIdList = first?.titleIdList ?: arrayOf<Int>()
                val ids = titleIdList.toIntArray()
                val data = viewModel.comicRepository.titleRepository.fetchByIds(ids, false, null)
                viewModel.contentRepository.observe(data.toMediatorLiveData())
                // The mediator is registered in contentRepository before the result is observed.
                data.observeOnce(TitleIdListCallback(5, viewModel, allTitleIdList))
            }
            Unit
        }
    }
}
