package app.viewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import app.viewmodel.BaseDateViewModel

/**
 * TicketUseCallback's list-page kind (2), moved out: another version of the reservation list's
 * page handler, for a BaseDateViewModel with listData, hasNextPage and loadedList (the built view
 * model handles its pages in baseDateChanged). Nothing creates it; out of the build (README).
 */
class DatePageLoadCallback(
    @JvmField val arg: Any?,
    @JvmField val flag: Boolean,
    @JvmField val target: Any?,
) : (Any?) -> Any? {
    /**
     * This is the list-page variant with kind 2. arg is the view model, target is the paging
     * LiveData, and flag decides whether pages append.
     */
    constructor(arg: BaseDateViewModel, data: MutableLiveData<*>, startFromTop: Boolean) :
        this(arg as Any?, startFromTop, data as Any?)

    override fun invoke(item: Any?): Any? = when (2) {
        else -> {
            // Appends a successful page to the list; a full page of 90 items means more may follow.
            val result = item as LoadingInfo<*>
            // Results that are not SUCCESS are ignored and leave the source attached.
            if (result.status == ResultStatus.SUCCESS) {
                val viewModel = arg as BaseDateViewModel
                val liveData = target as LiveData<*>
                viewModel.listData.removeSource(liveData)
                // Null data detaches the source without touching the list or hasNextPage.
                val data = result.data as List<*>?
                if (data != null) {
                    // An empty page stops paging and leaves the shown list unchanged.
                    if (data.isEmpty()) {
                        viewModel.hasNextPage = false
                    } else {
                        // Only a page of exactly 90 keeps paging on. For example, 90 items already
                        // loaded plus a page of 30 gives 120 items and hasNextPage false.
                        viewModel.hasNextPage = data.size == 90
                        // flag true appends this page to loadedList; false starts a fresh list
                        // holding only this page.
                        val existingList = (if (!flag) {
                            null
                        } else {
                            viewModel.loadedList.value as List<*>?
                        })?.toMutableList() ?: mutableListOf()
                        existingList.addAll(data)
                        viewModel.listData.l(existingList)
                    }
                }
            }
            Unit
        }
    }
}
