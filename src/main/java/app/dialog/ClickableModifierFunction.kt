/*
 * Holds the settings for a clickable modifier and, through factory, supplies a composable builder
 * meant for Modifier.composed, so that remember and the composition local are read per modified
 * element. The kind picks either a bare click handler or a rippled handler gated by the shared
 * click throttle.
 */
package app.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.clickable.LocalClickThrottle

class ClickableModifierFunction(
    private val enabled: Boolean,
    private val label: String?,
    private val role: Role?,
    private val onClick: () -> Unit,
    private val kind: Int
) {

    // Kinds 0 and 1 click without any indication; other kinds show a ripple and pass the click through the click throttle.
    val factory: @Composable Modifier.() -> Modifier = {
        when (kind) {
            0, 1 -> {
                // Remembered, so the same interaction source is kept for this element across
                // recompositions instead of being rebuilt on each pass.
                val interactionSource =
                    remember { MutableInteractionSource() }

                val indication = null

                this.clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = enabled,
                    onClickLabel = label,
                    role = role,
                    onClick = onClick
                )
            }

            else -> {
                // Read from the composition local, so the throttle is whatever the nearest
                // provider supplies to this part of the tree.
                val throttle =
                    LocalClickThrottle.current

                val interactionSource =
                    remember { MutableInteractionSource() }

                val indication = ripple()

                // onClick is wrapped, so each press goes through runThrottled with 1_000 instead
                // of calling the handler directly.
                val throttledOnClick = { throttle.runThrottled(1_000, onClick) }

                this.clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = enabled,
                    onClickLabel = label,
                    role = role,
                    onClick = throttledOnClick
                )
            }
        }
    }

}
