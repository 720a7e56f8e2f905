package app.zentetix

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * ReferenceInvoker's cases 7 to 9, moved out: the download task's onFinishedSuccessfully
 * reference, which runs once the task's data is saved (7 a volume's task, 8 an episode's, 9 a
 * magazine issue's).
 */
class TaskFinishedReference(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val _caseId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        return when (_caseId) {
            7 -> {
                (receiver as ComicDetailViewModel).retry()
                Unit
            }
            8 -> {
                (receiver as EpisodeItem).retry()
                Unit
            }
            else -> {
                (receiver as MagazineItem).retry()
                Unit
            }
        }
    }
}
