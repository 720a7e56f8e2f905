/*
 * Holds the arguments for one of three composable calls; invoke picks the call by kind and casts
 * any to the type that call takes.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.episode.ui.ActionButton
import com.moloco.sdk.internal.ortb.model.o_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.u_2

class DelegatingComposable(val any: Any, val arg0: Int, val arg1: Int, val signs: Int, val kind: Int) {
    /**
     * Fixes kind at 2, so invoke always takes the else branch.
     */
    constructor(o_2: o_2, arg0: Int, arg1: Int, signs: Int) : this(o_2, arg0, arg1, signs, 2)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> drawStatusBadge(arg0, arg1, any as Modifier)
            1 -> ActionButton(arg0, arg1, any as () -> Unit)
            else -> u_2.a(any as o_2, arg0, arg1)
        }
    }
}
