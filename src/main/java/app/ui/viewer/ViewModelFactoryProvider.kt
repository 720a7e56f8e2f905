/*
 * Supplies the host activity's default ViewModel factory on invoke; requireActivity throws if the
 * fragment is detached.
 */
package app.ui.viewer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
