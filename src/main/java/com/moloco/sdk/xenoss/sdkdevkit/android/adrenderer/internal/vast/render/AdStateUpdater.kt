package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import androidx.compose.runtime.MutableState

/**
 * app.ui.compose.StateUpdater's kind 7, moved out: the Moloco ad renderer's state update (a flag
 * wrapped in the renderer's A_2, which the tree doesn't hold).
 */
class AdStateUpdater(private val state: MutableState<Any?>, private val kind: Int) {
    fun invoke(it: Any?) {
        when (kind) {
            7 -> {
                val it = it as Boolean
                state.value = A_2(it)
            }
        }
    }
}
