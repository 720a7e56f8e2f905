/*
 * Kind 0 returns the resultListenerKey string and any other kind returns the userData Bundle; both
 * yield null when arguments or the key are absent.
 */
package app.dialog

import kotlin.jvm.internal.Lambda

internal class ResultArgumentLoader(@JvmField val owner: BaseDialogFragment, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val arguments = owner.arguments
                return if (arguments != null) arguments.getString("resultListenerKey") else null
            }
            else -> {
                val arguments = owner.arguments
                return if (arguments != null) arguments.getBundle("userData") else null
            }
        }
    }
}
