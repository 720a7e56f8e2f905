/*
 * Returns a new HistoryViewModel for every create call, whatever class is requested.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class DefaultViewModelFactory6 implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class cls) {
        return new HistoryViewModel();
    }
}
