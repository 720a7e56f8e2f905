package app.core

/** Map builders for event parameters. */
object MapUtils {
    /** The pairs as a map that keeps their order. */
    @JvmStatic
    fun <V> toLinkedMap(vararg pairs: Pair<String, V>): LinkedHashMap<String, V> = linkedMapOf(*pairs)
}
