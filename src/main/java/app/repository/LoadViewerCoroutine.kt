@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.repository

import androidx.lifecycle.LiveData
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.network.LoadingInfo as ResponseResult
import util.LiveDataUtils

/**
 * Suspend lambda whose pair holds a LiveData of responses and a Job. It attaches a case-0 handler
 * to the LiveData and then waits for the job.
 */
class LoadViewerCoroutine(
    val pair: Pair<*, *>,
    val database: ParametersDatabase,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LoadViewerCoroutine(pair, database, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as LoadViewerCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                val pair = this.pair
                // The observer is attached before the join, so it is already in place while the
                // job runs.
                LiveDataUtils.observeOnce(
                    pair.first as LiveData<ResponseResult<*>>,
                    ViewerResponseHandler(database, 0)
                )
                val job = pair.second as Job
                // The label is set first, so a resume after suspension goes to branch 1 instead of
                // observing and joining again.
                label = 1
                // Waits for the job, resuming this continuation once it has completed
                val join: suspend () -> Unit = { job.join() }
                if (join.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === suspended) {
                    return suspended
                }
            }

            1 -> {
                // Rethrows a failure delivered on resume, such as cancellation while joining.
                result.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
