package app.comment

import androidx.compose.runtime.MutableFloatState
import kotlin.jvm.internal.Lambda

// Snaps the state back to zero when it is below 40f
class ScrollResetLambda(private val scrollState: MutableFloatState,private val mode: Int ) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Both branches act the same: values under 40f, including negatives, become 0f, and 40f or
        // more is kept.
        when (mode) {
            2 ->{if (scrollState.floatValue < 40f) {
                    scrollState.floatValue = 0f
                }
            }
            else ->    {if (scrollState.floatValue < 40f) {
                scrollState.floatValue = 0f
            } }
        } }

    }
