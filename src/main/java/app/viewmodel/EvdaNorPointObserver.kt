package app.viewmodel

import androidx.lifecycle.Observer
import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.Point

/**
 * The episode bulk purchase's points (DispatchObserver kind 2, moved out of that grab-bag): the
 * user's free plus paid points, from the first result past loading.
 */
class EvdaNorPointObserver(private val viewModel: EvdaNorViewModel) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        val info = o as LoadingInfo<*>
        if (info.status != ResultStatus.LOADING) {
            viewModel.comicRepository.pointLiveData.removeObserver(this)
        }
        (info.data as Point?)?.let {
            viewModel.totalPoint.value = it.freePoint + it.paidPoint
        }
    }
}
