/*
 * Picks a view model factory when invoked: the lazy owner's default factory if it has one,
 * otherwise the fragment's own default factory. The first call initializes the lazy owner.
 */
package profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        val hasDefaultFactory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return hasDefaultFactory ?: fragment.defaultViewModelProviderFactory
    }
}
