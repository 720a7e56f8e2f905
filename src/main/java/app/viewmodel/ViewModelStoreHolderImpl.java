/*
 * Owns one ViewModelStore, created along with the owner, and returns that same store on every
 * call. So all users of one owner share its ViewModels.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreHolderImpl implements ViewModelStoreOwner {

    public final ViewModelStore store;

    public ViewModelStoreHolderImpl() {
        store = new ViewModelStore();
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return store;
    }
}
