/*
 * Base for states in a hierarchical state machine whose shared bookkeeping lives on a
 * ConfigurableButtonUpdater: the current state, the transitioning and processing flags, and the
 * deferred event queue. dispatch runs lifecycle ids -4 to -1 (onDestroy, nothing, onEnter, onInit)
 * or passes other ids up the parent chain through handleEvent. transitionTo and deactivate act
 * only while a dispatch is processing. They send -3 to the states being left, send -2 to states
 * entered down to the target, set currentState, and then replay events that were deferred during
 * the switch.
 */
package app.util5

import app.dialog.ConfigurableButtonUpdater

abstract class HierarchicalState {
    /**
     * Null for states built with the index constructor; such a state ends every bubbling chain.
     */
    val parent: HierarchicalState?
    lateinit var stateMachine: ConfigurableButtonUpdater

    internal constructor(parent: HierarchicalState) {
        this.parent = parent
    }

    internal constructor(index: Int) {
        this.parent = null
    }

    internal abstract fun handleEvent(eventId: Int, data: Any?): Boolean

    open fun onEnter() {}

    open fun onDestroy() {}

    open fun onInit() {}

    // Negative ids are lifecycle events; any other id bubbles up the parent chain until handled.
    internal fun dispatch(sm: ConfigurableButtonUpdater, eventId: Int, data: Any?) {
        // An event sent from inside a transition (a state entered answers at once) waits for its end.
        if (eventId >= 0 && sm.transitioning) { sm.deferredEvents.addLast(eventId to data); return }
        // stateMachine is set here, so transitionTo and deactivate only work on a state that has
        // been dispatched to at least once.
        stateMachine = sm
        sm.processing = true
        when (eventId) {
            -4 -> onDestroy()
            -3 -> {}
            -2 -> onEnter()
            -1 -> onInit()
            else -> {
                var s: HierarchicalState? = this
                while (true) {
                    // Bubbling stops at the first handleEvent that returns true, or after the top
                    // state; an event no state handles is dropped.
                    if (s!!.handleEvent(eventId, data)) break
                    s = s.parent
                    if (s == null) break
                }
            }
        }
        sm.processing = false
    }

    private fun enterPath(from: HierarchicalState?, to: HierarchicalState?) {
        // Recursing before dispatching makes onEnter run outermost first. For example, going from
        // A into A>B>C enters B, then C.
        if (from === to) return
        enterPath(from, to?.parent)
        to?.dispatch(stateMachine, -2, null)
    }

    internal fun transitionTo(next: HierarchicalState) {
        val sm = stateMachine
        // Ignored outside a dispatch or while another transition is running.
        if (sm.transitioning || !sm.processing) return
        sm.transitioning = true
        var current = sm.currentState as HierarchicalState?
        while (current !== this && current?.parent != null) {
            // Sends -3 to current and its ancestors below this state, stopping at this state or at
            // a state with no parent.
            sendEvent(current, sm, -3)
            current = current.parent
        }
        // A self-transition repeats this state's -3 and onEnter without touching its parents.
        if (next === this) {
            dispatch(sm, -3, null)
            dispatch(sm, -2, null)
        } else {
            var looping = true
            var s: HierarchicalState? = this
            while (looping) {
                // Reaching null means next is not an ancestor of this, so the path runs through
                // the nearest common ancestor.
                if (s == null) {
                    looping = false
                    // Nearest common ancestor of this state and next
                    var ancestor: HierarchicalState? = this
                    outer@while (ancestor != null) {
                        var candidate: HierarchicalState? = next
                        while (candidate != null){
                            if (ancestor === candidate) break@outer
                            candidate = candidate.parent
                        }
                        ancestor = ancestor.parent
                    }
                    // Sends -3 to each state up to, but not including, the common ancestor.
                    while (current !== ancestor) { current?.dispatch(sm, -3, null); current = current?.parent }
                    enterPath(ancestor, next)
                    break
                }
                // next is an ancestor: the states below it are left, then next itself gets -3 and
                // onEnter again.
                if (s === next) {
                    while (current !== next) { current?.dispatch(sm, -3, null); current = current?.parent }
                    next.dispatch(sm, -3, null)
                    next.dispatch(sm, -2, null)
                    looping = false
                } else {
                    s = s.parent
                }
            }
        }
        // currentState is set before onInit and the replay, so deferred events reach the new
        // state.
        sm.transitioning = false
        sm.currentState = next
        next.dispatch(sm, -1, null)
        runDeferred(sm)
    }

    private fun runDeferred(sm: ConfigurableButtonUpdater) {
        // Replays the events queued during the transition in arrival order against whatever state
        // is current.
        while (!sm.transitioning && sm.deferredEvents.isNotEmpty()) {
            val (eventId, data) = sm.deferredEvents.removeFirst()
            (sm.currentState as HierarchicalState).dispatch(sm, eventId, data)
            // Still inside the dispatch that ran this transition.
            sm.processing = true
        }
    }

    internal fun deactivate() {
        val sm = stateMachine
        if (sm.transitioning || !sm.processing) return
        sm.transitioning = true
        var current = sm.currentState as HierarchicalState?
        while (current !== this && current?.parent != null) {
            sendEvent(current, sm, -3)
            current = current.parent
        }
        // This state gets -3 after its descendants, so exits run innermost first.
        sendEvent(this, sm, -3)
        sm.transitioning = false
        // Falls back to the parent, or to rootState when this state has none; that state then gets
        // -4, which runs onDestroy.
        sm.currentState = parent ?: rootState
        sendEvent(sm.currentState as HierarchicalState, sm, -4)
        runDeferred(sm)
    }

    companion object {
        internal val rootState: BulkPurchaseContent = BulkPurchaseContent(0)

        fun sendEvent(state: HierarchicalState, sm: ConfigurableButtonUpdater, eventId: Int) {
            state.dispatch(sm, eventId, null)
        }
    }
}
