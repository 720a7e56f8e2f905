/*
 * Supplies one shared no-argument click callback whose invoke returns without doing anything.
 */
package app.comic.ui2

import kotlin.jvm.internal.Lambda

class EmptyClickAction(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {
    override fun invoke() {
        // Click handler that does nothing
    }

    companion object {
        val instance: EmptyClickAction = EmptyClickAction(0)
    }
}
