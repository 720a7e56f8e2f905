/*
 * Routes a view's attach and detach callbacks to one of two kinds of target, picked by the integer
 * selector given at construction. Selector 0 casts the target to ButtonLambdaHolder and passes its
 * accessibility manager and touch-exploration listener to AccessibilityManagerCompat. Any other
 * value casts it to MutableFlowHolder and emits true on attach and false on detach.
 */
package app.dispatch3

import flow.FlowHolder
import flow.MutableFlowHolder

/**
 * Attach-state listener that forwards attach and detach events to the target chosen by [selector].
 */
class SwitchingAttachListener(private val target: Any, private val selector: Int) : android.view.View.OnAttachStateChangeListener {
    /**
     * The listener is handed over only when the listener and the manager are both non-null and the
     * holder is attached, so a holder without a listener is left alone.
     */
    override fun onViewAttachedToWindow(v: android.view.View) {
        when (selector) {
            0 -> { val holder = (target as ButtonLambdaHolder); if (holder.touchExplorationListener != null) { if (holder.accessibilityManager != null) { if (holder.isAttachedToWindow) { androidx.core.view.accessibility.AccessibilityManagerCompat.a((holder).`accessibilityManager`, (holder).`touchExplorationListener`) } } } }
            else -> ((target as FlowHolder) as MutableFlowHolder).emit(true)
        }
    }
    override fun onViewDetachedFromWindow(v: android.view.View) {
        when (selector) {
            // Detaching checks only that both references are non-null, not whether the holder is
            // attached.
            0 -> { val holder = (target as ButtonLambdaHolder); if (holder.touchExplorationListener != null) { if (holder.accessibilityManager != null) { androidx.core.view.accessibility.AccessibilityManagerCompat.b((holder).`accessibilityManager`, (holder).`touchExplorationListener`) } } }
            else -> ((target as FlowHolder) as MutableFlowHolder).emit(false)
        }
    }
}
