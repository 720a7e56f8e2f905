/*
 * Process-wide holder of a char-array pool and its count, with poolSize taken from a system
 * property and falling back to 1048576.
 */
package app.json.io

internal object JsonPoolConfig {
    @JvmField
    var pooledCount: Int = 0

    @JvmField
    val pool: ArrayDeque<CharArray> = ArrayDeque()

    @JvmField
    val poolSize: Int = runCatching { System.getProperty("kotlinx.serialization.json.pool.size").toIntOrNull() }.getOrNull() ?: 1048576
}
