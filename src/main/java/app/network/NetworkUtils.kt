package app.network

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** NetworkManager's request for a LiveData whose observers take a single answer. */
object NetworkUtils {
    /** [data] gets the final result, success or failure, and not the loading state before it. */
    fun request(fetchBlock: suspend () -> Any?, getResultData: (Any?) -> Any?, data: MutableLiveData<*>) {
        val answer = NetworkManager.request(fetchBlock, getResultData)
        MageApplication.instance.appScope.launch(Dispatchers.Main) {
            answer.observeForever(object : Observer<LoadingInfo<*>> {
                override fun onChanged(value: LoadingInfo<*>) {
                    if (value.status == ResultStatus.LOADING) return
                    answer.removeObserver(this)
                    @Suppress("UNCHECKED_CAST")
                    (data as MutableLiveData<Any?>).value = value
                }
            })
        }
    }
}
