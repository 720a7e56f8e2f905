/*
 * Provides the CreationExtras that NoticeFragment passes to createViewModelLazy. Calling it reads
 * the lazy owner, which creates the owner if it does not yet exist.
 */
package profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 전달된 StoreOwner가 HasDefaultViewModelProviderFactory이면 그 기본 CreationExtras를,
 * 아니면 CreationExtras.Empty를 돌려줌
 */
class StoreOwnerCreationExtras(val storeOwnerLazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val owner = storeOwnerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
