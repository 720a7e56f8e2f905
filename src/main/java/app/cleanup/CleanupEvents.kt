package app.cleanup

import androidx.lifecycle.MutableLiveData

/**
 * Error and warning events; GlobalEvents re-exports them as errors and warnings.
 */
object CleanupEvents {
    @JvmField
    val errorEvents = MutableLiveData<Any?>()

    @JvmField
    val warningEvents = MutableLiveData<Any?>()
}
