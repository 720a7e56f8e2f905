/*
 * A suspending function object that takes a CoroutineScope, so a coroutine builder can run it; it
 * ignores the scope and emits the stored event into scrollEvents.
 */
package app.viewmodel

import app.data.history.MainTab as TitleDetailEvent
import app.viewmodel.StateFlowViewModel as EventDispatcher
import kotlinx.coroutines.CoroutineScope

/** イベントを eventFlow に送る */
class SupplementEmitContinuation(
    val dispatcher: EventDispatcher,
    val event: TitleDetailEvent,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dispatcher.scrollEvents.emit(event)
    }
}
