package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits the pair of latest values once both [first] and [second] have emitted, and again on each
 * later emission of either.
 */
fun <A, B> combineLatest(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()
    var firstSet = false
    var secondSet = false
    var firstValue: A? = null
    var secondValue: B? = null
    @Suppress("UNCHECKED_CAST")
    fun emit() {
        if (firstSet && secondSet) result.value = Pair(firstValue as A, secondValue as B)
    }
    result.addSource(first) { firstValue = it; firstSet = true; emit() }
    result.addSource(second) { secondValue = it; secondSet = true; emit() }
    return result
}

/**
 * Hands each non-null value of this LiveData to [observer] while [owner] is at least started.
 */
fun <T> LiveData<T>.observeLiveDataNonNull(owner: LifecycleOwner, observer: (T & Any) -> Any?) {
    observe(owner) { if (it != null) observer(it) }
}
