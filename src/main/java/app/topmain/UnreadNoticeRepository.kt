package app.topmain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.LoadingInfo

/**
 * Holds the home screen's unread-notice request: each LoadingInfo of FetchUnreadNotice is written
 * into unreadNoticeData, and dataLiveAlias reads the same LiveData.
 */
class UnreadNoticeRepository {
    val unreadNoticeData = MutableLiveData<LoadingInfo<*>>()
    val dataLiveAlias: LiveData<LoadingInfo<*>>
        get() = unreadNoticeData
}
