package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.LoadingInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import ui.extensions.AppUtils

/**
 * The main screen's maintenance notice. Each liveData() call fetches the notice text once with
 * FetchResponseCoroutine, which writes its result on the main thread.
 */
class MainRepository {
    fun liveData(): LiveData<LoadingInfo<Response>> {
        val liveData = MutableLiveData<LoadingInfo<Response>>()
        AppUtils.getMageApplication().appScope.launch(Dispatchers.Main, block = FetchResponseCoroutine(liveData))
        return liveData
    }
}
