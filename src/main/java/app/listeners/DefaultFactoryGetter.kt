/*
 * Wraps a component activity as a no-argument function that returns its default ViewModel factory,
 * looked up again on every invocation.
 */
package app.listeners

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class DefaultFactoryGetter(@JvmField val component: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return component.defaultViewModelProviderFactory
    }
}
