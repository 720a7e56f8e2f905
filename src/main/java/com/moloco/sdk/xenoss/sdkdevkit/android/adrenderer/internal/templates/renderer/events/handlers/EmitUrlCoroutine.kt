package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

/**
 * Must be called from a coroutine, because emitting may suspend.
 */
internal suspend fun emitUrl(eventContext: EventContext, url: String) {
    // Emits only for urls the checker allows and only when a flow is set
    if (eventContext.services.urlChecker.allows(url)) {
        eventContext.eventFlow?.emit(Unit)
    }
}
