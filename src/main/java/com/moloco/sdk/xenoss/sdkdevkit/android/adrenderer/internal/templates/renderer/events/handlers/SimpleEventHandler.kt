/*
 * Turns renderer events into values on a shared flow, with one class serving three roles chosen by
 * an integer type: close, playlist item displaying, or required content. The type decides which
 * event names the handler answers to, its handler name, its flow's replay, and what handleEvent
 * emits. Each accepted event is emitted from a coroutine launched in the given scope, so
 * handleEvent itself never suspends. Consumers collect the read-only events view.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import org.json.JSONObject

// type: 0 = close, 1 = playlist item displaying, anything else = required content
internal class SimpleEventHandler(
    private val type: Int,
    private val scope: CoroutineScope,
) : EventHandler {

    /**
     * With no replay, an emit made while nothing is collecting is dropped. Type 2 keeps the latest
     * value, so a collector that subscribes after the load result still receives it.
     */
    private val flow: MutableSharedFlow<Any> = when (type) {
        1 -> MutableSharedFlow()
        2 -> MutableSharedFlow(replay = 1)
        else -> MutableSharedFlow()
    }

    val events: SharedFlow<Any> = flow

    /**
     * Any type other than 0 or 1 answers to the required content events, but only type 2 gets a
     * replaying flow.
     */
    override val eventNames: Set<String> = when (type) {
        0 -> setOf("close")
        1 -> setOf("playlistItemDisplaying")
        else -> setOf("requiredContentLoaded", "requiredContentError")
    }

    override fun handleEvent(eventInfo: JSONObject) {
        when (type) {
            1 -> {
                MolocoLogger.debug("PlayListItemDisplayingEventHandler", "$eventInfo displaying.")
                if (eventInfo.getString("event") == "playlistItemDisplaying") {
                    val creativeType: String = eventInfo.getString("creativeType")
                    // This local type shadows the constructor field. A creativeType that matches
                    // no CreativeType typeName gives null, and then nothing is emitted.
                    val type = CreativeType.values().find { it.typeName == creativeType }
                    MolocoLogger.debug("PlayListItemDisplayingEventHandler", "$type displaying.")
                    type?.let {
                        scope.launch {
                            flow.emit(it)
                        }
                    }
                } else {
                    MolocoLogger.debug(
                        "PlayListItemDisplayingEventHandler",
                        "Event not supported: ${eventInfo.getString("event")}"
                    )
                }
            }

            0 -> {
                val closeType: String = eventInfo.getString("event")
                if (closeType == "close") {
                    scope.launch {
                        flow.emit(Unit)
                    }
                } else {
                    MolocoLogger.debug(
                        "CloseHandler",
                        "Event not supported: ${eventInfo.getString("event")}"
                    )
                }
            }

            else -> {
                // Loaded emits true and error emits false, so collectors can read the flow as a
                // success flag.
                when (val event = eventInfo.getString("event")) {
                    "requiredContentLoaded" -> {
                        scope.launch {
                            flow.emit(true)
                        }
                    }

                    "requiredContentError" -> {
                        scope.launch {
                            flow.emit(false)
                        }
                    }

                    else -> {
                        MolocoLogger.debug(
                            "RequiredContentEventHandler",
                            "Event not handled: $event"
                        )
                    }
                }
            }
        }
    }

    override val handlerName: String = when (type) {
        1 -> "PlayListItemDisplayingEventHandler"
        0 -> "CloseHandler"
        else -> "RequiredContentEventHandler"
    }
}
