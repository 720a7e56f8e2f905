/*
 * Supplies the factory for a lazily created view model: the store owner's own default factory when
 * it has one, otherwise the fragment's default factory.
 */
package profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** StoreOwner의 기본 Factory가 있으면 그것을, 없으면 Fragment의 기본 Factory를 돌려줌 */
class FragmentViewModelFactory(
    val fragment: Fragment,
    val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value resolves the lazy owner at this point.
        val ownerFactory =
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return ownerFactory ?: fragment.defaultViewModelProviderFactory
    }
}
