package app.viewmodel

import androidx.lifecycle.LiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.Title

/**
 * Result callbacks of [EvdaNorViewModel] loads; [kind] selects the callback.
 * [next] runs after the received data has been stored.
 */
class TitleResultHandler(
    val viewModel: EvdaNorViewModel,
    val source: LiveData<*>,
    val next: (() -> Any?)?,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(merged: Any?): Any? = when (kind) {
        0 -> {
            val info = merged as LoadingInfo<*>
            if (info.status != ResultStatus.LOADING) {
                viewModel.initialEvdaNor.removeSource(source)
                // Null data is stored as an empty list. It is set directly on the main
                // thread, so initialEvdaNor holds it before next runs.
                viewModel.initialEvdaNor.value = info.data as List<*>? ?: emptyList<Any?>()
                next?.invoke()
            }
            Unit
        }
        else -> {
            val info = merged as LoadingInfo<*>
            if (info.status != ResultStatus.LOADING) {
                viewModel.titleInfo.removeSource(source)
            }
            // Read on every emission, loading ones included, so next can run more than once.
            val title = info.data as Title?
            if (title != null) {
                // purchasableTitle changes only when pointBackRateList is non-null.
                title.pointBackRateList?.toList()?.also {
                    viewModel.purchasableTitle.postValue(it)
                }
                viewModel.titleInfo.value = title
                next?.invoke()
            }
            Unit
        }
    }
}
