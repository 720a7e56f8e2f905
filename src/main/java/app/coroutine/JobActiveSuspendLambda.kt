/*
 * Suspend action that runs only while the scope's Job is active; with no Job, or an inactive one,
 * it throws JobCancelledException instead.
 */
package app.coroutine

class JobActiveSuspendLambda(
   private val scope: ButtonClickListener,
   private val action: SuspendAction,
) {
    suspend operator fun invoke(): Any? {
        val job = (scope as ComicDetailUiState).coroutineContext[JobKey] as JobHandle?
        if (job?.isActive ?: false) {
            return (scope as SuspendCall).execute(action)
        } else {
            throw JobCancelledException()
        }
    }
}
