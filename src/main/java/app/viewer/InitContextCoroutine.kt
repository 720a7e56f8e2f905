/*
 * Runs InitContextIoTask for the given context on the IO dispatcher, suspending the caller until
 * that task finishes.
 */
package app.viewer

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitContextCoroutine(val context: Context) {
    suspend operator fun CoroutineScope.invoke() {
        withContext(Dispatchers.IO) {
            with(InitContextIoTask(context)) { invoke() }
        }
    }
}
