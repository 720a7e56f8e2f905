package app.deeplink

/**
 * Hands three values to a one-argument callback as one Triple ([kind] 2: the three figures of the
 * account-deletion confirmation); a null callback takes nothing.
 */
class FunctionAdapter(private val callback: ((Any?) -> Unit)?, private val kind: Int) : (String, String, String) -> Unit {
    override fun invoke(first: String, second: String, third: String) {
        callback?.invoke(Triple(first, second, third))
    }
}
