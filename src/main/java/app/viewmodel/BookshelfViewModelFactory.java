/*
 * Factory that returns a new AssetListViewModel on every create call, ignoring modelClass and
 * casting unchecked to T.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class BookshelfViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new AssetListViewModel();
    }
}
