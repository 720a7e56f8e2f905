package app.dialog

/**
 * Holds the running state of a HierarchicalState machine: the current state and the flags that
 * HierarchicalState sets while it dispatches an event or moves between states.
 */
class ConfigurableButtonUpdater(val initialState: Any?) {
    var state: Any? = initialState
    var currentState: Any?
        get() = state
        set(value) {
            state = value
        }
    var processing: Boolean = false
    var transitioning: Boolean = false
    var isDisposed: Boolean = false
    /** Events sent while a transition runs (an entered state's own answer), handled once it ends. */
    val deferredEvents = ArrayDeque<Pair<Int, Any?>>()
}
