/*
 * Exposes a KParameter-indexed argument array as a read-only Map. Any slot that holds the
 * TorveNorClickListener.unset sentinel is treated as absent. Every lookup reads
 * arguments[key.index] directly, so the array must line up with each parameter's index.
 */
package app.argmap

import java.util.AbstractMap.SimpleEntry
import kotlin.reflect.KParameter

internal class ArgumentMap(
    private val parameterKeys: List<KParameter>,
    private val arguments: Array<Any?>
) : AbstractMap<Any?, Any?>() {

    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() {
            val mapTo = ArrayList<SimpleEntry<Any?, Any?>>(parameterKeys.size)
            parameterKeys.forEachIndexed { index, key ->
                mapTo.add(SimpleEntry<Any?, Any?>(key, arguments[index]))
            }
            // Entries are rebuilt on every access, and pairs whose value is unset are dropped, so
            // size counts only the arguments that were supplied.
            return mapTo.filterTo(mutableSetOf()) { it.value !== TorveNorClickListener.unset }
        }

    override fun containsKey(key: Any?): Boolean =
        key is KParameter && arguments[key.index] !== TorveNorClickListener.unset

    override fun get(key: Any?): Any? {
        if (key !is KParameter) return null

        val value = arguments[key.index]

        return if (value === TorveNorClickListener.unset) null else value
    }

    override fun getOrDefault(key: Any?, defaultValue: Any?): Any? {
        // A non-KParameter key returns the default without reading the array.
        if (key !is KParameter) return defaultValue
        return super.getOrDefault(key, defaultValue)
    }
}
