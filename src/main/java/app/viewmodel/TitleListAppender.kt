package app.viewmodel

import app.barcode.BarcodeWriterBase
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import com.calvotor.mage2.generated.model.AllTitleIdList
import com.calvotor.mage2.generated.model.SearchAllTitleResponse
import com.calvotor.mage2.generated.model.Title

/** Title list callbacks of [HomeViewModel2]; [kind] selects the callback. */
class TitleListAppender(
    val viewModel: HomeViewModel2,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(result: Any?): Any? = when (kind) {
        0 -> {
            val fetchTitleList = result as List<Title>
            // With no rankingSource value, titles is null and rankingLiveData is set to null.
            val titles = viewModel.rankingSource.value?.toMutableList()
            titles?.addAll(fetchTitleList)
            viewModel.rankingLiveData.value = titles
            Unit
        }
        else -> {
            val response = result as SearchAllTitleResponse
            val allTitleIdList = response.allTitleIdList
            if (allTitleIdList != null) {
                // Page 1 is recorded only when the response carries an id list.
                viewModel.loadedPages.add(1)
                val first: AllTitleIdList? = allTitleIdList.firstOrNull()
                // A missing first entry or id list yields an empty id array, which is observed
                // like any other.
                val titleIdList = first?.titleIdList ?: arrayOf<Int>()
                val ids = titleIdList.toIntArray()
                val data = BarcodeWriterBase.observeTitlesById(viewModel.titleRepository, ids)
                viewModel.disposable.add(data.toMediatorLiveData())
                // The mediator is registered in disposable before the result is observed.
                data.observeOnce(TitleIdListCallback(5, viewModel, allTitleIdList))
            }
            Unit
        }
    }
}
