package app.topmain

import androidx.lifecycle.Observer
import app.viewmodel.FunctionObserver
import app.viewmodel.TopResultHandler
import ui.extensions.AppUtils

/**
 * Loads today's titles whenever the top response gives their ids (kind 3 of DispatchObserver,
 * moved here so the top screen does not pull in the view models of the other kinds).
 */
class TopRefreshObserver(private val target: Any) : Observer<Any?> {
    override fun onChanged(o: Any?) {
                val ids = o as IntArray?
                if (ids != null && ids.isNotEmpty()) {
                    val viewModel = target as TopMainViewModel
                    val data = AppUtils.getMageApplication().analyticsTracker.viewerRepository.titleRepository.fetchByIds(ids, false, null)
                    val mediator = viewModel.orderListLiveData
                    val resultHandler = TopResultHandler(9, viewModel, ids)
                    mediator.addSource(data, FunctionObserver(6, resultHandler))
                }
    }
}
