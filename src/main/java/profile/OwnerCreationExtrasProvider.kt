/*
 * When invoked, returns the lazily resolved owner's default creation extras, or
 * CreationExtras.Empty when the owner has no default factory.
 */
package profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        val hasDefaultFactory = (owner as? HasDefaultViewModelProviderFactory)
        return hasDefaultFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
