package app.observer

import app.disposable.DisposableCallback

/**
 * A subscription that hands each event to [onNext] and a failure of it to [onError], until it is
 * disposed.
 */
class CallbackObserver(
    private val onNext: (Any?) -> Unit,
    private val onError: (Throwable) -> Unit,
) : DisposableCallback {
    var isDisposed = false
        private set

    fun onNext(value: Any?) {
        if (isDisposed) return
        try {
            onNext.invoke(value)
        } catch (t: Throwable) {
            onError(t)
        }
    }

    override fun dispose() {
        isDisposed = true
    }
}
