/*
 * Listens for drags on one touch target, passing each step to a kind 0 DismissDragHandler, and
 * sets dragOffset back to 0 when the drag ends, so a swipe released before dismissal snaps back.
 */
package app.comment

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.dismissDragCoroutine(
    dragOffset: MutableFloatState,
    onDismiss: () -> Unit
) {
    detectDragGestures(
        onDragEnd = {
            dragOffset.floatValue = 0f
        },
        onDrag = DismissDragHandler(
            kind = 0,
            onDismiss = onDismiss,
            dragOffset = dragOffset
        )
    )
}
