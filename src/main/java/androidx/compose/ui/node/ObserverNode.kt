package androidx.compose.ui.node

import androidx.compose.ui.ExperimentalComposeUiApi

/**
 * A [DelegatableNode] that is notified when the state it has observed changes.
 */
@ExperimentalComposeUiApi
interface ObserverNode : DelegatableNode {
    /** Called when any observed state is changed. */
    fun onObservedReadsChanged()

    @ExperimentalComposeUiApi
    companion object {
        // Only nodes that are still attached are notified.
        internal val OnObserveReadsChanged: (ObserverNode) -> Unit = {
            if (it.node.isAttached) {
                // A node detached after recording its reads is skipped, so this lambda never calls
                // onObservedReadsChanged on a detached node.
                it.onObservedReadsChanged()
            }
        }
    }
}
