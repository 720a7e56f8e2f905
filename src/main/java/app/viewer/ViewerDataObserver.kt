/*
 * Watches a LoadingInfo stream by its status ordinal. Ordinal 0 sets the shared boolean flag. Once
 * the flag is set, ordinal 1 detaches the observer, dispatches event 11 to the button updater
 * unless it is disposed, and launches ChargeSettingsJob; ordinal 2 only detaches.
 */
package app.viewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.data.history.ChargeSettings
import app.network.LoadingInfo
import app.util5.HierarchicalState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ui.extensions.AppUtils

/**
 * Waits for the load that follows the user info at start-up (ViewerObserver's branch 0, moved
 * here): first is a Ref.BooleanRef, second the observed LiveData, third the app's ViewerState and
 * fourth the ChargeSettings from the user info.
 */
class ViewerDataObserver(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val savedState: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val firstArg = this.first
        val secondArg = this.second
        val state = this.third
        val fourthArg = this.fourth
        val res = value as LoadingInfo<*>
        val boolRef = firstArg as Ref.BooleanRef
        // The flag guards the other branches, so an emission with ordinal 1 or 2 that arrives
        // before any 0 leaves the observer attached. Example: 0 then 1 detaches and applies the
        // settings, while 1 alone does nothing.
        when (res.status.ordinal) {
            0 -> {
                boolRef.element = true
                return
            }
            1 -> {
                if (boolRef.element) {
                    val lifecycle = secondArg as LiveData<*>
                    lifecycle.removeObserver(this)
                    val buttonUpdater = (state as ViewerState).buttonUpdater
                    if (!buttonUpdater.isDisposed) {
                        (buttonUpdater.state as HierarchicalState).dispatch(buttonUpdater, 11, null)
                    }
                    val mageApplication = AppUtils.getMageApplication()
                    val job = ChargeSettingsJob(fourthArg as ChargeSettings)
                    // Only the block is passed, so the job runs in the application scope's own
                    // context.
                    mageApplication.applicationScope.launch(block = job)
                }
                return
            }
            2 -> {
                if (boolRef.element) {
                    val source = secondArg as LiveData<*>
                    source.removeObserver(this)
                }
                return
            }
        }
        return
    }
}
