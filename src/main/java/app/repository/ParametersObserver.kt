/*
 * Runs one viewer-response cycle. A one-shot observer on the LiveData hands its value to a
 * ViewerResponseHandler, then observe suspends until the paired Job finishes.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.db.persistent.observeOnce
import kotlinx.coroutines.Job
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase

internal class ParametersObserver(
    private val pair: Pair<LiveData<*>, Job>,
    private val database: ParametersDatabase,
) {
    suspend fun observe() {
        pair.first.observeOnce(ViewerResponseHandler(database, 1))
        pair.second.join()
    }
}
