package app.repository

import app.data.history.MasterSyncMode
import app.session.DataSource

/**
 * Defers dataSource.fetchIds with the captured ids and mode until invoked.
 */
class FetchIdsContinuation(
    private val dataSource: DataSource,
    private val ids: IntArray,
    private val mode: MasterSyncMode
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return dataSource.fetchIds(ids, mode)
    }
}
