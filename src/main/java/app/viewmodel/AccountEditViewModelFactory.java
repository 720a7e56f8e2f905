/*
 * Factory that ignores the requested class and builds a new PointShopViewModel on every create
 * call, cast unchecked to T.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class AccountEditViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new PointShopViewModel();
    }
}
