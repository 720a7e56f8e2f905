@file:JvmName("LiveDataExtensions")

package app.db.persistent

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.network.LoadingInfo
import app.network.ResultStatus

/**
 * The status of each [LoadingInfo] this LiveData carries, for the loading trackers to follow
 * while the request runs.
 */
fun LiveData<*>.toMediatorLiveData(): MediatorLiveData<ResultStatus> {
    val mediator = MediatorLiveData<ResultStatus>()
    mediator.addSource(this) { mediator.value = (it as LoadingInfo<*>?)?.status }
    return mediator
}

/**
 * The data of each successful [LoadingInfo] this LiveData carries, passed through [transform];
 * loading and failed states pass nothing on.
 */
fun <Y> LiveData<*>.switchMap(transform: androidx.arch.core.util.Function<Any?, Y>): LiveData<Y> {
    val mediator = MediatorLiveData<Y>()
    mediator.addSource(this) {
        val info = it as LoadingInfo<*>?
        if (info?.status == ResultStatus.SUCCESS) mediator.value = transform.apply(info.data)
    }
    return mediator
}

/** A value is final once it is set and is not a [LoadingInfo] still loading. */
private fun isFinished(value: Any?): Boolean =
    value != null && (value as? LoadingInfo<*>)?.status != ResultStatus.LOADING

/**
 * Hands the first final value of this LiveData to [callback], then stops observing.
 */
fun <T> LiveData<T>.observeOnce(callback: (T) -> Any?) = observeFinal(null, callback)

/**
 * As [observeOnce], but only while [owner] is at least started; nothing arrives after it is
 * destroyed.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, callback: (T) -> Any?) = observeFinal(owner, callback)

/** [observeOnce] for callbacks declared with another value type than this LiveData's. */
@JvmName("observeOnceUnchecked")
fun LiveData<*>.observeOnce(callback: Function1<Nothing, Any?>) = observeFinal(null, callback)

@JvmName("observeOnceUnchecked")
fun LiveData<*>.observeOnce(owner: LifecycleOwner, callback: Function1<Nothing, Any?>) = observeFinal(owner, callback)

@Suppress("UNCHECKED_CAST")
private fun LiveData<*>.observeFinal(owner: LifecycleOwner?, callback: Function1<Nothing, Any?>) {
    val source = this as LiveData<Any?>
    val deliver = callback as (Any?) -> Any?
    val observer = object : Observer<Any?> {
        override fun onChanged(value: Any?) {
            if (!isFinished(value)) return
            source.removeObserver(this)
            deliver(value)
        }
    }
    if (owner == null) source.observeForever(observer) else source.observe(owner, observer)
}

fun log(priority: Int, tag: String, message: String) {
    Log.println(priority, tag, message)
}

fun logDebug(message: String) {
    log(Log.DEBUG, "BillingManager", message)
}
