package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.network.LoadingInfo
import app.network.ResultStatus

/**
 * The use history's user-info answer (written from its caller, DashboardViewModel.refresh): once
 * loading ends the source is detached, and the loaded user info becomes the dashboard's value.
 */
class DashboardResultHandler(
    private val viewModel: DashboardViewModel,
    private val source: LiveData<*>,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as LoadingInfo<*>
        if (result.status != ResultStatus.LOADING) viewModel.dashboardLive.removeSource(source)
        result.data?.let { (viewModel.dashboardLive as androidx.lifecycle.MutableLiveData<Any?>).value = it }
    }
}
