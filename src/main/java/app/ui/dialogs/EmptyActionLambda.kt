/*
 * A shared no-argument action that does nothing, used as a dialog dismiss handler.
 */
package app.ui.dialogs

import kotlin.jvm.internal.Lambda

object EmptyActionLambda : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Intentionally does nothing.
    }
}
