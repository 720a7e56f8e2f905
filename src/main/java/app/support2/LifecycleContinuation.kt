/*
 * Continuation state for a suspending awaitStarted call. It keeps the lifecycle, the observer
 * reference, the last result and the resume label across suspension, and each resume re-enters
 * awaitStarted with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support2

import androidx.lifecycle.Lifecycle
import app.barcode.BarcodeWriterBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class LifecycleContinuation(completion: Continuation<Any?>?) : ContinuationImpl(
    completion
) {
    var lifecycle: Lifecycle? = null
    var observerRef: Ref.ObjectRef<*>? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(value: Result<Any?>): Any? {
        // Stores the Result wrapper itself, not its unwrapped value.
        result = value
        // The sign bit marks the call as a resumption.
        label = label or Int.MIN_VALUE
        return BarcodeWriterBase.awaitStarted(null as StringMapSuspendLambda?, this)
    }
}
