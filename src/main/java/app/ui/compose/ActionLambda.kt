/*
 * Runs a nullable action as a Function0<Unit>: variants 22–25 ignore a null action, and any other
 * variant throws on it.
 */
package app.ui.compose

internal class ActionLambda(
    private val variant: Int,
    private val action: Function0<*>?,
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            22, 23, 24, 25 -> action?.invoke()
            else -> action!!.invoke()
        }
    }
}
