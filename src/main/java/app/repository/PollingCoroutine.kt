package app.repository

import android.os.Handler
import androidx.lifecycle.LiveData
import app.network.ResultStatus
import com.unity3d.services.ads.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Checks the status a few times; if it never turns to loading, posts a task to the handler.
 */
class PollingCoroutine(
    private val handler: Handler,
    private val status: LiveData<ResultStatus>,
    private val registry: StatusObserverRegistry
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val maxAttempts = 5
        var attemptIndex = 0
        // The status is checked up to five times, 10 ms apart, so about 50 ms in total. It returns
        // as soon as it sees LOADING.
        while (attemptIndex < maxAttempts) {
            delay(10L)
            if (status.value == ResultStatus.LOADING) {
                return
            } else {
                attemptIndex++
            }
        }
        // This is reached only when LOADING was never observed. The task runs on the handler's
        // thread.
        handler.post(
            a_2(
                16,
                registry,
                status
            )
        )
    }
}
