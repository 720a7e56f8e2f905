/*
 * Calls whatever function callbackRef holds at invoke time, so the ref may be filled after
 * construction. An empty ref throws.
 */
package app.zentetix

import kotlin.jvm.internal.Ref

class ImageSaveTask(
    private val callbackRef: Ref.ObjectRef<Any?>,
    private val caseIndex: Int
) : Function0<Unit> {
    override fun invoke() {
        val callback =
            callbackRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property saveImageSequentially has not been initialized")
        (callback as Function0<Unit>).invoke()
    }
}
