/*
 * A zero-argument callback that does nothing when invoked.
 */
package app.magazine.titles

object NoOpUnitLambda : Function0<Unit> {
    override fun invoke() {
    }
}
