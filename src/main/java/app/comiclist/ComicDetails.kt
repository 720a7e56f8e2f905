@file:JvmName("ComicDetails")

package app.comiclist

import androidx.lifecycle.MutableLiveData
import app.database.DatabaseProvider
import app.repository.ViewerRepository
import app.viewmodel2.ComicIdComparator
import app.viewmodel2.DownloadedComicsQuery

/**
 * The volumes of title titleId stored on the device (the ComicDetail table, as the free-mode
 * volume tab reads them), loaded off the main thread. The repository holds no cache of volume
 * details, so forceCache or not they come from the device.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun fetchComicDetails(repository: ViewerRepository, titleId: Int, forceCache: Boolean): MutableLiveData<Any?> =
    DatabaseProvider.getParametersDatabase(null).queryLiveData(DownloadedComicsQuery(titleId, ComicIdComparator(18)), null) as MutableLiveData<Any?>
