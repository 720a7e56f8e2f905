/*
 * Wraps a no-argument callback in a Lambda subclass whose invoke runs the stored action for every
 * kind value.
 */
package app.welcome2

import kotlin.jvm.internal.Lambda

class ActionWrapper(
    @JvmField val kind: Int,
    @JvmField val action: () -> Unit
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> action()
            else -> action()
        }
    }
}
