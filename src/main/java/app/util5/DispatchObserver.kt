/*
 * A LiveData observer whose behavior is chosen by kind. Kind 0 forwards non-null values to a
 * function target, and kind 1 turns a point-loading result into a total on a ComicListViewModel.
 * Kind 2 and all other kinds hand the value to a new EvdaNorPointObserver or TopRefreshObserver.
 */
package app.util5

import androidx.lifecycle.Observer
import app.network.LoadingInfo
import app.network.ResultStatus
import app.topmain.TopMainViewModel
import app.topmain.TopRefreshObserver
import app.viewmodel.EvdaNorViewModel
import app.viewmodel.EvdaNorPointObserver
import app.viewmodel.ComicListViewModel
import com.calvotor.mage2.generated.model.Point

class DispatchObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        // Each branch casts target to the type its kind expects, so a mismatched pair throws
        // ClassCastException.
        when (kind) {
            0 -> {
                if (o != null) {
                    (target as Function1<Any, Unit>).invoke(o)
                }
            }
            1 -> {
                val li = o as LoadingInfo<*>
                val viewModel = target as ComicListViewModel
                // The observer removes itself once the status is anything but LOADING, so it
                // follows a single load.
                if (li.status != ResultStatus.LOADING) {
                    viewModel.listRepository.pointLiveData.removeObserver(this)
                }
                (li.data as Point?)?.let {
                    // The total is free plus paid points, for example 30 free and 70 paid gives
                    // 100. Null data, such as while loading, leaves the total unchanged.
                    viewModel.totalPoint.value = it.freePoint + it.paidPoint
                }
            }
            // Moved out as EvdaNorPointObserver.
            2 -> EvdaNorPointObserver(target as EvdaNorViewModel).onChanged(o)
            else -> TopRefreshObserver(target as TopMainViewModel).onChanged(o)
        }
    }
}
