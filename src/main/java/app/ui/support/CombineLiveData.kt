package app.ui.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The pair of both sources' latest values, again each time either brings a value that changes the
 * pair; a source that has not emitted yet gives null (moved out of AppUtilsKt, whose form leaned on
 * its MediatorUpdate observers). An observer may write a value it received back to its source.
 */
fun <A, B> combineLiveData(data: LiveData<A>, source: LiveData<B>): MediatorLiveData<Pair<A?, B?>> {
    val result = MediatorLiveData<Pair<A?, B?>>()
    val emit = { pair: Pair<A?, B?> -> if (pair != result.value) result.value = pair }
    result.addSource(data) { emit(Pair(it, source.value)) }
    result.addSource(source) { emit(Pair(data.value, it)) }
    return result
}
