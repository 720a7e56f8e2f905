package app.ui.toppage

/**
 * An observer that does nothing with the value; observing keeps the view model's merged top data
 * active for the fragment's view lifetime.
 */
object TopNoopListLambda : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}
