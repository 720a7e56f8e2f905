/*
 * Packs two different click handlers into one function object. The private constructor's kind tag
 * picks the handler, and target, animatable and muteState are stored untyped; invoke() casts them
 * back to the types its branch needs. Each public constructor fixes the kind to match the argument
 * types it takes.
 */
package app.ui.title

import anim.Selection
import androidx.compose.runtime.MutableState
import app.sdk.util.SdkUtils
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MuteToggleAction private constructor(
    private val kind: Int,
    private val target: Any,
    private val muted: Boolean,
    private val animatable: Any,
    private val onDone: (() -> Unit)?,
    private val muteState: MutableState<*>,
) : () -> Unit {
    constructor(
        coroutineScope: CoroutineScope,
        animatable: Selection,
        muted: Boolean,
        onDone: () -> Unit,
        muteState: MutableState<Boolean>,
    ) : this(0, coroutineScope, muted, animatable, onDone, muteState)

    constructor(
        onToggle: (Boolean) -> Unit,
        muted: Boolean,
        onSaveState: (d_2, c_2) -> Unit,
        onDone: (() -> Unit)?,
        muteState: MutableState<d_2>,
    ) : this(1, onToggle, muted, onSaveState, onDone, muteState)

    override fun invoke() {
        when (kind) {
            0 -> {
                (target as CoroutineScope).launch {
                    // Kind 0 launches in the given scope and animates to 0.75 when muted is true,
                    // otherwise to 0. Only after the animation returns does it set muteState to
                    // true and call onDone.
                    val value = if (muted) 0.75f else 0.0f
                    SdkUtils.animateToValue(animatable as Selection, progress = value)
                    (muteState as MutableState<Boolean>).value = true
                    onDone?.invoke()
                }
            }

            else -> {
                // Kind 1 runs synchronously. The toggle gets the inverse of muted, and the state
                // is rebuilt with a new first field while b and c carry over. The save callback
                // then gets that new state plus the opposite value.
                val unmuting = !muted
                (target as (Boolean) -> Unit)(unmuting)
                val afterAnimation = if (muted) c_2.MUTE else c_2.UNMUTE
                val muted = muteState.value as d_2
                (muteState as MutableState<d_2>).value = d_2(afterAnimation, muted.b, muted.c)
                val newState = muteState.value as d_2
                val previousMuteMode = if (unmuting) c_2.MUTE else c_2.UNMUTE
                (animatable as (d_2, c_2) -> Unit)(newState, previousMuteMode)
                onDone?.invoke()
            }
        }
    }
}
