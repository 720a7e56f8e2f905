/*
 * Appends one lookup's titles to PagedListViewModel.itemsLive in the order of the requested ids.
 * First it records the load status, and it detaches the lookup once that is no longer loading.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Lambda

/**
 * Appends a page's looked-up titles to PagedListViewModel's list in id order (moved from
 * ReservationLambda, switchId 14).
 */
class PagedTitlesMerger(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?
) : Lambda<Unit>(1), (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val loadingInfo = p1 as LoadingInfo<*>
        val status = loadingInfo.status
        val viewModel = capturedA as PagedListViewModel
        viewModel.loadState = status
        val playList = viewModel.itemsLive as MediatorLiveData<Any?>
        if (status != ResultStatus.LOADING) {
            playList.removeSource(capturedB as LiveData<Any?>)
        }
        val titles = loadingInfo.data as List<*>?
        if (titles != null) {
            // The existing items are copied, so the new page goes after them. A null list starts
            // empty.
            val current = playList.value as List<*>?
            val updated: MutableList<Any?> = current?.toMutableList() ?: ArrayList()

            // The loop walks the requested ids, not the returned titles. Ids [7, 2] with titles
            // [2, 7] append 7 and then 2, and an id with no title is skipped.
            for (id in capturedC as List<Number>) {
                val titleId = id.toInt()
                // Search for the matching title
                val title = titles.firstOrNull { (it as Title).titleId == titleId } as Title?
                if (title != null) {
                    updated.add(title)
                }
            }

            // The copy is written even when no id matched, so observers see the list emitted
            // again.
            playList.value = updated
        }
        return
    }
}
