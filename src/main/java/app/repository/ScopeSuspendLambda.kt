package app.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Coroutine block that suspends until [job] has completed. */
fun joinJobBlock(job: Job): suspend CoroutineScope.() -> Unit = {
    job.join()
}
