/*
 * Returns Unit for every kind; noOp and noOpAlt are shared instances holding kinds 0 and 1.
 */
package app.ui.compose

class UnitLambda(val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> Unit
        else -> Unit
    }

    companion object {
        @JvmField
        val noOp = UnitLambda(0)
        @JvmField
        val noOpAlt = UnitLambda(1)
    }
}
