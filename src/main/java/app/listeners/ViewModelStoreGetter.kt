/*
 * Returns the activity's ViewModel store when caseIndex is 0 or 2, and its default creation extras
 * for every other value, typed as Any so callers cast.
 */
package app.listeners

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

class ViewModelStoreGetter(
    @JvmField val activity: ComponentActivity,
    @JvmField val caseIndex: Int,
) : Lambda<Any>(0), Function0<Any> {
    
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
