/*
 * A suspending function object that takes a CoroutineScope, so it can be handed to a coroutine
 * builder; it ignores the scope and emits the stored event into pageEvents.
 */
package app.viewmodel

import app.data.history.MainTab as TitleDetailEvent
import app.viewmodel.StateFlowViewModel as EventDispatcher
import kotlinx.coroutines.CoroutineScope

/** イベントを actionFlow に送る */
class FlowCollectContinuation(
    val dispatcher: EventDispatcher,
    val event: TitleDetailEvent,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dispatcher.pageEvents.emit(event)
    }
}
