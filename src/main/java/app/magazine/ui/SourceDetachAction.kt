package app.magazine.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** ActionLambda's case 8, moved out: once the volume download's sources are combined, the mediator lets go of both. */
class SourceDetachAction(
    private val ownerArg: Any?,
    private val extraArg: Any?,
    private val titleArg: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        val data = ownerArg as MediatorLiveData<Any?>
        // Both sources are detached, so the mediator stops reacting to either of them.
        data.removeSource(extraArg as LiveData<Any?>)
        data.removeSource(titleArg as LiveData<Any?>)
        return Unit
    }
}
