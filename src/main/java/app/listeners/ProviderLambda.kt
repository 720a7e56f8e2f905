/*
 * Packs five no-argument actions into one class selected by kind: kinds 0, 1 and 2 each remove
 * queued dialogs of type 3 and return Unit, kind 3 reads the analytics tracker's primary flag and
 * any other kind its secondary flag.
 */
package app.listeners

import app.viewer.DialogQueue
import kotlin.jvm.internal.Lambda
import ui.extensions.AppUtils as AppContextHolder

class ProviderLambda(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                DialogQueue.removeByType(3)
                return kotlin.Unit
            }
            1 -> {
                DialogQueue.removeByType(3)
                return kotlin.Unit
            }
            2 -> {
                DialogQueue.removeByType(3)
                return kotlin.Unit
            }
            3 -> {
                return AppContextHolder.getMageApplication().analyticsTracker.primaryFlag
            }
            else -> {
                return AppContextHolder.getMageApplication().analyticsTracker.secondaryFlag
            }
        }
    }

    /**
     * Shared ready-made instances, one per kind 0 to 4, each built with arity 0 to match
     * Function0.
     */
    companion object {
        @JvmField
        val firstAction = ProviderLambda(0, 0)
        @JvmField
        val secondAction = ProviderLambda(0, 1)
        @JvmField
        val thirdAction = ProviderLambda(0, 2)
        @JvmField
        val fourthAction = ProviderLambda(0, 3)
        @JvmField
        val fifthAction = ProviderLambda(0, 4)
    }
}
