/*
 * Gives IdCacheDataSource its title-specific parts: local titles come from the Title table through
 * DetailQuery(3, ...), remote ones from TitleApi().getTitleDetail, and each Title is keyed by its
 * titleId.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.database.DatabaseProvider
import app.data.history.MasterSyncMode
import com.calvotor.mage2.generated.api.TitleApi
import com.calvotor.mage2.generated.model.GetTitleListResponse
import com.calvotor.mage2.generated.model.Title

class TitleListViewModel(repository: ViewerRepository) : IdCacheDataSource(
    repository
) {
    var pageNumber: Int = 0
    var requestedSize: Int = 0
    var titles: List<Title> = emptyList()
    var titlesState: List<Title> = titles

    override fun loadLiveData(id: IntArray): MutableLiveData<*> {
        // Kind 3 falls into DetailQuery's else branch, so the live data holds Title models read
        // from the Title table.
        return DatabaseProvider.getParametersDatabase(null).queryLiveData(DetailQuery(3, id), null)
    }

    override fun keyOf(o: Any?): Int {
        return (o as Title).titleId
    }

    override fun toList(o: Any?): List<Title> {
        return (o as GetTitleListResponse).titleList.toList()
    }

    override fun fetchAsync(ids: IntArray, mode: MasterSyncMode?): Any {
        return TitleApi().getTitleDetail(ids.toTypedArray())
    }
}
