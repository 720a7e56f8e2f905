/*
 * Turns each drag step into a change of the shared dragOffset, using only the vertical part of the
 * step. The three kind values choose branches whose code is the same, so every kind behaves alike.
 */
package app.comment

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

// Adds the drag to the offset while it stays positive and dismisses once it passes 40px.
internal class DismissDragHandler(
    private val kind: Int,
    private val onDismiss: () -> Unit,
    private val dragOffset: MutableFloatState,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        when (kind) {
            0 -> {
                // The step is applied only if the new total stays above 0; otherwise it is dropped
                // whole. With the offset at 10, a step of -15 leaves it at 10. With the offset at
                // 30, a step of 15 gives 45, which calls onDismiss, and each later step that keeps
                // the total positive calls it again.
                if (dragAmount.y.plus(dragOffset.floatValue) > 0.0f) {
                    dragOffset.floatValue = dragAmount.y.plus(dragOffset.floatValue)
                    if (dragOffset.floatValue > 40)
                        onDismiss()
                }
            }
            1 -> {
                if (dragAmount.y.plus(dragOffset.floatValue) > 0.0f) {
                    dragOffset.floatValue = dragAmount.y.plus(dragOffset.floatValue)
                    if (dragOffset.floatValue > 40)
                        onDismiss()
                }
            }
            else -> {
                if (dragAmount.y.plus(dragOffset.floatValue) > 0.0f) {
                    dragOffset.floatValue = dragAmount.y.plus(dragOffset.floatValue)
                    if (dragOffset.floatValue > 40)
                        onDismiss()
                }
            }
        }
    }
}
