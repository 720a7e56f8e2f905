/*
 * Registers a one-time observer on the LiveData in pair.first, handing its ZenteTixResponse data
 * to a case-0 ViewerResponseHandler. It then suspends until the Job in pair.second completes. pair
 * must hold those two types or the casts throw.
 */
@file:Suppress("UNCHECKED_CAST")

package app.repository

import androidx.lifecycle.LiveData
import app.db.persistent.observeOnce
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.network.LoadingInfo as ResponseResult

class LoadViewerCoroutine(
    val pair: Pair<*, *>,
    val database: ParametersDatabase,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (pair.first as LiveData<ResponseResult<*>>).observeOnce(ViewerResponseHandler(database, 0))
        // Waits for the job; a failure such as cancellation while joining is rethrown.
        (pair.second as Job).join()
    }
}
