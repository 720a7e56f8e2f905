/*
 * Returns the host activity's default ViewModel factory; requireActivity throws if the fragment is
 * not attached.
 */
package app.calnedor

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class DefaultViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<Any> {

    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
