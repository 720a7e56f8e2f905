/*
 * Folds two LoadingInfo sources into one MediatorLiveData in two stages. A registering case adds a
 * source to the mediator with a combining handler. The combining case writes the combiner's result
 * and then runs onComplete.
 */
package app.zentetix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.magazine.ui.SourceDetachAction as ActionLambda
import app.network.LoadingInfo
import app.viewer.ForwardingObserver

// Cases 1 and 3 register a merging handler on the merged data; cases 0 and 2 combine both sources.
class LoadStateHandler(
    private val mergedData: MediatorLiveData<LoadingInfo<*>>,
    private val combiner: (Any?, Any?) -> Any?,
    private val source: LiveData<LoadingInfo<*>>,
    private val other: LiveData<LoadingInfo<*>>,
    private val onComplete: ActionLambda,
    private val caseIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                (combiner.invoke(source, other) as LoadingInfo<*>?)?.let {
                    mergedData.setValue(it)
                    onComplete.invoke()
                }
            }
            1 -> {
                // Keeps source and other in place, while case 3 swaps them. Callers that pass the
                // pair in reverse order therefore still give the combiner one fixed order.
                val obs = LoadStateHandler(
                    mergedData,
                    combiner,
                    source as MutableLiveData<LoadingInfo<*>>,
                    other,
                    onComplete,
                    0
                )
                // addSource throws IllegalArgumentException if the same source is added again with
                // a different observer.
                mergedData.addSource(source, ForwardingObserver(9, obs))
            }
            2 -> {
                (combiner.invoke(source, other) as LoadingInfo<*>?)?.let {
                    mergedData.setValue(it)
                    onComplete.invoke()
                }
            }
            else -> {
                val obs = LoadStateHandler(
                    mergedData,
                    combiner,
                    other as MutableLiveData<LoadingInfo<*>>,
                    source,
                    onComplete,
                    2
                )
                mergedData.addSource(source, ForwardingObserver(9, obs))
            }
        }
    }
}
