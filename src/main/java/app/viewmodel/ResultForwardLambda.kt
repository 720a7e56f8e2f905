/*
 * Forwards a load result into a WeeklyUpdateViewModel's weeklyList once the load succeeds.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.LoadingInfo
import app.network.ResultStatus
import kotlin.jvm.internal.Lambda

class ResultForwardLambda(
    private val viewModel: WeeklyUpdateViewModel,
    private val item: MutableLiveData<LoadingInfo<*>?>,
    private val index: Int,
) : Lambda<Unit>(1), Function1<LoadingInfo<*>, Unit> {
    /**
     * For either index value, a SUCCESS result detaches item from weeklyList, so its later
     * emissions are no longer forwarded. It then posts the data with postValue, which may be
     * called off the main thread. Any other status keeps the source attached.
     */
    override fun invoke(it: LoadingInfo<*>) {
        when (index) {
            0 -> {
                if (it.status == ResultStatus.SUCCESS) {
                    val viewModel2 = viewModel
                    viewModel2.weeklyList.removeSource(item)
                    viewModel2.weeklyList.postValue(it.data)
                }
            }

            else -> {
                if (it.status == ResultStatus.SUCCESS) {
                    val viewModel2 = viewModel
                    viewModel2.weeklyList.removeSource(item)
                    viewModel2.weeklyList.postValue(it.data)
                }
            }
        }
    }
}
