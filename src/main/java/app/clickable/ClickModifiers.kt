/*
 * Supplies click modifiers plus a pointer tracker that together gate throttled clicks.
 * pointerInputClickable writes the id of the first pressed pointer into the file-level
 * activePointerId and resets it to -1 on release, on a consumed change, or when its input
 * coroutine ends. ClickThrottle.runThrottled skips every click while that value is not negative.
 * The interval variants build their factory through ClickableModifierFactory with the ripple on or
 * off, while rippleClickable and noRippleClickable hand the callback to ClickableModifierFunction.
 */
package app.clickable

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import app.dialog.ClickableModifierFunction
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job

internal val LocalClickThrottle = compositionLocalOf(defaultFactory = ClickThrottleFactory)

// Id of the pointer currently held down, or -1 when none is
internal var activePointerId = -1L

// Tracks the held pointer so that throttled clicks are ignored while it is down
fun Modifier.pointerInputClickable(): Modifier = pointerInput(Unit) {
    // Holds the id this modifier claimed, so cleanup clears only its own claim and not one set by
    // another element.
    var ownedPointerId = -1L
    // When the input coroutine ends, for example because the modifier leaves composition, a claim
    // still held here is released so throttled clicks are not blocked afterwards.
    currentCoroutineContext().job.invokeOnCompletion {
        if (ownedPointerId != -1L && activePointerId == ownedPointerId) {
            activePointerId = -1L
        }
    }
    awaitEachGesture {
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            event.changes.forEach { change ->
                if (change.pressed) {
                    // Only the first pressed pointer is claimed; while any id is held, other
                    // presses leave it unchanged.
                    if (activePointerId == -1L) {
                        activePointerId = change.id.value
                        ownedPointerId = change.id.value
                    }
                } else if (!change.pressed) {
                    if (activePointerId == change.id.value) {
                        activePointerId = -1L
                    }
                }

                // A consumed change clears the id, whichever pointer claimed it.
                if (change.isConsumed) {
                    activePointerId = -1L
                }
            }

            // Ends the gesture once no pointer is pressed, so the next press starts a fresh one.
            if (event.changes.isEmpty() || event.changes.none { it.pressed }) {
                break
            }
        }
    }
}

fun Modifier.rippleWithIntervalClickable(
    intervalMillis: Long = 1_000,
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier =
    this.composed(
        factory = ClickableModifierFactory(
            enabled,
            null,
            null,
            intervalMillis,
            true,
            onClick
        )
    )

fun Modifier.rippleClickable(onClick: () -> Unit): Modifier =
    this.composed(
        factory = ClickableModifierFunction(
            true,
            null,
            null,
            onClick,
            2
        ).factory
    )

fun Modifier.noRippleWithIntervalClickable(
    intervalMillis: Long = 1_000,
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier =
    this.composed(
        factory = ClickableModifierFactory(
            enabled,
            null,
            null,
            intervalMillis,
            false,
            onClick
        )
    )

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    this.composed(
        factory = ClickableModifierFunction(
            true,
            null,
            null,
            onClick,
            1
        ).factory
    )
