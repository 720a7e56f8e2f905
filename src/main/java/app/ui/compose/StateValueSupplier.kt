package app.ui.compose

import androidx.compose.runtime.State

// Reads the current value of a state; kind selects how the value is interpreted
internal class StateValueSupplier(
    private val state: State<*>,
    private val kind: Int,
) : Function0<Any?> {
    /**
     * Kinds 0 and 2 throw on null or a mismatched type. Kind 1 yields 0 when the value is null or
     * not a d_2. Other kinds give the List size, or 0 for null.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> state.value as Boolean
        1 -> ((state.value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.f?)
            as? com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.d_2)?.a ?: 0
        2 -> state.value as UInt
        else -> (state.value as List<*>?)?.size ?: 0
    }
}
