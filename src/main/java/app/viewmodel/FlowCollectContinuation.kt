package app.viewmodel

import app.data.TitleDetailEvent
import kotlinx.coroutines.CoroutineScope

/** イベントを actionFlow に送る */
class FlowCollectContinuation(
    val dispatcher: EventDispatcher,
    val event: TitleDetailEvent,
) : suspend (CoroutineScope) -> Unit {

    /**
     * emit may suspend until actionFlow accepts the event.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        dispatcher.actionFlow.emit(event)
    }
}
