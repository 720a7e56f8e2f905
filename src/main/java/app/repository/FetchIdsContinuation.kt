package app.repository

import app.data.history.MasterSyncMode

/**
 * Defers dataSource.fetchAsync with the captured ids and mode until invoked.
 */
class FetchIdsContinuation(
    private val dataSource: IdCacheDataSource,
    private val ids: IntArray,
    private val mode: MasterSyncMode?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return dataSource.fetchAsync(ids, mode)
    }
}
