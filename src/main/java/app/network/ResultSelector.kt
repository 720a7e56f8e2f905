/*
 * Shared function objects chosen by kind: read a LoadingInfo status, cast to String, or comma-join
 * a list.
 */
package app.network

/**
 * Shared selectors: statusGetter (0), identity (1), listJoiner (2).
 */
class ResultSelector private constructor(private val kind: Int) :
    Function1<Any?, Any?> {
    /**
     * Any kind above 1 joins, e.g. listOf("a","b") gives "a,b"; mismatched input throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as LoadingInfo<*>).status
        1 -> value as String
        else -> (value as List<*>).joinToString(",")
    }

    companion object {
        val statusGetter = ResultSelector(0)
        val identity = ResultSelector(1)
        val listJoiner = ResultSelector(2)
    }
}
