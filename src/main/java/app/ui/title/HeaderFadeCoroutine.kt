/*
 * Runs one suspending animation on the selection from the current sheet value, but only when
 * progressState has a value and visibleState is true; otherwise start() returns at once.
 */
package app.ui.title

import anim.ContentState
import anim.ProgressRange
import anim.Selection
import androidx.compose.runtime.MutableState
import app.sdk.util.SdkUtils
import scene.SheetValue

class HeaderFadeCoroutine(
    private val expanded: Boolean,
    private val animatable: Selection,
    private val progressState: ContentState,
    private val visibleState: MutableState<Boolean>,
) {
    suspend fun start() {
        if (progressState.value != null && visibleState.value) {
            // Expanded plays progress 0 to 0.75; collapsed plays the remaining 0.75 to 1.
            if (expanded) {
                SdkUtils.mutateAnimated(
                    animatable, progressState.value as SheetValue, 1,
                    range = ProgressRange(0f, 0.75f),
                )
            } else {
                SdkUtils.mutateAnimated(
                    animatable, progressState.value as SheetValue, 1,
                    range = ProgressRange(0.75f, 1f),
                )
            }
        }
    }
}
