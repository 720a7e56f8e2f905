package app.repository

import androidx.lifecycle.LiveData
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase

internal class ParametersObserver(
    private val pair: Pair<LiveData<*>, p9.j0_2>,
    private val database: ParametersDatabase,
) {
    suspend fun observe() {
        pair.first.observeWith(ViewerResponseHandler(database, 1))
        // The handler is registered before n() is called, so it is already attached when n() runs.
        pair.second.n()
    }
}
