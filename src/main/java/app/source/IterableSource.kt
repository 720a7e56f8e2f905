package app.source

import app.observer.CallbackObserver

/** Emits each of [items] to an observer as it subscribes. */
class IterableSource(private val items: Iterable<Any?>) {
    fun subscribe(observer: CallbackObserver) {
        items.forEach { observer.onNext(it) }
    }
}
