package component

/**
 * A repository or holder whose state is cleared when the user's data is reset (ActionLambda).
 */
interface Callback {
    fun clear()
}
