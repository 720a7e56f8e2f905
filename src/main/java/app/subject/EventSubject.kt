package app.subject

import app.observer.CallbackObserver

/** Passes each event to the observers subscribed at that time that are not disposed. */
class EventSubject {
    private val observers = ArrayList<CallbackObserver>()

    fun subscribe(observer: CallbackObserver) {
        observers += observer
    }

    fun onNext(value: Any?) {
        observers.removeAll { it.isDisposed }
        observers.toList().forEach { it.onNext(value) }
    }
}
