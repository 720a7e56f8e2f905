/*
 * Runs as a coroutine body that only waits for the given Job to finish, written as an explicit
 * state machine. The first run sets label to 1 and joins the job. If the join suspends,
 * COROUTINE_SUSPENDED goes back to the caller, and the later resume only checks the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class ScopeAction(
    job: Job,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * 0 before the join starts and 1 after; any other value makes invokeSuspend throw.
     */
    var label = 0
    val job: Job = job

    /**
     * Each start gets a fresh instance with label 0 and the same job; the scope value is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ScopeAction(job, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ScopeAction).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                this.label = 1
                // Waits for the job, resuming this continuation once it has completed
                val join: suspend () -> Unit = { job.join() }
                if (join.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === suspended) {
                    return suspended
                }
            }

            1 -> {
                // Rethrows a failure the join resumed with, such as cancellation of the waiting
                // coroutine.
                result.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
