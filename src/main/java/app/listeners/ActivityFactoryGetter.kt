/*
 * Supplies the wrapped activity's default ViewModel factory as a no-argument function, reading it
 * anew from the activity on each call.
 */
package app.listeners

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityFactoryGetter(@JvmField val source: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return source.defaultViewModelProviderFactory
    }
}
