package app.favorite.ui

// Runs the wrapped action; every mode behaves the same.
class NoArgInvoker(private val mode: Int, private val action: () -> Unit) : () -> Unit {
    /**
     * Any exception thrown by action propagates to the caller.
     */
    override fun invoke() {
        action()
    }
}
