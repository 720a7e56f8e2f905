/*
 * Gives each instance its own ViewModelStore, so view models kept through it stay apart from other
 * owners' view models; ownerId is stored but getViewModelStore does not read it.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class KeyedViewModelStoreOwner implements ViewModelStoreOwner {
    public int ownerId;
    public final ViewModelStore viewModelStore;

    public KeyedViewModelStoreOwner(int ownerId) {
        this.ownerId = ownerId;
        this.viewModelStore = new ViewModelStore();
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return this.viewModelStore;
    }
}
