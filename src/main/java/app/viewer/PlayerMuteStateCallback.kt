package app.viewer

import androidx.compose.runtime.MutableState
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2

/**
 * TicketUseCallback's kind 1, moved out: the ad SDK's video player keeps its new playback state
 * and reports it with the mute setting. Its state types stand nowhere and nothing here calls it;
 * out of the build (README).
 */
class PlayerMuteStateCallback(
    @JvmField val arg: Any?,
    @JvmField val flag: Boolean,
    @JvmField val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (1) {
        1 -> {
            // Stores the new state and reports it together with the mute setting.
            val state = target as MutableState<d_2>
            state.value = item as d_2
            val command = state.value
            // The value passed on is the one read back from state; flag true reports MUTE.
            val audioState = if (flag) c_2.MUTE else c_2.UNMUTE
            (arg as Function2<d_2, c_2, Any?>).invoke(command, audioState)
            Unit
        }

        else -> Unit
    }
}
