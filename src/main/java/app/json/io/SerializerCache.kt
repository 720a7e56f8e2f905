/*
 * Caches one computed value per descriptor in a two-level map, from the descriptor to an inner map
 * keyed by CacheKeys.key.
 */
package app.json.io

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.descriptors.SerialDescriptor

internal class SerializerCache(kind: Int) {
    @JvmField
    val cache: ConcurrentHashMap<SerialDescriptor, MutableMap<Any, Any>> = when (kind) {
        1 -> ConcurrentHashMap()
        else -> ConcurrentHashMap(1)
    }

    fun findCached(descriptor: SerialDescriptor): Any? = cache[descriptor]?.get(CacheKeys.key)

    /**
     * On a miss, runs serializer, creates the inner map if the descriptor has none, then stores
     * and returns the result.
     */
    fun getOrPut(descriptor: SerialDescriptor, serializer: () -> Any): Any {
        val clazz = CacheKeys.key
        val cached = findCached(descriptor)
        if (cached != null) return cached

        val newSerializer = serializer()
        var entries = cache[descriptor]
        if (entries == null) {
            entries = ConcurrentHashMap(1)
            cache[descriptor] = entries
        }
        entries[clazz] = newSerializer
        return newSerializer
    }
}
