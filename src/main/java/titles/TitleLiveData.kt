package titles

import androidx.lifecycle.MutableLiveData
import app.repository.ViewerRepository

object TitleLiveData {
    /**
     * The titles of the given ids as LoadingInfo: from the id cache when every id is cached,
     * otherwise from the title API.
     */
    @JvmStatic
    fun fetchTitles(repository: ViewerRepository, ids: IntArray): MutableLiveData<Any?> =
        repository.titleRepository.fetchByIds(ids, false, null)
}
