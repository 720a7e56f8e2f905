/*
 * Same as ViewModelFactoryLambda: returns the activity's default factory and throws if the
 * fragment has no activity.
 */
package app.titledetail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
