/*
 * Returns a new MergedListViewModel with no arguments for every create call, whatever class is
 * requested.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class DefaultViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class cls) {
        return new MergedListViewModel();
    }
}
