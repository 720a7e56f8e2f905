package app.disposable

/** Something that can be stopped: a subscription to an event source. */
interface DisposableCallback {
    fun dispose()
}
