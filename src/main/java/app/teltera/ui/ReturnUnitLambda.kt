/*
 * A shared, stateless function object that takes no arguments and returns Unit.
 */
package app.teltera.ui

import kotlin.jvm.internal.Lambda

internal object ReturnUnitLambda : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        return Unit
    }
}
