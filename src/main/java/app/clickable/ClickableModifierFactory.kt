/*
 * Returns a composable block that applies clickable with a remembered interaction source, a ripple
 * only when requested, and a ThrottledClickAction. The throttle is read from LocalClickThrottle,
 * so clickables that get the same instance share one last-click time and throttle one another.
 */
package app.clickable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

internal fun ClickableModifierFactory(
    enabled: Boolean,
    name: String?,
    role: Role?,
    intervalMillis: Long,
    withRipple: Boolean,
    onClick: () -> Unit
): @Composable Modifier.() -> Modifier = {
    val clickThrottle = LocalClickThrottle.current
    val interactionSource = remember { MutableInteractionSource() }
    val indication = if (withRipple) ripple() else null
    clickable(
        interactionSource,
        indication,
        enabled,
        name,
        role,
        ThrottledClickAction(
            clickThrottle,
            intervalMillis,
            onClick
        )
    )
}
